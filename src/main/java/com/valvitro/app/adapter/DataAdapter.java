/*
 * Lists DataEntity names in a RecyclerView with one TextView per row, and reports a tap on a name
 * to an OnItemClickListener given at construction. The entity list is held by reference, so its
 * size and contents at each bind decide what is shown.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.modle.account.DataEntity;

import java.util.List;

/**
 * 描述：资料Adapter
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private Context   mContext;
    private List<DataEntity> mEntityList;
    /**
     * May be null; the click handler then does nothing.
     */
    private OnItemClickListener mListener;

    public DataAdapter(Context context, List<DataEntity> entityList, OnItemClickListener listener) {
        mContext = context;
        mEntityList = entityList;
        mListener = listener;
    }

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_datalist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DataEntity entity = mEntityList.get(position);
        holder.mName.setText(entity.getName());

        // Only the name TextView takes clicks, not the whole row. The handler passes the position
        // and entity that were captured when the row was bound.
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, entity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DataEntity entity);
    }

    /**
     * Package-private; ButterKnife fills mName through DataAdapter$ViewHolder$$ViewBinder when a
     * holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_data_name) TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
