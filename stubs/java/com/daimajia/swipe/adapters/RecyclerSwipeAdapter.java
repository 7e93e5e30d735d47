// Stand-in for daimajia's AndroidSwipeLayout adapter (com.daimajia.swipe.adapters.RecyclerSwipeAdapter):
// a RecyclerView adapter whose rows hold a SwipeLayout, handed to mItemManger on every bind.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.List;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    /** The id of the row's SwipeLayout at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        mItemManger.bind(holder.itemView, position);
    }
}
