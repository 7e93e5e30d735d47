package com.valvitro.app.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Zoomable image view: Fresco loads the image (centred, shown whole); PhotoViewAttacher handles
 * pinch zoom, dragging, flinging and taps.
 */
public class PhotoView extends SimpleDraweeView {
    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    /**
     * Loads the image at uri (http://, file://, res://, ...); once it is shown the attacher learns
     * its size and the zoom starts again at 1x.
     */
    public void setImageUri(String uri) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri == null ? null : Uri.parse(uri))
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null && mAttacher != null) {
                            mAttacher.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }

    /**
     * Same as setImageUri, so images set through the Uri form also zoom with their real size.
     */
    @Override
    public void setImageURI(Uri uri) {
        setImageUri(uri == null ? null : uri.toString());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        if (mAttacher != null) {
            canvas.concat(mAttacher.getDrawMatrix());
        }
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAttacher != null) {
            mAttacher.cancelFling();
        }
        super.onDetachedFromWindow();
    }
}
