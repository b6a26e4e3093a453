/*
 * Feeds a ListView with one row per notification from a notification response, showing its title,
 * its message and a 1-based index. Row count and content are read from the response's data list on
 * each call, and getView fills a recycled row when one is passed in, inflating only when none is.
 * getItem and getItemId return the position rather than the notification.
 */
package com.prinofen.businessworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinofen.businessworld.Model.NotificationListResponse;
import com.prinofen.businessworld.R;

public class NotificationListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private NotificationListResponse notificationListResponse;

    public NotificationListAdapter(NotificationListResponse notificationListResponse, Activity activity) {
        this.notificationListResponse = notificationListResponse;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Mirrors the size of the response's data list at call time.
        return notificationListResponse.getData().size();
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
            vi = inflater.inflate(R.layout.lv_notification, null);

        TextView tv_title = vi.findViewById(R.id.tv_title);
        TextView tv_message = vi.findViewById(R.id.tv_message);
        TextView tv_index = vi.findViewById(R.id.tv_index);

        tv_title.setText(notificationListResponse.getData().get(position).getTitle());

        tv_message.setText(notificationListResponse.getData().get(position).getMessage());

        // The index is derived from the row position, not the data: position 0 shows "1", position
        // 9 shows "10".
        tv_index.setText(String.valueOf(position + 1));

        return vi;
    }
}
