/*
 * Feeds a ListView with one row per entry of an earnings response, showing each entry's task date
 * and amount. Both the row count and every row's content are read from the response's data list
 * each time they are asked for, so that list must be non-null before the list view queries the
 * adapter. getView binds a row, reusing the recycled view the list passes in when it has one.
 */
package com.prinofen.businessworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinofen.businessworld.Model.EarnDetailsResponse;
import com.prinofen.businessworld.R;

public class EarnListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private EarnDetailsResponse earnDetailsResponse;

    public EarnListAdapter(EarnDetailsResponse earnDetailsResponse, Activity activity) {
        this.earnDetailsResponse = earnDetailsResponse;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return earnDetailsResponse.getData().size();
    }

    public Object getItem(int position) {
        // Returns the position itself boxed as an Integer, not the earnings entry; callers needing
        // the entry must index the response data themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null)
            vi = inflater.inflate(R.layout.lv_earn_report, null);

        TextView tv_date_modified = vi.findViewById(R.id.tv_date_modified);
        TextView tv_amount = vi.findViewById(R.id.tv_amount);

        tv_date_modified.setText(earnDetailsResponse.getData().get(position).getTask_date());

        tv_amount.setText(earnDetailsResponse.getData().get(position).getAmount());

        return vi;
    }
}
