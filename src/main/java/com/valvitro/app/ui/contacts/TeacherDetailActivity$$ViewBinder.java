/*
 * Binds the views of the teacher detail layout onto the matching fields of a TeacherDetailActivity
 * and routes taps on five of them to its handler methods. bind runs the parent binder first, then
 * looks up each id, casts it into its field, and for clickable ids attaches a debouncing listener
 * that calls back into the target. unbind clears the same fields after the parent unbind.
 */
package com.valvitro.app.ui.contacts;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

/**
 * Generic over T so a subclass of TeacherDetailActivity can reuse this binder. The fields it
 * writes have no access modifier on the activity, so the binder must sit in the same package to
 * reach them.
 */
public class TeacherDetailActivity$$ViewBinder<T extends TeacherDetailActivity> extends BaseStudyActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so the base activity's own views are in place before
        // these fields are filled.
        super.bind(finder, target, source);

        View view;
        // Each findRequiredView call makes binding fail if the id is absent from the layout; the
        // quoted text names the field or method affected in that failure.
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
        // One lookup serves both the field and its click handler, so the listener below is set on
        // the same view that is stored in mTvFucous.
        view = finder.findRequiredView(source, R.id.tv_fucous, "field 'mTvFucous' and method 'contact'");
        target.mTvFucous = finder.castView(view, R.id.tv_fucous, "field 'mTvFucous'");
        // Taps on the toolbar text go to contact(), which picks add or remove from the current
        // contact flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.contact();
            }
        });
        view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
        target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
        view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mImgUserIcon'");
        target.mImgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'mImgUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_grades, "field 'mTvGrades'");
        target.mTvGrades = finder.castView(view, R.id.tv_grades, "field 'mTvGrades'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
        view = finder.findRequiredView(source, R.id.img_1, "field 'mImg1'");
        target.mImg1 = finder.castView(view, R.id.img_1, "field 'mImg1'");
        view = finder.findRequiredView(source, R.id.img_2, "field 'mImg2'");
        target.mImg2 = finder.castView(view, R.id.img_2, "field 'mImg2'");
        view = finder.findRequiredView(source, R.id.img_3, "field 'mImg3'");
        target.mImg3 = finder.castView(view, R.id.img_3, "field 'mImg3'");
        // Same pattern as the toolbar text: the button is stored in mBtnAdd and its taps go to
        // follow().
        view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'follow'");
        target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.follow();
            }
        });
        view = finder.findRequiredView(source, R.id.lay_wz, "field 'lay_wz'");
        target.lay_wz = finder.castView(view, R.id.lay_wz, "field 'lay_wz'");
        view = finder.findRequiredView(source, R.id.lay_zs, "field 'lay_zs'");
        target.lay_zs = finder.castView(view, R.id.lay_zs, "field 'lay_zs'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
        view = finder.findRequiredView(source, R.id.lay_1, "field 'mLay1'");
        target.mLay1 = finder.castView(view, R.id.lay_1, "field 'mLay1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
        target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
        view = finder.findRequiredView(source, R.id.lay_2, "field 'mLay2'");
        target.mLay2 = finder.castView(view, R.id.lay_2, "field 'mLay2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
        target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
        view = finder.findRequiredView(source, R.id.lay_3, "field 'mLay3'");
        target.mLay3 = finder.castView(view, R.id.lay_3, "field 'mLay3'");
        view = finder.findRequiredView(source, R.id.tv_w1, "field 'mTvW1'");
        target.mTvW1 = finder.castView(view, R.id.tv_w1, "field 'mTvW1'");
        view = finder.findRequiredView(source, R.id.tv_w2, "field 'mTvW2'");
        target.mTvW2 = finder.castView(view, R.id.tv_w2, "field 'mTvW2'");
        view = finder.findRequiredView(source, R.id.tv_w3, "field 'mTvW3'");
        target.mTvW3 = finder.castView(view, R.id.tv_w3, "field 'mTvW3'");
        // mLoading is the loading overlay inside the layout, which initData hides once a detail
        // has been filled in.
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
        // Ids bound only for clicks get no field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.layout_jiubao, "method 'report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.report();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_share, "method 'onGoClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onGoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_zixun, "method 'startChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.startChat();
            }
        });
    }

    /**
     * Fields are nulled in the order they were bound; the click listeners attached in bind are not
     * removed here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mContentTitle = null;
        target.mTvFucous = null;
        target.mActionToolbar = null;
        target.mImgUserIcon = null;
        target.mTvName = null;
        target.mTvGrades = null;
        target.mTvSchool = null;
        target.mImg1 = null;
        target.mImg2 = null;
        target.mImg3 = null;
        target.mBtnAdd = null;
        target.lay_wz = null;
        target.lay_zs = null;
        target.mTv1 = null;
        target.mLay1 = null;
        target.mTv2 = null;
        target.mLay2 = null;
        target.mTv3 = null;
        target.mLay3 = null;
        target.mTvW1 = null;
        target.mTvW2 = null;
        target.mTvW3 = null;
        target.mLoading = null;
    }
}
