/*
 * Drives BaseActivity end to end against the API server. openAs stores a user id the way login
 * does and builds the activity. Each test then uses await until the answer has reached the screen
 * before reading views. On the server, user 1 has four tasks and three recharges and user 999 has
 * none. One test stops the server to reach the failure path.
 */
package com.prinofen.businessworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.Fragment.Task_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

// Today's tasks, a task, recharge history and help, reached from BaseActivity
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends ApiServerTest {

    private final Common common = new Common();
    private BaseActivity activity;

    // Opens BaseActivity as the user of this id, as login leaves it
    private void openAs(String userId) {
        // Stored before the activity is built, so the first task request already carries this id.
        common.setPreferenceValue(RuntimeEnvironment.getApplication(), "user_id", userId);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ListView awaitList(int id) throws InterruptedException {
        // Done once the list has an adapter, which it gets only after an answer with data; the
        // no-recharge test shows it stays null otherwise.
        await(() -> ((ListView) activity.findViewById(id)).getAdapter() != null);
        return activity.findViewById(id);
    }

    private void awaitMessage(String message) throws InterruptedException {
        // Waits for visibility, then compares the text, so a wrong message fails on the assert
        // instead of timing out.
        await(() -> activity.findViewById(R.id.tv_message_string).getVisibility() == View.VISIBLE);
        assertEquals(message, shown(R.id.tv_message_string));
    }

    private String shown(int id) {
        // Searches from the decor view, so views inside the fragment currently in the container
        // are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void todaysTasksShowEachStatusAndOnlyStartOrContinueStart() throws Exception {
        openAs("1");
        ListView list = awaitList(R.id.lv_today_task);
        assertEquals(activity.getString(R.string.task), activity.getTitle().toString());
        // Statuses in server order, 0 Start, 1 Win, 2 Loose, then Continue; only Start and
        // Continue keep the task button enabled.
        String[] labels = {"Start", "Win", "Loose", "Continue"};
        for (int position = 0; position < 4; position++) {
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(labels[position], text(row, R.id.tv_status));
            assertEquals(position == 0 || position == 3, row.findViewById(R.id.ib_task).isEnabled());
        }
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("News feed", text(row, R.id.tv_title));
        // Completed over target: 5 of 12 impressions and 0 of 3 clicks.
        assertEquals("5/12", text(row, R.id.tv_impression));
        assertEquals("0/3", text(row, R.id.tv_click));
    }

    @Test
    public void startingATaskShowsItsCountsAndItsButtonSavesTheTasks() throws Exception {
        openAs("1");
        ListView list = awaitList(R.id.lv_today_task);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ib_task).performClick();
        // Fragment transactions commit later on the main looper; idling it runs them before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof Task_Fragment);
        assertEquals("START", shown(R.id.btn_start_task));
        assertEquals("10", shown(R.id.tv_impression));
        assertEquals("2", shown(R.id.tv_click));
        // Compared with today's date, formatted here at run time as dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), shown(R.id.tv_today_date));

        String saved = common.getPreferenceValue(activity, "task_detail_response");
        // Clearing the saved JSON first shows that the button writes it back, not merely that it
        // was still there.
        common.setPreferenceValue(activity, "task_detail_response", null);
        activity.findViewById(R.id.btn_start_task).performClick();
        assertEquals(saved, common.getPreferenceValue(activity, "task_detail_response"));

        // Position 3 is the task in progress: the button reads RESUME and the counts show
        // progress.
        activity.startTask(3, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RESUME", shown(R.id.btn_start_task));
        assertEquals("5/12", shown(R.id.tv_impression));
        assertEquals("0/3", shown(R.id.tv_click));

        // Position 1 is a won task, shown complete as 8/8 and 1/1.
        activity.startTask(1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8/8", shown(R.id.tv_impression));
        assertEquals("1/1", shown(R.id.tv_click));
    }

    @Test
    public void anEmptyTaskListShowsTheServersMsg() throws Exception {
        openAs("999");
        // User 999 has no tasks, so the server's msg shows and the list is hidden.
        awaitMessage("No tasks for today.");
        assertEquals(View.GONE, activity.findViewById(R.id.lv_today_task).getVisibility());
    }

    @Test
    public void withoutServerAndNothingSavedTheTaskErrorShows() throws Exception {
        // With the server down, the call fails and toasts the generic error; with no saved JSON,
        // the fragment shows its own error message.
        server.stop();
        openAs("1");
        awaitMessage(activity.getString(R.string.daily_task_error_msg));
        assertEquals(activity.getString(R.string.failure_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeHistoryListsEachStatus() throws Exception {
        openAs("1");
        // Picking the item runs onOptionsItemSelected, which swaps in the recharge history
        // fragment.
        shadowOf(activity).clickMenuItem(R.id.menu_recharge_history);
        ListView list = awaitList(R.id.lv_recharge_history);
        assertEquals(activity.getString(R.string.recharge_history), activity.getTitle().toString());
        // Status 0 reads Processing, 1 Success, and the remaining value Failed.
        String[][] rows = {{"9876543210", "49", "Processing"}, {"9876543210", "99", "Success"}, {"9123456780", "199", "Failed"}};
        for (int position = 0; position < 3; position++) {
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(rows[position][0], text(row, R.id.tv_mobile_no));
            assertEquals(rows[position][1], text(row, R.id.tv_amount));
            assertEquals(rows[position][2], text(row, R.id.tv_status));
        }
    }

    @Test
    public void noRechargesShowsTheServersMsgAndToastsIt() throws Exception {
        openAs("999");
        shadowOf(activity).clickMenuItem(R.id.menu_recharge_history);
        awaitMessage("No recharges yet.");
        // The msg is toasted as well as shown, and no adapter is set, so no empty list is drawn.
        assertEquals("No recharges yet.", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.lv_recharge_history)).getAdapter());
    }

    @Test
    public void helpShowsItsHeaderAndText() {
        openAs("1");
        shadowOf(activity).clickMenuItem(R.id.menu_help);
        // Help makes no server call, so one idle is enough to commit the transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.text_help), activity.getTitle().toString());
        View help = activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getView();
        // The help text is the first child of the fragment's root view.
        assertEquals(activity.getString(R.string.tips_text), ((TextView) ((ViewGroup) help).getChildAt(0)).getText().toString());
    }
}
