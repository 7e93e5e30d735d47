/*
 * Loads images into Fresco SimpleDraweeViews with a capped decode size. Each public show method
 * picks fixed dp dimensions for one kind of thumbnail and delegates to imageThumb. imageThumb
 * converts those dimensions to pixels, builds a resized ImageRequest and attaches a new controller
 * to the view.
 */
package com.valvitro.app.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtils {

    private static void imageThumb(Context context,Uri uri,SimpleDraweeView draweeView,int width,int height){
        // ResizeOptions lets Fresco downsample the decoded image toward the dip2px pixel sizes, so
        // the same dp values yield larger bitmaps on denser screens.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions( DensityUtil.dip2px(context,width), DensityUtil.dip2px(context,height))).build();
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(draweeView.getController())
                        .setAutoPlayAnimations(true)
                        .setControllerListener(new BaseControllerListener<ImageInfo>())
                        .build();
        draweeView.setController(controller);
    }


    public static void showListItemThumb(Context context,Uri uri,SimpleDraweeView draweeView){
        imageThumb(context,uri,draweeView,40,40);
    }

    public static void showUserHeadThumb(Context context,Uri uri,SimpleDraweeView draweeView){
        imageThumb(context,uri,draweeView,60,60);
    }

    public static void showEssayThumb(Context context,Uri uri,SimpleDraweeView draweeView){
        imageThumb(context,uri,draweeView,65,65);
    }

    public static void showSubHeadThumb(Context context,Uri uri,SimpleDraweeView draweeView){
        imageThumb(context,uri,draweeView,36,36);
    }

    public static void showBannerThumb(Context context,Uri uri,SimpleDraweeView draweeView){
        // Banners are the only non-square size here, 100 by 60 dp.
        imageThumb(context,uri,draweeView,100,60);
    }

}
