/*
 * RecyclerView adapter that lists places from a caller-supplied list using the home row layout,
 * marking each with a filled or outlined green circle depending on a position-to-boolean map. Taps
 * on a row's main holder are forwarded to an optional listener set through setOnItemClickListener,
 * together with the holder's position; with no listener set, taps are ignored. The list and the
 * map are held by reference, so the caller's later changes to them show when items are rebound.
 */
package com.prinofen.businessworld.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinofen.businessworld.Model.HomeListDetails;
import com.prinofen.businessworld.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelListAdapter extends RecyclerView.Adapter<TravelListAdapter.ViewHolder> {
    Context mContext;
    private final ArrayList<HomeListDetails> placeDetails;
    /**
     * Keyed by adapter position; every position in the list needs an entry because the lookup is
     * unboxed.
     */
    private final HashMap<Integer, Boolean> map;
    /**
     * Read at tap time, so a listener set after holders exist still receives their clicks.
     */
    OnItemClickListener mItemClickListener;

    public TravelListAdapter(Context context, ArrayList<HomeListDetails> placeDetails, HashMap<Integer, Boolean> map) {
        this.mContext = context;
        this.placeDetails = placeDetails;
        this.map = map;
    }

    @Override
    public int getItemCount() {
        return placeDetails.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout parameters
        // from the RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(placeDetails.get(position).getPlace_name());

        // A missing position makes map.get return null, and unboxing it throws
        // NullPointerException.
        if (map.get(position)) {
            // Both branches set white text; only the circle image differs between flagged and
            // unflagged places.
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.iv_name.setImageResource(R.drawable.circle_inner_green);
        } else {
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.iv_name.setImageResource(R.drawable.circle_outer_green);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    // Class ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout placeHolder;

        private final TextView tv_name;
        private final ImageView iv_name;
        private final LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);

            placeHolder = itemView.findViewById(R.id.mainHolder);
            iv_name = itemView.findViewById(R.id.iv_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_main = itemView.findViewById(R.id.ll_main);

            // Only the mainHolder area is made clickable, not necessarily the whole item view.
            placeHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped silently when no listener has been registered.
            if (mItemClickListener != null) {
                // The position is looked up when the tap happens rather than captured at bind
                // time, and the whole item view is passed rather than the tapped holder.
                mItemClickListener.onItemClick(itemView, getPosition());
            }
        }
    }
}
