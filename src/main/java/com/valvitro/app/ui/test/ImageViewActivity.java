/*
 * Loads the "image" extra URI into a PhotoView and slides the window content in from the top, with
 * a bottom slide set as the exit transition. Back presses finish through the window transition.
 */
package com.valvitro.app.ui.test;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.widget.photoview.PhotoView;

public class ImageViewActivity extends BaseStudyActivity {
    @Bind(R.id.imag_view)
    PhotoView mImagView;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android rejects requestFeature once content is added, so these window calls come before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Durations are in milliseconds, so each slide lasts nine seconds.
        getWindow().setEnterTransition(new Slide(Gravity.TOP).setDuration(9000));
        getWindow().setExitTransition(new Slide(Gravity.BOTTOM).setDuration(9000));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);
        mImagView.setImageURI(Uri.parse(getIntent().getStringExtra("image")));

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBackPressed() {
        // Runs the return transition, which defaults to the enter slide played in reverse, before
        // the activity closes.
        finishAfterTransition();
    }

}
