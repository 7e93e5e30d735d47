/*
 * Shows a list of SpecialtyEntity items as swipe-capable RecyclerView rows with an icon, name and
 * content. Each row has two delete buttons and two edit buttons. Deleting updates the
 * RecyclerView, calls the optional listener and then removes the entry from the shared list.
 * Editing only reports the position to the listener. mItemManger comes from RecyclerSwipeAdapter
 * and tracks which swipe rows are open.
 */
package com.valvitro.app.adapter.base;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.specialty.SpecialtyEntity;

import java.util.List;

public class SpecialtyAdapter extends RecyclerSwipeAdapter<SpecialtyAdapter.ViewHolder> {
    private Context mContext;
    private List<SpecialtyEntity> mEntityList;

    /**
     * The listener may stay null, and both click handlers check it before calling.
     */
    private SpecialtyListener mListener;

    public void setListener(SpecialtyListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks get the adapter position that was captured when the row was bound.
     */
    public static interface SpecialtyListener {
        void onDelete(int position);
        void onEdit(int position);
    }

    public SpecialtyAdapter(Context context, List<SpecialtyEntity> list) {
        mContext = context;
        mEntityList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_specialty_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        SpecialtyEntity entity = mEntityList.get(position);
        // Swiping is turned off, so the row cannot be opened by a drag gesture.
        viewHolder.mSwipe.setSwipeEnabled(false);
        viewHolder.mSpecialtyIcon.setImageURI(Uri.parse(entity.getImg()));
        viewHolder.mSpecialtyTag.setText(entity.getName());
        viewHolder.mSpecialtyContent.setText(entity.getContent());

        // onDelete runs before the row is taken out of mEntityList.
        View.OnClickListener delete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's swipe layout is dropped from the manager's list of open rows before
                // the removal is announced.
                mItemManger.removeShownLayouts(viewHolder.mSwipe);
                notifyItemRemoved(position);
                // The count passed here is the size before the entry is removed. For example,
                // deleting position 1 of 5 marks rows 1 onward with a count of 5, and the list
                // then drops to 4.
                notifyItemRangeChanged(position, mEntityList.size());
                mItemManger.closeAllItems();
                if(mListener != null) {
                    mListener.onDelete(position);
                }
                // Removing by int index takes out the entry at the captured position, which may
                // differ from the row's current place if the list changed after the last bind.
                mEntityList.remove(position);
            }
        };
        viewHolder.mSpecialtyDelete.setOnClickListener(delete);
        viewHolder.mDelete.setOnClickListener(delete);

        View.OnClickListener edit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onEdit(position);
                    // The row is closed only when a listener exists, so with no listener a click
                    // does nothing.
                    mItemManger.closeItem(position);
                }
            }
        };

        viewHolder.mSpecialtyEdit.setOnClickListener(edit);
        viewHolder.mEdit.setOnClickListener(edit);
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_specialty;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.specialty_edit)
        Button mSpecialtyEdit;
        @Bind(R.id.specialty_delete)
        Button mSpecialtyDelete;
        @Bind(R.id.specialty_tag)
        TextView mSpecialtyTag;
        @Bind(R.id.specialty_content)
        TextView mSpecialtyContent;
        @Bind(R.id.specialty_icon)
        SimpleDraweeView mSpecialtyIcon;
        @Bind(R.id.swipe_specialty)
        SwipeLayout mSwipe;
        @Bind(R.id.btn_specialty_edit)
        Button mEdit;
        @Bind(R.id.btn_specialty_delete)
        Button mDelete;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
