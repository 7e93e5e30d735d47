/*
 * Shows image results as cards in a RecyclerView, gives each card a random height and opens
 * BrowseActivity with the image URL when a picture is tapped. onBindViewHolder picks the height,
 * applies it through updateItemtHeight, sets the image Uri and attaches the click handler. The
 * handler starts the activity with a shared-element transition from the tapped view, which is
 * built from the Activity kept at construction.
 */
package com.valvitro.app.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.ImageEntity;
import com.valvitro.app.ui.test.BrowseActivity;

import java.util.List;
import java.util.Random;

/**
 * 描述：ImageAdapter
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private List<ImageEntity.ResultsEntity> mList;
    private Activity mActivity;
    private static final String EXTRA_BUNDLE            = "BUNDLE_URL";
    private static final String EXTRA_BUNDLE_TITLE      = "BUNDLE_TITLE";
    private static final String EXTRA_BUNDLE_URL        = "BUNDLE_URL";
    private static final String VIEW_NAME_HEADER_IMAGE  = "detail:header:image";
    private static final String VIEW_NAME_HEADER_TITLE  = "detail:header:title";

    public ImageAdapter(Activity activity, List<ImageEntity.ResultsEntity> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lay, parent, false);
        return new ImageAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, int position) {
        final ImageEntity.ResultsEntity entity = mList.get(position);

        //实时更改控件的高度，保持随机
        int height = new Random().nextInt(100) + 720;
        updateItemtHeight(height, holder.mCardView, holder.mImageView);

        holder.mImageView.setImageURI(Uri.parse(entity.getUrl()));
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, BrowseActivity.class);
                // The receiving activity gets the URL under the key image.
                intent.putExtra("image", entity.getUrl());

                ActivityOptions options;
                // The tapped view is the shared element, under the literal name passed as the
                // third argument. The transition only connects to a view in the started activity
                // that has the same transition name.
                options = ActivityOptions.makeSceneTransitionAnimation(mActivity, v, "iamge");
                context.startActivity(intent, options.toBundle());
            }

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks its two views up by id with findViewById; no ButterKnife binding is used here.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mImageView;
        public CardView         mCardView;

        public ViewHolder(View v) {
            super(v);
            mImageView = (SimpleDraweeView) v.findViewById(R.id.drawee_view);
            mCardView = (CardView) v.findViewById(R.id.card_view);
        }
    }

    /**
     * 更改控件的高度属性
     */
    private void updateItemtHeight(int height, CardView cardView, View child) {
        // The cast needs the image's layout params to be FrameLayout.LayoutParams, which CardView,
        // a FrameLayout, gives its children. updateViewLayout then applies the new height to that
        // child.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height = height;
        cardView.updateViewLayout(child, layoutParams);
    }
}
