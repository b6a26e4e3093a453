/*
 * Shows the impression and click counts of one task picked by position, together with today's date
 * and a start/resume button. setDefaults reads the position from the arguments under "data",
 * decodes the task list cached as JSON under the "task_detail_response" preference, and fills the
 * text views from the entry at that position. A click on the button writes the same object back to
 * that preference as JSON.
 */
package com.prinofen.businessworld.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.Model.TaskDetailResponse;
import com.prinofen.businessworld.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Task_Fragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView tv_impression, tv_click, tv_today_date;
    private LinearLayout ll_start_button;
    private Button btn_start_task;
    /**
     * Static, so every instance shares these and the last fragment created overwrites them.
     */
    private static int position;
    private static String str_task_detail_response;

    TaskDetailResponse taskDetailResponse;
    private static Gson gson;
    Common cm = new Common();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task, container, false);
        initViews();
        setDefaults();
        setListeners();
        return view;
    }

    public void initViews() {
        tv_impression = view.findViewById(R.id.tv_impression);
        tv_click = view.findViewById(R.id.tv_click);
        tv_today_date = view.findViewById(R.id.tv_today_date);
        ll_start_button = view.findViewById(R.id.ll_start_button);
        btn_start_task = view.findViewById(R.id.btn_start_task);
    }

    public void setDefaults() {
        // Arguments are required: getArguments() returns null without them and this throws, and
        // the value must be a valid index into the cached data list.
        position = getArguments().getInt("data");
        getActivity().setTitle(getString(R.string.task));
        gson = new Gson();
        str_task_detail_response = cm.getPreferenceValue(getActivity(), "task_detail_response").toString();
        taskDetailResponse = gson.fromJson(str_task_detail_response, TaskDetailResponse.class);
        Date cDate = new Date();
        // Formats today's date with the device's default locale in the dd-MM-yyyy pattern.
        String cur_date = new SimpleDateFormat("dd-MM-yyyy").format(cDate);
        tv_today_date.setText(cur_date);
        // Status "0" counts as not started and shows only the totals; any other status shows
        // progress as completed/total, for example 3 completed of 10 impressions shows "3/10".
        if (taskDetailResponse.getData().get(position).getStatus().equals("0")) {
            btn_start_task.setText("START");
            tv_impression.setText(taskDetailResponse.getData().get(position).getImpression());
            tv_click.setText(taskDetailResponse.getData().get(position).getClick());
        } else {
            btn_start_task.setText("RESUME");
            // Completed counts arrive as strings; parseInt throws NumberFormatException unless
            // they are plain integers, so "3" works and "3.5" fails.
            if (Integer.parseInt(taskDetailResponse.getData().get(position).getCompleted_click()) != 0) {
                tv_impression.setText(Integer.parseInt(taskDetailResponse.getData().get(position).getCompleted_impression()) +
                        "/" + taskDetailResponse.getData().get(position).getImpression());
            } else {
                tv_impression.setText(taskDetailResponse.getData().get(position).getCompleted_impression() + "/" + taskDetailResponse.getData().get(position).getImpression());
            }
            tv_click.setText(taskDetailResponse.getData().get(position).getCompleted_click() + "/" + taskDetailResponse.getData().get(position).getClick());
        }
        // Serializes taskDetailResponse into the same preference it was read from; this fragment
        // does not change the object before saving it.
        btn_start_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //conversion from response to string
                String str_task_details = gson.toJson(taskDetailResponse);
                cm.setPreferenceValue(getActivity(), "task_detail_response", str_task_details);
            }
        });
    }

    public void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
