/*
 * Feeds a ListView with one row per group member from a group response, showing a running serial
 * number, the user name and that member's count. Row count and content come straight from the
 * response's data list on every call, and getView reuses a recycled row when one is passed in.
 * getItem and getItemId both return the position, not the data entry.
 */
package com.prinofen.businessworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinofen.businessworld.Model.GroupListResponse;
import com.prinofen.businessworld.R;

public class GroupListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private GroupListResponse groupListResponse;

    public GroupListAdapter(GroupListResponse groupListResponse, Activity activity) {
        this.groupListResponse = groupListResponse;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Mirrors the size of the response's data list at call time; an empty list gives zero
        // rows.
        return groupListResponse.getData().size();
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
            vi = inflater.inflate(R.layout.lv_group, null);

        TextView tv_sr_no = vi.findViewById(R.id.tv_sr_no);
        TextView tv_username = vi.findViewById(R.id.tv_username);
        TextView tv_count = vi.findViewById(R.id.tv_count);

        // Serial numbers are 1-based and follow the row position, not any field of the data:
        // position 0 shows "1", position 4 shows "5".
        tv_sr_no.setText(String.valueOf(position + 1));

        tv_username.setText(groupListResponse.getData().get(position).getUser_name());

        tv_count.setText(groupListResponse.getData().get(position).getCount());

        return vi;
    }
}
