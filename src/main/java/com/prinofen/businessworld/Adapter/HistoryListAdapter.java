/*
 * Lists history entries with their amount, mobile number and a status that drives a label, a label
 * color and a button's ring and icon. Each status string is parsed to an int when its row is
 * bound: 0 is shown as Processing in yellow, 1 as Success in green, and any other number as Failed
 * in red. Rows come from the response's data list, and a recycled row is restyled on every bind.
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
import android.widget.TextView;

import com.prinofen.businessworld.Model.HistoryListResponse;
import com.prinofen.businessworld.R;

public class HistoryListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private HistoryListResponse historyListResponse;


    public HistoryListAdapter(HistoryListResponse historyListResponse, Activity activity) {
        this.historyListResponse = historyListResponse;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Mirrors the size of the response's data list at call time.
        return historyListResponse.getData().size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null)
            vi = inflater.inflate(R.layout.lv_history, null);

        CardView cv_main = vi.findViewById(R.id.cv_main);
        TextView tv_mobile_no = vi.findViewById(R.id.tv_mobile_no);
        TextView tv_amount = vi.findViewById(R.id.tv_amount);
        TextView tv_status = vi.findViewById(R.id.tv_status);

        ImageButton ib_task = vi.findViewById(R.id.ib_task);

        tv_amount.setText(historyListResponse.getData().get(position).getAmount());

        tv_mobile_no.setText(historyListResponse.getData().get(position).getMobile_no());

        // Integer.parseInt throws NumberFormatException for a null or non-numeric status, so
        // binding that row fails instead of falling through to Failed.
        int status = Integer.parseInt(historyListResponse.getData().get(position).getStatus());

        // Every branch sets the text, both backgrounds and the icon, so a recycled row never keeps
        // the styling of the status it showed before.
        if (status == 0) {
            tv_status.setText("Processing");
            tv_status.setBackgroundResource(R.color.colorYellow);
            ib_task.setBackgroundResource(R.drawable.circle_outer_yellow);
            ib_task.setImageResource(R.drawable.resume_white);
        } else if (status == 1) {
            tv_status.setText("Success");
            tv_status.setBackgroundResource(R.color.colorDarkGreen);
            ib_task.setBackgroundResource(R.drawable.circle_outer_green);
            ib_task.setImageResource(R.drawable.start_white);
        } else {
            tv_status.setText("Failed");
            tv_status.setBackgroundResource(R.color.colorRed);
            ib_task.setBackgroundResource(R.drawable.circle_outer_red);
            ib_task.setImageResource(R.drawable.stop_white);
        }

        return vi;
    }

}
