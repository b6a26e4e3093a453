/*
 * Shows place names from a home response as list rows, highlighting positions flagged true in a
 * caller-supplied position-to-boolean map. Highlighted rows get a red background, white text and
 * an eye icon; the rest alternate yellow and dark grey stripes by position. The map is held by
 * reference, so changes the caller makes to it show when rows are next bound.
 */
package com.prinofen.businessworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinofen.businessworld.Model.HomeListResponse;
import com.prinofen.businessworld.R;

import java.util.HashMap;

public class HomeListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private HomeListResponse homeListResponse;
    /**
     * Keyed by row position; every position from 0 to getCount() - 1 needs an entry because the
     * lookup is unboxed.
     */
    private final HashMap<Integer, Boolean> map;


    public HomeListAdapter(Activity activity, HomeListResponse homeListResponse, HashMap<Integer, Boolean> map) {
        this.homeListResponse = homeListResponse;
        this.activity = activity;

        this.map = map;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return homeListResponse.getData().size();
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
            vi = inflater.inflate(R.layout.lv_home, null);

        ImageView iv_name = vi.findViewById(R.id.iv_name);
        TextView tv_name = vi.findViewById(R.id.tv_name);
        LinearLayout ll_main = vi.findViewById(R.id.ll_main);

        tv_name.setText(homeListResponse.getData().get(position).getPlace_name());

        // map.get returns null for a missing position, and unboxing that null throws
        // NullPointerException.
        if (map.get(position)) {
            ll_main.setBackgroundResource(R.color.colorRed);
            tv_name.setTextColor(activity.getResources().getColor(R.color.white));
            tv_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eye, 0, 0, 0);
        } else {
            // The eye icon is cleared explicitly because a recycled row may still carry it from a
            // highlighted position.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Stripes follow position parity: position 0 is yellow with dark grey text, 1 dark
            // grey with white text, 2 yellow again.
            if (position % 2 == 0) {
                ll_main.setBackgroundResource(R.color.colorYellow);
                tv_name.setTextColor(activity.getResources().getColor(R.color.greyDark));
            } else {
                ll_main.setBackgroundResource(R.color.greyDark);
                tv_name.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }

        return vi;
    }
}
