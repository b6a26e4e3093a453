/*
 * Checks each list adapter against JSON shaped like the server's answers. Each test parses a
 * literal with Gson into a model, builds the adapter on a Robolectric activity, then reads the
 * text, colors, visibility or icons of the rows it inflates. BaseAdapter rows come straight from
 * getView with a plain FrameLayout as parent. The RecyclerView adapter is attached to a measured
 * RecyclerView, so the framework binds its holders.
 */
package com.prinofen.businessworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinofen.businessworld.Adapter.EarnListAdapter;
import com.prinofen.businessworld.Adapter.GroupListAdapter;
import com.prinofen.businessworld.Adapter.HomeListAdapter;
import com.prinofen.businessworld.Adapter.NotificationListAdapter;
import com.prinofen.businessworld.Adapter.QueryListAdapter;
import com.prinofen.businessworld.Adapter.TravelListAdapter;
import com.prinofen.businessworld.Model.EarnDetailsResponse;
import com.prinofen.businessworld.Model.GroupListResponse;
import com.prinofen.businessworld.Model.HomeListResponse;
import com.prinofen.businessworld.Model.NotificationListResponse;
import com.prinofen.businessworld.Model.QueryListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

// Each adapter draws its rows from a response as the server sends it
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity for context,
     * resources and colors.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    /**
     * Shared by the home and travel tests, so positions 0 to 2 name the same places in both.
     */
    private static final String PLACES = "{\"data\":[{\"place_name\":\"Goa\"},{\"place_name\":\"Pune\"},{\"place_name\":\"Agra\"}]}";

    private static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Passes a null convertView, so every call inflates a fresh row and nothing is recycled
     * between reads.
     */
    private String text(BaseAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, parent).findViewById(id)).getText().toString();
    }

    /**
     * Maps each position to its flag in argument order; flags(true, false) gives {0=true,
     * 1=false}.
     */
    private static HashMap<Integer, Boolean> flags(Boolean... flags) {
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (int i = 0; i < flags.length; i++) {
            map.put(i, flags[i]);
        }
        return map;
    }

    @Test
    public void earnRowsShowDateAndAmount() {
        // One entry gives a count of 1, and its task_date appears in the view the layout names
        // tv_date_modified.
        EarnListAdapter adapter = new EarnListAdapter(parse("{\"data\":[{\"task_date\":\"01-12-2026\",\"amount\":\"25\"}]}", EarnDetailsResponse.class), activity);
        assertEquals(1, adapter.getCount());
        assertEquals("01-12-2026", text(adapter, 0, R.id.tv_date_modified));
        assertEquals("25", text(adapter, 0, R.id.tv_amount));
    }

    @Test
    public void groupRowsShowOneBasedNumberNameAndCount() {
        GroupListAdapter adapter = new GroupListAdapter(parse("{\"data\":[{\"user_name\":\"Asha\",\"count\":\"3\"},{\"user_name\":\"Ravi\",\"count\":\"7\"}]}", GroupListResponse.class), activity);
        // Position 1 shows 2: the number is the position plus one, not a value from the JSON.
        assertEquals("2", text(adapter, 1, R.id.tv_sr_no));
        assertEquals("Ravi", text(adapter, 1, R.id.tv_username));
        assertEquals("7", text(adapter, 1, R.id.tv_count));
    }

    @Test
    public void notificationRowsShowTitleMessageAndIndex() {
        NotificationListAdapter adapter = new NotificationListAdapter(parse("{\"data\":[{\"title\":\"Bonus\",\"message\":\"You won 10\"}]}", NotificationListResponse.class), activity);
        assertEquals("Bonus", text(adapter, 0, R.id.tv_title));
        assertEquals("You won 10", text(adapter, 0, R.id.tv_message));
        // The index is one-based too, so position 0 reads 1.
        assertEquals("1", text(adapter, 0, R.id.tv_index));
    }

    @Test
    public void queryRowsShowTheReplyBlockOnlyWhenAnswered() {
        // Three kinds of reply: present with a date, an empty string, and no key at all, which
        // parses to null.
        QueryListAdapter adapter = new QueryListAdapter(parse("{\"data\":["
                + "{\"message\":\"Where is my bonus?\",\"date_added\":\"01-12-2026\",\"reply\":\"Paid today\",\"date_modified\":\"02-12-2026\"},"
                + "{\"message\":\"Hello\",\"date_added\":\"03-12-2026\",\"reply\":\"\"},"
                + "{\"message\":\"Hi\",\"date_added\":\"04-12-2026\"}]}", QueryListResponse.class), activity);
        View answered = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.ll_reply).getVisibility());
        assertEquals("Paid today", ((TextView) answered.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("02-12-2026", ((TextView) answered.findViewById(R.id.tv_date_modified)).getText().toString());
        assertEquals("Where is my bonus?", text(adapter, 0, R.id.tv_message));
        // The empty reply and the missing reply both hide the block with GONE, so it takes no
        // space.
        for (int position : new int[]{1, 2}) {
            assertEquals(View.GONE, adapter.getView(position, null, parent).findViewById(R.id.ll_reply).getVisibility());
        }
        // The added date shows even on an unanswered row.
        assertEquals("04-12-2026", text(adapter, 2, R.id.tv_date_added));
    }

    @Test
    public void homeRowsHighlightFlaggedPlacesAndStripeTheRest() {
        HomeListAdapter adapter = new HomeListAdapter(activity, parse(PLACES, HomeListResponse.class), flags(true, false, false));
        // Expected background and text color per position: the flagged row is red with white text,
        // and the unflagged rows at 1 and 2 differ from each other as listed.
        int[][] looks = {{R.color.colorRed, R.color.white}, {R.color.greyDark, R.color.white}, {R.color.colorYellow, R.color.greyDark}};
        for (int position = 0; position < 3; position++) {
            View row = adapter.getView(position, null, parent);
            TextView name = row.findViewById(R.id.tv_name);
            // The cast assumes the background is a plain ColorDrawable; getColor resolves the
            // resource ids before comparing.
            assertEquals(activity.getColor(looks[position][0]), ((ColorDrawable) row.findViewById(R.id.ll_main).getBackground()).getColor());
            assertEquals(activity.getColor(looks[position][1]), name.getCurrentTextColor());
            // Only the flagged row has a left compound drawable, index 0 of getCompoundDrawables.
            assertEquals(position == 0, name.getCompoundDrawables()[0] != null);
        }
        assertEquals("Pune", text(adapter, 1, R.id.tv_name));
        // A row reused from a flagged place loses the eye icon
        View reused = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertNull(((TextView) reused.findViewById(R.id.tv_name)).getCompoundDrawables()[0]);
    }

    @Test
    public void travelRowsShowFlagsAndReportTheTappedPosition() {
        HomeListResponse places = parse(PLACES, HomeListResponse.class);
        // The adapter takes a list rather than the response, so the parsed places are copied into
        // a new ArrayList.
        TravelListAdapter adapter = new TravelListAdapter(activity, new ArrayList<>(places.getData()), flags(true, false, true));
        // A one-element array lets the lambda record the tapped position; -1 means no tap.
        int[] tapped = {-1};
        adapter.setOnItemClickListener((view, position) -> tapped[0] = position);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Attaching to the window, then measuring and laying out at 480 by 800, makes the
        // RecyclerView create and bind holders for the visible rows, so getChildAt returns them in
        // order.
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        View row = recyclerView.getChildAt(1);
        assertEquals("Pune", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        for (int position : new int[]{0, 1}) {
            ImageView icon = recyclerView.getChildAt(position).findViewById(R.id.iv_name);
            // Flagged rows get the filled inner circle and the others the outer ring; the shadow
            // reports which resource each drawable came from.
            assertEquals(position == 0 ? R.drawable.circle_inner_green : R.drawable.circle_outer_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The listener sits on the row's mainHolder view and receives the row's position, 1 here.
        row.findViewById(R.id.mainHolder).performClick();
        assertEquals(1, tapped[0]);
    }
}
