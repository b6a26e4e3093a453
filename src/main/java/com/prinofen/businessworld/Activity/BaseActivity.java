/*
 * Hosts the signed-in screens in one frame container and swaps whole fragments in and out of it.
 * onCreate and the options menu go through replaceFragment, which adds no back stack entry, so
 * back from those screens leaves the activity. Only startTask pushes an entry that back can pop.
 * refreshTaskDetails is the network path here: it sends the user_id from the shared preferences
 * and stores the answer as JSON under task_detail_response. On success or failure it then notifies
 * the Today_Task_Fragment if that fragment still fills the container. ApiClient posts callbacks to
 * the main thread, so the toasts and fragment calls here run there.
 */
package com.prinofen.businessworld.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.ConnectionApi.ApiClient;
import com.prinofen.businessworld.Fragment.Recharge_History_Fragment;
import com.prinofen.businessworld.Fragment.Task_Fragment;
import com.prinofen.businessworld.Fragment.Tips_Fragment;
import com.prinofen.businessworld.Fragment.Today_Task_Fragment;
import com.prinofen.businessworld.Interface.ApiInterface;
import com.prinofen.businessworld.Model.TaskDetailResponse;
import com.prinofen.businessworld.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where the user lands after sign-up or login: today's tasks first, and the options menu reaches
 * today's tasks, the recharge history and help.
 */
public class BaseActivity extends AppCompatActivity {

    private String TAG = BaseActivity.class.getName();
    /**
     * Built once per activity in onCreate and not cancelable by back; it is public, and this class
     * never shows or hides it.
     */
    public ProgressDialog dialog;
    Common common = new Common();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dialog = common.createProgressDialog(this);
        // Runs only on a fresh start; after a configuration change the fragment manager restores
        // the screen that was open, and replacing it here would discard that screen.
        if (savedInstanceState == null) {
            replaceFragment(new Today_Task_Fragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item builds a new fragment, so picking the current screen again reloads it instead
        // of reusing it; ids not listed here go to the default handling.
        switch (item.getItemId()) {
            case R.id.menu_task:
                replaceFragment(new Today_Task_Fragment());
                return true;
            case R.id.menu_recharge_history:
                replaceFragment(new Recharge_History_Fragment());
                return true;
            case R.id.menu_help:
                replaceFragment(new Tips_Fragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * replace removes whatever fills frameContainer, and with no addToBackStack the old fragment
     * cannot be returned to with back.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, fragment).commit();
    }

    public void setHeader(String header) {
        setTitle(header);
    }

    // Fetches today's tasks of the user, saves them as JSON under task_detail_response, then lets
    // the task list on screen show what is saved. The callers pass type 1.
    public void refreshTaskDetails(int type) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<TaskDetailResponse> call = apiService.getTaskDetails(common.getPreferenceValue(this, "user_id"));
        call.enqueue(new Callback<TaskDetailResponse>() {
            @Override
            public void onResponse(Call<TaskDetailResponse> call, Response<TaskDetailResponse> response) {
                // The body is null on an HTTP error status or an empty answer; the JSON saved
                // earlier is then left in place, so the list can still show the last tasks.
                if (response.body() != null) {
                    common.setPreferenceValue(BaseActivity.this, "task_detail_response", new Gson().toJson(response.body()));
                } else {
                    Toast.makeText(BaseActivity.this, getString(R.string.failure_error), Toast.LENGTH_LONG).show();
                }
                // Reached on both outcomes, so the screen leaves its waiting state even when
                // nothing new was saved.
                showTaskDetails();
            }

            @Override
            public void onFailure(Call<TaskDetailResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                Toast.makeText(BaseActivity.this, getString(R.string.failure_error), Toast.LENGTH_LONG).show();
                showTaskDetails();
            }
        });
    }

    private void showTaskDetails() {
        // The user may have left the task list before the answer arrived; instanceof is also false
        // when the container is empty, so nothing is called then.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        if (fragment instanceof Today_Task_Fragment) {
            ((Today_Task_Fragment) fragment).setDefaults();
        }
    }

    // Opens the task at this position of the saved task list, with back leading to the list. The
    // callers pass type 1.
    public void startTask(int position, int type) {
        // Task_Fragment gets the position from its arguments under the key data; BaseActivityTest
        // shows position 3 opening the fourth saved task.
        Task_Fragment fragment = new Task_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", position);
        fragment.setArguments(bundle);
        // Unlike replaceFragment, addToBackStack(null) lets back pop this task and restore the
        // list it replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .addToBackStack(null)
                .commit();
    }
}
