/*
 * Lists user queries as rows showing each message with its date added and, when a reply exists, a
 * reply section with the reply text and its modification date. Row count and content are read from
 * the response's data list on each call, and recycled rows are reused, so the reply section's
 * visibility is set explicitly on every bind.
 */
package com.prinofen.businessworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinofen.businessworld.Model.QueryListResponse;
import com.prinofen.businessworld.R;

public class QueryListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private QueryListResponse queryListResponse;

    public QueryListAdapter(QueryListResponse queryListResponse, Activity activity) {
        this.queryListResponse = queryListResponse;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Mirrors the size of the response's data list at call time.
        return queryListResponse.getData().size();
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
            vi = inflater.inflate(R.layout.lv_query, null);

        TextView tv_message = vi.findViewById(R.id.tv_message);
        TextView tv_reply = vi.findViewById(R.id.tv_reply);
        TextView tv_date_added = vi.findViewById(R.id.tv_date_added);
        TextView tv_date_modified = vi.findViewById(R.id.tv_date_modified);

        LinearLayout ll_message = vi.findViewById(R.id.ll_message);
        LinearLayout ll_reply = vi.findViewById(R.id.ll_reply);

        // Both a null reply and an empty string count as no reply; the modification date is filled
        // only in this branch because it is shown inside the reply section.
        if (queryListResponse.getData().get(position).getReply() != null && !queryListResponse.getData().get(position).getReply().equals("")) {
            ll_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(queryListResponse.getData().get(position).getReply());
            tv_date_modified.setText(queryListResponse.getData().get(position).getDate_modified());
        } else {
            // GONE also frees the section's space; it must be set here because a recycled row may
            // have shown a reply before, and its old reply text stays hidden rather than cleared.
            ll_reply.setVisibility(View.GONE);
        }

        tv_message.setText(queryListResponse.getData().get(position).getMessage());
        tv_date_added.setText(queryListResponse.getData().get(position).getDate_added());

        return vi;
    }
}
