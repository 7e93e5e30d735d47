/*
 * RecyclerView adapter that shows a list of Official notices. Each row has a title, an expandable
 * content text and a toggle label, and a date tag appears on the first row only. Rows are inflated
 * from item_list_official, and ViewHolder fills its fields through ButterKnife. Tapping the toggle
 * expands or collapses the text and then reports the row position to an optional
 * OnSocPositionListener.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.finds.Official;

import io.rong.imkit.util.TimeUtils;

import java.util.List;

public class OffcialNoticeAdapter extends RecyclerView.Adapter<OffcialNoticeAdapter.ViewHolder> {
    private List<Official> mList;
    private OnSocPositionListener mPositionListener;
    private Context mContext;
    private SparseBooleanArray mSparseBooleanArray;

    public OnSocPositionListener getPositionListener() {
        return mPositionListener;
    }

    public void setPositionListener(OnSocPositionListener positionListener) {
        this.mPositionListener = positionListener;
    }

    public OffcialNoticeAdapter(Context context, List<Official> list) {
        this.mList = list;
        this.mContext = context;
        mSparseBooleanArray = new SparseBooleanArray();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_official, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Official entity = mList.get(position);
        // Only position 0 shows the time tag, so the date appears once as a header. Every row
        // still gets its text set, which keeps recycled holders consistent.
        holder.mTimeTag.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // getDate is scaled by 1000L, treating it as seconds and doing the multiply in long. For
        // example, 1500000000 becomes 1500000000000 ms rather than overflowing an int.
        holder.mTimeTag.setText(TimeUtils.formatTime(entity.getDate()*1000L));
        holder.mRcConversationTitle.setText(entity.getName());
        holder.mExpandableTextView.setText(entity.getContent());
        // A recycled holder may still be expanded for the row it showed before.
        holder.mExpandableTextView.collapse();
        holder.mTextView.setText("全部");
        // getLineCount is only meaningful after the new text has been laid out, so the check is
        // posted to run later on the view's queue. The toggle label then shows only when the text
        // reaches maxLines lines.
        holder.mExpandableTextView.post(new Runnable() {
            @Override
            public void run() {
                boolean isOverflowing = holder.mExpandableTextView.getLineCount() >= holder.mExpandableTextView.getMaxLines();
                holder.mTextView.setVisibility(isOverflowing ? View.VISIBLE : View.GONE);
            }
        });
        // A fresh listener replaces the previous one on each bind, so a recycled holder reports
        // its current position. The label is chosen from isExpanded after toggle, and the callback
        // fires only when a listener is set.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mExpandableTextView.toggle();
                holder.mTextView.setText(holder.mExpandableTextView.isExpanded() ? "全部" : "收起");
                if (mPositionListener != null)
                    mPositionListener.onSocPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ic_xinglanguangfan)
        SimpleDraweeView mIcXinglanguangfan;
        @Bind(R.id.rc_conversation_title)
        TextView mRcConversationTitle;
        @Bind(R.id.item_tag)
        TextView mItemTag;
        @Bind(R.id.time_tag)
        TextView mTimeTag;
        @Bind(R.id.rc_conversation_time)
        TextView mRcConversationTime;
        @Bind(R.id.rc_conversation_content)
        TextView mRcConversationContent;
        @Bind(R.id.expandableTextView)
        ExpandableTextView mExpandableTextView;
        @Bind(R.id.expand_collapse)
        TextView mTextView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Receives the adapter position of a row whose expand/collapse label was tapped.
     */
    public  interface OnSocPositionListener {
        void onSocPosition(int position);
    }
}
