/*
 * Lists today's tasks from the task data cached as JSON under the "task_detail_response"
 * preference. onCreateView binds the views, asks the host BaseActivity during initViews to refresh
 * the task details with argument 1, and then wires the start button. setDefaults decodes the cache
 * and picks one of three displays: the task list, the server's message when the list is empty, or
 * a fixed error text when nothing is cached. A click on the start button hands position and 1 to
 * BaseActivity.startTask.
 */
package com.prinofen.businessworld.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Adapter.TodayTaskListAdapter;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.Model.TaskDetailResponse;
import com.prinofen.businessworld.R;

public class Today_Task_Fragment extends Fragment implements View.OnClickListener {

    private String TAG=Today_Task_Fragment.class.getName();
    private ListView lv_today_task;
    private TextView tv_message_string;
    private View view;
    private TextView tv_impression, tv_click, tv_current_task;
    private LinearLayout ll_task;
    private Button btn_start_task;
    private String completed_impression,completed_click,click,impression;
    private int position;

    private boolean task_remaining_flag = false;
    Gson gson;

    Common common;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_today_task, container, false);
        initViews();
        setListeners();
        return view;

    }

    public void initViews() {
        lv_today_task = view.findViewById(R.id.lv_today_task);
        tv_message_string = view.findViewById(R.id.tv_message_string);
        ll_task = view.findViewById(R.id.ll_task);
        tv_impression = view.findViewById(R.id.tv_impression);
        tv_click = view.findViewById(R.id.tv_click);
        tv_current_task = view.findViewById(R.id.tv_current_task);
        btn_start_task = view.findViewById(R.id.btn_start_task);
        ((BaseActivity) getActivity()).refreshTaskDetails(1);
       }

    private void setListeners() {
        btn_start_task.setOnClickListener(this);
    }

    public void setDefaults() {
        Log.e(TAG,"in today task fregment");
        common = new Common();
        gson=new Gson();
        ((BaseActivity) getActivity()).setHeader(getString(R.string.task));
        // A null preference means nothing is cached yet and selects the fixed error text; that
        // branch leaves ll_task's visibility as it was.
        if (common.getPreferenceValue(getActivity(), "task_detail_response") != null) {
            // Reads the preference a second time to get its text, after the null check above has
            // passed.
            String str_task_detail_response = common.getPreferenceValue(getActivity(), "task_detail_response").toString();
            TaskDetailResponse taskDetailResponse=gson.fromJson(str_task_detail_response,TaskDetailResponse.class);
            // A task list of zero entries shows the server's own msg from the cached response in
            // place of the list.
            if (taskDetailResponse.getData().size() == 0) {
                lv_today_task.setVisibility(View.GONE);
                ll_task.setVisibility(View.GONE);
                tv_message_string.setVisibility(View.VISIBLE);
                tv_message_string.setText(taskDetailResponse.getMsg());
            } else {
                // The single-task panel is hidden whenever the list is shown.
                ll_task.setVisibility(View.GONE);
                lv_today_task.setVisibility(View.VISIBLE);
                tv_message_string.setVisibility(View.GONE);
                TodayTaskListAdapter todayTaskListAdapter = new TodayTaskListAdapter(taskDetailResponse, getActivity());
                lv_today_task.setAdapter(todayTaskListAdapter);
            }
        } else {
            lv_today_task.setVisibility(View.GONE);
            tv_message_string.setVisibility(View.VISIBLE);
            tv_message_string.setText(getString(R.string.daily_task_error_msg));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_task:
                ((BaseActivity) getActivity()).startTask(position,1);
                break;
        }
    }
}
