/*
 * Shows a list of NoticeResponse items as RecyclerView rows, each with a date, an optional image,
 * an optional title and the content text. Tapping a row opens NoticeDetailsActivity for that
 * item's id. The adapter keeps the caller's list and context, and ViewHolder fields are filled by
 * ButterKnife when each row is inflated.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.space.NoticeResponse;
import com.valvitro.app.ui.find.NoticeDetailsActivity;
import com.valvitro.app.utils.DateUtil;
import com.valvitro.app.utils.StringUtils;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

import org.joda.time.DateTime;

public class SpaceAdapter extends RecyclerView.Adapter<SpaceAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    List<NoticeResponse> mList;

    Context mContext;

    public SpaceAdapter(Context context, List<NoticeResponse> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_space_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NoticeResponse entity = mList.get(position);

        // Only rows flagged as a data head show the date, and others keep its space as INVISIBLE
        // so the rows stay aligned.
        holder.mSpaceItemDate.setVisibility(entity.isDataHead() ? View.VISIBLE : View.INVISIBLE);
        // On head rows the link icon stays INVISIBLE and holds its space, while on other rows it
        // is GONE and takes none.
        holder.mTitleLink.setVisibility(entity.isDataHead() ? View.INVISIBLE : View.GONE);

        // An empty or null image string means the row has no picture, which decides both the Glide
        // source and the icon's visibility below.
        boolean isNullUri = TextUtils.isEmpty(entity.getImg());

        Glide.with(mContext)
                .load(isNullUri ? null : Uri.parse(entity.getImg()))
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .into(holder.mSpaceItemIcon);

        // The icon is hidden outright when there is no image, whatever Glide shows in it.
        holder.mSpaceItemIcon.setVisibility(isNullUri ? View.GONE : View.VISIBLE);

        // The date is read as seconds and turned into milliseconds, and the long literal keeps the
        // product in long arithmetic. For example, 1,500,000,000 becomes 1,500,000,000,000.
        DateTime dateTime = new DateTime(entity.getDate() * 1000L);
        // The day of the month and the month text from DateUtil.getMonth are joined into one
        // styled text by StringUtils.SpannableByStr.
        holder.mSpaceItemDate.setText(StringUtils.SpannableByStr(String.valueOf(dateTime.getDayOfMonth()), DateUtil.getMonth(dateTime)));

        holder.mSpaceItemTitle.setText(entity.getTitle());

        // An empty title collapses its view so that the content moves up.
        holder.mSpaceItemTitle.setVisibility(TextUtils.isEmpty(entity.getTitle()) ? View.GONE : View.VISIBLE);

        holder.mSpaceItemContent.setText(entity.getContent());

        // A new listener is set on every bind, so a recycled row opens the item it is showing now
        // and not an older one.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NoticeDetailsActivity.class);
                // The item id goes under this key for NoticeDetailsActivity to read.
                intent.putExtra("KEY_FROM_TEACHER_DETAIL", entity.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.space_item_date)
        TextView mSpaceItemDate;
        @Bind(R.id.space_item_icon)
        SimpleDraweeView mSpaceItemIcon;
        @Bind(R.id.space_item_title)
        TextView mSpaceItemTitle;
        @Bind(R.id.space_item_content)
        TextView mSpaceItemContent;
        @Bind(R.id.title_link)
        ImageView mTitleLink;
        @Bind(R.id.space_item_layout)
        PercentLinearLayout mLayout;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
