/*
 * Pager adapter that shows one full-size image per page from a list of local paths or URLs.
 * instantiateItem builds each page. A path ending in gif goes to a Fresco drawee with a loading
 * drawable and auto-playing animation. Any other path goes to a zoomable PhotoView whose taps
 * reach the optional OnTapListener. The page view itself serves as the key object that
 * isViewFromObject and destroyItem rely on.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.valvitro.app.ui.test.LoadingProgressDrawable;
import com.valvitro.app.widget.photoview.PhotoView;
import com.valvitro.app.widget.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 图片适配器 PhotoView
 */
public class BrowseAdapter extends PagerAdapter {

    /**
     * Only non-GIF pages report taps; GIF pages set no tap handler.
     */
    public interface OnTapListener {
        void onTap(View view);
    }

    private OnTapListener mListener;
    private Context mContext;
    private List<String> mList;
    private LayoutInflater mInflater;

    public void setListener(OnTapListener listener) {
        mListener = listener;
    }

    public BrowseAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Checks the ending only, ignoring case. "a/b.GIF" lowers to "a/b.gif" and matches, while
     * "a.gif?x=1" does not.
     */
    private boolean isImageFormatGif(String url) {
        return url.toLowerCase().endsWith("gif");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        System.out.println("pos:" + position);
        Uri uri = null;
        String filePath = mList.get(position);
        if (filePath.indexOf("http:") != -1 || filePath.indexOf("https:") != -1) {
            uri = Uri.parse(filePath);
        } else {
            uri = Uri.parse("file://" + filePath);
        }

        View view = null;
        if (isImageFormatGif(mList.get(position))) {
            LoadingProgressDrawable progressDrawable = new LoadingProgressDrawable(container.getContext());
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER)
                    .setProgressBarImage(progressDrawable, ScalingUtils.ScaleType.CENTER)
                    .build();

            SimpleDraweeView draweeView = new SimpleDraweeView(container.getContext(), hierarchy);
            view = draweeView;
            draweeView.setImageURI(uri);

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            // Passing the view's current controller as the old one lets Fresco reuse it. Auto-play
            // starts the GIF animation once it loads.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeView.getController())
                    .setAutoPlayAnimations(true);
            controllerBuilder.setControllerListener(new BaseControllerListener());
            draweeView.setController(controllerBuilder.build());
            // Added at the parent's full size; destroyItem removes the same view later.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            PhotoView photoView = new PhotoView(container.getContext());
            view = photoView;
            photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // The listener is read when the tap happens, so a setListener call made after
                    // the page exists still takes effect.
                    if (mListener != null) {
                        mListener.onTap(view);
                    }
                }
            });
            photoView.setImageUri(uri.toString());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return view;
    }
}
