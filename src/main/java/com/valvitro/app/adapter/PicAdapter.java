package com.valvitro.app.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.valvitro.app.R;
import com.valvitro.app.utils.FrescoUtils;
import com.valvitro.app.utils.LogUtil;

import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolder> {
    /**
     * Caps the number of cells. With three or more paths, no add cell remains.
     */
    public static final int MAX_COUNT = 3;
    List<String> mList;
    private Context mContext;
    private OnTypeClicek mOnTypeClicek;

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Written by every holder's pre-draw listener, so it holds the most recently measured cell
     * height, or 0 before any cell has been measured.
     */
    private int itemHeight;

    public interface OnTypeClicek {
        void OnJump();

        void onLok(int position, String data);
    }

    public PicAdapter(Context context, List<String> list, OnTypeClicek onTypeClicek) {
        mList = list;
        mOnTypeClicek = onTypeClicek;
        mContext = context;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_image, parent, false);
        return new PicHolder(v);

    }

    @Override
    public void onBindViewHolder(PicHolder holder, final int position) {

        // Only logs load success, intermediate images and failures; it changes nothing on the
        // holder.
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    ImageInfo imageInfo,
                    Animatable anim) {
                if (imageInfo != null) {
                    LogUtil.e("成功===" + id);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                FLog.d("Intermediate image received", "========>");

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
                LogUtil.e("失败===" + id);

            }
        };

        // With an empty list, getItemCount returns 1, so position 0 is the add cell.
        if (mList.size() == 0) {
            holder.image.setImageURI(Uri.parse("res:///" + R.drawable.ic_add_picture));
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTypeClicek.OnJump();
                }
            });
        } else {
            // Positions below the list size hold an entry. The one position past it is the add
            // cell, which exists only while there are fewer than MAX_COUNT paths.
            if (position < mList.size()){
                // A null entry sends taps to OnJump like the add cell, but it still goes through
                // the thumbnail load below.
                if(mList.get(position) == null){
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnTypeClicek.OnJump();
                        }
                    });
                }else{
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the final bind-time value; the URI is rebuilt from mList
                            // when the tap happens.
                            mOnTypeClicek.onLok(position,getUrl(position).toString());
                        }
                    });
                }
                Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(getUrl(position)).build();
                FrescoUtils.showListItemThumb(mContext, getUrl(position),holder.image);
            }else {
                holder.image.setImageURI(Uri.parse("res:///" + R.drawable.ic_add_picture));
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnTypeClicek.OnJump();
                    }
                });
            }
        }
    }

    Uri getUrl(int position) {
        Uri uri = Uri.parse("file://" + mList.get(position));
        LogUtil.e("URL_PARSE==" + uri.toString());
        return uri;
    }

    @Override
    public int getItemCount() {
        // Worked cases: 0 paths give 1 cell, 2 paths give 3 cells (two pictures plus the add
        // cell), 3 paths give 3 cells, and 5 paths give 3 cells, so only the first three paths are
        // shown.
        int count;
        if (mList.size() == 0) {
            count = 1;
        } else{
            if (mList.size() < MAX_COUNT) {
                count = mList.size() + 1;
            } else {
                count = MAX_COUNT;
            }
        }

        return count;
    }

    public class PicHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;


        public PicHolder(final View itemView) {
            super(itemView);
            // The listener stays registered and returns true so drawing proceeds. It therefore
            // rewrites itemHeight before each draw of this cell.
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
