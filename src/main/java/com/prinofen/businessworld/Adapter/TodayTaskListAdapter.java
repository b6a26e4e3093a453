/*
 * Builds rows for today's tasks, each showing completed-versus-total impressions and clicks, the
 * task name, and styling chosen by a status string. Status "0" is Start in green, "2" Loose in
 * red, "1" Win in pink, and any other value Continue in yellow. Only Start and Continue rows
 * enable the button, whose tap calls startTask(position, 1) on the hosting activity after casting
 * it to BaseActivity, so the adapter must be given a BaseActivity. Rows come from the response's
 * data list and recycled rows are restyled on each bind.
 */
package com.prinofen.businessworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.Model.TaskDetailResponse;
import com.prinofen.businessworld.R;

public class TodayTaskListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private TaskDetailResponse taskDetailResponse;

    private Common cm = new Common();

    private LinearLayout ll_impression;
    private LinearLayout ll_click;

    public TodayTaskListAdapter(TaskDetailResponse taskDetailResponse, Activity activity) {
        this.taskDetailResponse = taskDetailResponse;
        this.activity = activity;


        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Mirrors the size of the response's data list at call time.
        return taskDetailResponse.getData().size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listeners created below can capture it.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null)
            vi = inflater.inflate(R.layout.lv_today_task, null);

        CardView cv_main = vi.findViewById(R.id.cv_main);
        TextView tv_impression = vi.findViewById(R.id.tv_impression);
        TextView tv_click = vi.findViewById(R.id.tv_click);
        TextView tv_title = vi.findViewById(R.id.tv_title);
        TextView tv_status = vi.findViewById(R.id.tv_status);
        final ImageButton ib_task = vi.findViewById(R.id.ib_task);

        // Progress is shown as completed over total, for example 3 completed of 10 impressions
        // reads "3/10"; the click count on the next line follows the same form.
        tv_impression.setText(taskDetailResponse.getData().get(position).getCompleted_impression() + "/" + taskDetailResponse.getData().get(position).getImpression());
        tv_click.setText(taskDetailResponse.getData().get(position).getCompleted_click() + "/" + taskDetailResponse.getData().get(position).getClick());
        tv_title.setText(taskDetailResponse.getData().get(position).getTask_name());

        // Status is compared as a string; a null status throws NullPointerException here, while
        // values such as "3" or "" fall through to Continue.
        if (taskDetailResponse.getData().get(position).getStatus().equals("0")) {
            tv_title.setBackgroundResource(R.color.colorDarkGreen);
            tv_status.setText("Start");
            tv_status.setBackgroundResource(R.color.colorDarkGreen);
            ib_task.setBackgroundResource(R.drawable.circle_outer_green);
            ib_task.setImageResource(R.drawable.start_white);

            // The button is enabled again because a recycled row may come from a Win or Loose row
            // where it was disabled.
            ib_task.setEnabled(true);
            // A fresh listener is attached on each bind so the captured position matches the row
            // now being shown.
            ib_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) activity).startTask(position, 1);
                }
            });


        } else if (taskDetailResponse.getData().get(position).getStatus().equals("2")) {
            tv_title.setBackgroundResource(R.color.colorRed);
            tv_status.setText("Loose");
            tv_status.setBackgroundResource(R.color.colorRed);
            ib_task.setBackgroundResource(R.drawable.circle_outer_red);
            ib_task.setImageResource(R.drawable.stop_white);

            // Disabling keeps taps from reaching any listener the recycled button still carries
            // from an earlier Start or Continue row.
            ib_task.setEnabled(false);
        } else if (taskDetailResponse.getData().get(position).getStatus().equals("1")) {
            tv_title.setBackgroundResource(R.color.colorPink);
            tv_status.setText("Win");
            tv_status.setBackgroundResource(R.color.colorPink);
            ib_task.setBackgroundResource(R.drawable.circle_outer_pink);
            ib_task.setImageResource(R.drawable.start_white);

            ib_task.setEnabled(false);
        } else {
            tv_title.setBackgroundResource(R.color.colorYellow);
            tv_status.setText("Continue");
            tv_status.setBackgroundResource(R.color.colorYellow);
            ib_task.setBackgroundResource(R.drawable.circle_outer_yellow);
            ib_task.setImageResource(R.drawable.resume_white);

            ib_task.setEnabled(true);
            // Resuming uses the same startTask(position, 1) call as starting.
            ib_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) activity).startTask(position, 1);
                }
            });
        }

        return vi;
    }
}
