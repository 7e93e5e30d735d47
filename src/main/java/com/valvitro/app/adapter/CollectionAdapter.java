/*
 * Shows a list of CollectionResponse entries as swipeable rows that reveal a delete button, and
 * reports deletes and row taps to a single CollectionDelListener. The caller's list is held by
 * reference, so getItemCount and onBindViewHolder read it directly and the delete handler removes
 * from it in place. onBindViewHolder sets both click handlers, fills the text fields and loads the
 * icon with Glide. Swipe state is tracked by the inherited mItemManger, which finds each row's
 * swipe layout through getSwipeLayoutResourceId.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.collection.CollectionResponse;

import java.util.List;

/**
 * 描述：收藏Adapter
 */
public class CollectionAdapter extends RecyclerSwipeAdapter<CollectionAdapter.ViewHolder> {

    /**
     * Held by reference: a delete here changes the caller's list, and changes made outside show up
     * only after a notify call.
     */
    private List<CollectionResponse> mResponseList;
    private Context mContext;
    /**
     * May be null; both handlers check for that first, so a missing listener only means nobody is
     * told.
     */
    private CollectionDelListener mCollectionDelListener;

    public CollectionDelListener getCollectionDelListener() {
        return mCollectionDelListener;
    }

    public void setCollectionDelListener(CollectionDelListener collectionDelListener) {
        mCollectionDelListener = collectionDelListener;
    }

    public CollectionAdapter(Context context, List<CollectionResponse> list) {
        mContext = context;
        mResponseList = list;
    }

    @Override
    public CollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_collection_item, parent, false);
        return new CollectionAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The handlers below capture this position and response at bind time instead of reading
        // the holder's current position when clicked.
        final CollectionResponse response = mResponseList.get(position);

        //Adapter进行那个删除的点击交互
        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A delete drops this row's swipe layout from the shown set and reports the
                // removal and the changed range. It then takes the entry out of the backing list,
                // closes every open swipe item and passes the entry's nid to the listener.
                mItemManger.removeShownLayouts(viewHolder.mSwipe);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mResponseList.size());
                mResponseList.remove(position);
                mItemManger.closeAllItems();
                if (mCollectionDelListener != null) {
                    mCollectionDelListener.onDelCollect(response.getNid());
                }
            }
        });

        //进行Item的下钻
        viewHolder.mSwipe.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectionDelListener != null) {
                    mCollectionDelListener.onItemClick(position);
                }
            }

        });

        // The tag view is hidden when duties is null or empty, so a row without a duty leaves no
        // gap for it.
        viewHolder.tag.setVisibility(TextUtils.isEmpty(response.getDuties()) ? View.GONE : View.VISIBLE);
        viewHolder.tag.setText(response.getDuties());
        viewHolder.schoolName.setText(response.getSchoolName());

        // A null or empty img gives a null Uri instead of being parsed; ic_default is the
        // placeholder while a load is pending.
        Uri uri = TextUtils.isEmpty(response.getImg()) ? null : Uri.parse(response.getImg());
        Glide.with(mContext)
                .load(uri)
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .dontAnimate()
                .centerCrop()
                .into(viewHolder.mCollectionIcon);
        viewHolder.mCollectionName.setText(response.getName());
        viewHolder.mCollectionContent.setText(response.getTitle());
    }

    @Override
    public int getItemCount() {
        return mResponseList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, and the swipe manager uses it to find the layout
        // in each item.
        return R.id.swipe;
    }

    //删除接口回调监听
    public interface CollectionDelListener {
        void onDelCollect(int nid);

        void onItemClick(int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * CollectionAdapter$ViewHolder$$ViewBinder, so each of these ids has to be present in
     * list_collection_item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.delete) Button mDelete;
        @Bind(R.id.collection_icon) SimpleDraweeView mCollectionIcon;
        @Bind(R.id.collection_name) TextView         mCollectionName;
        @Bind(R.id.collection_content) TextView      mCollectionContent;
        @Bind(R.id.swipe) SwipeLayout                mSwipe;
        @Bind(R.id.item_tag) TextView                tag;
        @Bind(R.id.collection_school) TextView       schoolName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
