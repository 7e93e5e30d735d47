/*
 * Supplies the image cells of one find's picture list and loads each Images entry as a local file
 * with Glide. Every PicHolder registers a pre-draw listener that writes its measured height into
 * the shared itemHeight field. getItemHeight therefore returns the height of whichever cell drew
 * last, or zero before any cell has drawn.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.study.client.dao.bean.Images;
import com.valvitro.app.R;
import com.valvitro.app.utils.LogUtil;

import java.util.List;

public class FindImageAdapter extends RecyclerView.Adapter<FindImageAdapter.PicHolder> {

    public static final int MAX_COUNT = 9;
    List<Images> mList;
    private Context mContext;
    private int itemHeight;

    public FindImageAdapter(Context context, List<Images> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_image, parent, false);
        return new PicHolder(v);
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        Glide.with(mContext)
             .load(getUrl(position))
             .centerCrop()
                .dontAnimate()
             .placeholder(R.drawable.default_error)
             .crossFade()
             .into(holder.image);
    }

    Uri getUrl(int position) {
        Uri uri = Uri.parse("file://" + mList.get(position).getUrl());
        LogUtil.e("URL_PARSE=="+uri.toString());
        return uri;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public class PicHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;

        public PicHolder(final View itemView) {
            super(itemView);
            // Returning true lets every draw go ahead. The listener stays registered, so
            // itemHeight is written again on every pre-draw pass of any cell.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHeight = itemView.getMeasuredHeight();
                    return true;
                }
            });
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_pic);
        }

    }

}
