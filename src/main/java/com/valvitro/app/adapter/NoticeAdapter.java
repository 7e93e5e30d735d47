/*
 * Shows notice entities in a RecyclerView, one card per entity with author avatar, name, a school
 * and duties tag, time, read count, title, collapsible content and up to three images. Share,
 * like, collect and whole-card taps are forwarded to a NoticeListener with the bound position, so
 * the host decides what each does; the like and collect buttons show selected state from the
 * entity's zan and collect values. Tapping an image opens BrowseActivity with the non-empty image
 * URLs built by getImages and the index of the tapped image within them. Views are found through
 * ButterKnife bindings on ViewHolder.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.finds.NoticeEntity;
import com.valvitro.app.ui.test.BrowseActivity;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    /**
     * Held by reference; onBindViewHolder and getItemCount read it directly, so callers that
     * change it must notify the adapter.
     */
    private List<NoticeEntity> mList;
    private Context mContext;
    /**
     * May be null, in which case share, collect, like and card taps do nothing.
     */
    private NoticeListener mNoticeListener;

    public NoticeAdapter(Context context, List<NoticeEntity> list, NoticeListener listener) {
        this.mList = list;
        this.mNoticeListener = listener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout's own params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notice_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NoticeEntity entity = mList.get(position);
        // Each listener passes the position captured at bind time; after insertions or removals
        // the host sees a new index for this row only once it is rebound.
        holder.mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoticeListener != null)
                    mNoticeListener.onShare(position);
            }
        });
        holder.mBtnShoucan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoticeListener != null)
                    mNoticeListener.onCollection(position);
            }
        });
        holder.mBtnZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoticeListener != null)
                    mNoticeListener.onNice(position);
            }
        });
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoticeListener != null)
                    mNoticeListener.onItemClick(position);
            }
        });
        // Any nonzero zan or collect value marks the button selected; 0 clears it, which also
        // resets a recycled holder.
        holder.mBtnZan.setSelected(entity.getZan() != 0);
        holder.mBtnShoucan.setSelected(entity.getCollect() != 0);
        // Each flag is true for null or empty strings; the same flags drive the loads, slot
        // visibility and the photo row below.
        boolean isHeadImgEmpty = TextUtils.isEmpty(entity.getHeadImg()) ? true : false;
        boolean isImgEmpty = TextUtils.isEmpty(entity.getImg()) ? true : false;
        boolean isImg2Empty = TextUtils.isEmpty(entity.getImg2()) ? true : false;
        boolean isImg3Empty = TextUtils.isEmpty(entity.getImg3()) ? true : false;
        // An empty head image passes null rather than parsing an empty string.
        holder.mNoticeUserIcon.setImageURI(isHeadImgEmpty ? null : Uri.parse(entity.getHeadImg()));
        // Every slot gets a Glide request even when its image is empty, with null as the model;
        // empty slots are then hidden below.
        Glide.with(mContext).load(isImgEmpty ? null : Uri.parse(entity.getImg()))
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .centerCrop()
                .into(holder.mNoticeImg1);
        Glide.with(mContext).load(isImg2Empty ? null : Uri.parse(entity.getImg2()))
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .centerCrop()
                .into(holder.mNoticeImg2);
        Glide.with(mContext).load(isImg3Empty ? null : Uri.parse(entity.getImg3()))
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .centerCrop()
                .into(holder.mNoticeImg3);
        holder.mNoticeImg1.setVisibility(isImgEmpty ? View.GONE : View.VISIBLE);
        holder.mNoticeImg2.setVisibility(isImg2Empty ? View.GONE : View.VISIBLE);
        holder.mNoticeImg3.setVisibility(isImg3Empty ? View.GONE : View.VISIBLE);
        // The whole photo row collapses only when all three images are empty; with only img2 set
        // the row stays, with slots 1 and 3 gone.
        holder.mLayout.setVisibility(isImgEmpty && isImg2Empty && isImg3Empty ? View.GONE : View.VISIBLE);
        holder.mNoticeName.setText(entity.getName());
        // The date is read as Unix seconds and multiplied by 1000L to get milliseconds, and the L
        // suffix makes the product long; 86400 becomes 86,400,000 ms and is printed as month/day
        // hour:minute in the device time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
        holder.mNoticeTime.setText(formatter.format(new Date(entity.getDate() * 1000L)));
        String schoolName = entity.getSchoolName();
        String duties = entity.getDuties();
        // Null parts become empty strings joined by a tab, so school "A" with null duties gives
        // "A" plus a trailing tab; the tag hides only when both parts are empty.
        String tag = (schoolName == null ? "" : schoolName) + "\t" + (duties == null ? "" : duties);
        holder.mNoticeTag.setText(tag);
        holder.mNoticeTag.setVisibility(TextUtils.isEmpty(duties) && TextUtils.isEmpty(schoolName) ? View.GONE : View.VISIBLE);
        // The read count is formatted into the liulan string resource.
        holder.mTvLiulan.setText(mContext.getString(R.string.liulan, entity.getReadNum()));
        holder.mNoticeTitle.setVisibility(TextUtils.isEmpty(entity.getTitle()) ? View.GONE : View.VISIBLE);
        holder.mNoticeTitle.setText(entity.getTitle());
        holder.mNoticeContent.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);
        holder.mNoticeContent.setText(entity.getContent());
        // getLineCount is only meaningful after the new text is laid out, so the check is posted
        // to run later; the toggle shows when the line count reaches the view's maxLines.
        holder.mNoticeContent.post(new Runnable() {
            @Override
            public void run() {
                final boolean isAllButton = holder.mNoticeContent.getLineCount() >=
                        holder.mNoticeContent.getMaxLines();
                holder.mButtonQuanBu.setVisibility(isAllButton ? View.VISIBLE : View.GONE);
            }
        });
        holder.mButtonQuanBu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle flips the ExpandableTextView's state, and the label is chosen from
                // isExpanded read right after the call.
                holder.mNoticeContent.toggle();
                holder.mButtonQuanBu.setText(holder.mNoticeContent.isExpanded() ? "全部" : "收起");
            }
        });
        // Listeners are set on all three slots, hidden ones included; each builds its image list
        // from the entity when clicked.
        setItemImageClick(holder.mNoticeImg1, entity);
        setItemImageClick(holder.mNoticeImg2, entity);
        setItemImageClick(holder.mNoticeImg3, entity);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Opens BrowseActivity with the present images. Index is the clicked image's place among the
     * present images, and unknown ids fall back to 0.
     */
    void setItemImageClick(View view, final NoticeEntity entity) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<String> images = getImages(entity);
                Intent intent = new Intent(mContext, BrowseActivity.class);
                intent.putExtra("pic_list", images);
                int index;
                switch (v.getId()) {
                    case R.id.notice_img1:
                        index = 0;
                        break;
                    case R.id.notice_img2:
                        // img2's place is 1 when img1 exists, else 0. img3 is always last, so with
                        // only img1 and img3 set the list is [img1, img3] and tapping img3 gives
                        // index 1.
                        index = TextUtils.isEmpty(entity.getImg()) ? 0 : 1;
                        break;
                    case R.id.notice_img3:
                        index = images.size() - 1;
                        break;
                    default:
                        index = 0;
                        break;
                }
                intent.putExtra("Index", index);
                intent.putExtra("ISBRO", true);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Keeps the img, img2, img3 order and drops empty slots, so indices shift: with img1 empty,
     * img2 sits at 0.
     */
    private ArrayList<String> getImages(NoticeEntity entity) {
        boolean isImgEmpty = TextUtils.isEmpty(entity.getImg()) ? true : false;
        boolean isImg2Empty = TextUtils.isEmpty(entity.getImg2()) ? true : false;
        boolean isImg3Empty = TextUtils.isEmpty(entity.getImg3()) ? true : false;
        ArrayList<String> images = new ArrayList<>();
        if (!isImgEmpty)
            images.add(entity.getImg());
        if (!isImg2Empty)
            images.add(entity.getImg2());
        if (!isImg3Empty)
            images.add(entity.getImg3());
        return images;
    }

    /**
     * Every callback receives the adapter position captured when the row was bound.
     */
    public interface NoticeListener {
        void onShare(int position);

        void onNice(int position);

        void onCollection(int position);

        void onItemClick(int position);
    }


    /**
     * Fields are not private because NoticeAdapter$ViewHolder$$ViewBinder assigns them directly
     * from another class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.notice_user_icon)
        SimpleDraweeView mNoticeUserIcon;
        @Bind(R.id.notice_name)
        TextView mNoticeName;
        @Bind(R.id.notice_tag)
        TextView mNoticeTag;
        @Bind(R.id.tv_liulan)
        TextView mTvLiulan;
        @Bind(R.id.notice_title)
        TextView mNoticeTitle;
        @Bind(R.id.notice_content)
        ExpandableTextView mNoticeContent;
        @Bind(R.id.notice_img1)
        SimpleDraweeView mNoticeImg1;
        @Bind(R.id.notice_img2)
        SimpleDraweeView mNoticeImg2;
        @Bind(R.id.notice_img3)
        SimpleDraweeView mNoticeImg3;
        @Bind(R.id.notice_time)
        TextView mNoticeTime;
        @Bind(R.id.btn_zan)
        Button mBtnZan;
        @Bind(R.id.btn_shoucan)
        Button mBtnShoucan;
        @Bind(R.id.btn_share)
        Button mBtnShare;
        @Bind(R.id.expand_collapse)
        TextView mButtonQuanBu;
        @Bind(R.id.photo_lay)
        PercentLinearLayout mLayout;
        @Bind(R.id.item_layout)
        LinearLayout mItemLayout;

        ViewHolder(View view) {
            super(view);
            // Fills every @Bind field from the row view; binding fails if any of those ids is
            // missing from list_notice_item.
            ButterKnife.bind(this, view);
        }

    }


}
