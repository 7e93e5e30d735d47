/*
 * Connects StudentDetailActivity's annotated view fields and click handlers to the views of its
 * layout. bind lets the BaseStudyActivity binder handle the superclass bindings first. It then
 * looks up each id through the ButterKnife Finder, casts the view to the field's type and stores
 * it on the target. Five views also get a DebouncingOnClickListener that forwards taps to an
 * activity method. unbind clears the same fields after the superclass clears its own, and bind
 * must run after the layout is set because every lookup here is required.
 */
package com.valvitro.app.ui.contacts;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.valvitro.app.widget.NoSildeListView;

/**
 * T is bounded by StudentDetailActivity so bind can write that class's package-private fields
 * directly and call its click methods.
 */
public class StudentDetailActivity$$ViewBinder<T extends StudentDetailActivity> extends BaseStudyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Superclass bindings are made before this class's, and unbind likewise calls super before
        // clearing these fields.
        super.bind(finder, target, source);
        // One local is reused for every lookup; each findRequiredView overwrites it before the
        // cast or listener that follows.
        View view;
        // findRequiredView fails when source has no view with this id; the quoted text names the
        // field or method so the failure points at the binding that could not be met.
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        // castView casts the found view to the field's declared type, TextView here, and reuses
        // the same description if the view is of another type.
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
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
        view = finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
        target.mTvSignature = finder.castView(view, R.id.tv_signature, "field 'mTvSignature'");
        view = finder.findRequiredView(source, R.id.img_1, "field 'mImg1'");
        target.mImg1 = finder.castView(view, R.id.img_1, "field 'mImg1'");
        view = finder.findRequiredView(source, R.id.img_2, "field 'mImg2'");
        target.mImg2 = finder.castView(view, R.id.img_2, "field 'mImg2'");
        view = finder.findRequiredView(source, R.id.img_3, "field 'mImg3'");
        target.mImg3 = finder.castView(view, R.id.img_3, "field 'mImg3'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        // The add button is both a field and a click target, so its description names both and the
        // listener goes on the same view the field receives.
        view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'contact'");
        target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
        // DebouncingOnClickListener ignores further clicks until the main thread has moved on from
        // the current one, so a fast double tap calls contact once rather than twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // target is final so this anonymous listener can capture it; each tap runs
                        // contact on the bound activity.
                        target.contact();
                    }
                });
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.lay_inner, "field 'mInner'");
        target.mInner = finder.castView(view, R.id.lay_inner, "field 'mInner'");
        view = finder.findRequiredView(source, R.id.tv_t1, "field 'mTvT1'");
        target.mTvT1 = finder.castView(view, R.id.tv_t1, "field 'mTvT1'");
        view = finder.findRequiredView(source, R.id.tv_d1, "field 'mTvD1'");
        target.mTvD1 = finder.castView(view, R.id.tv_d1, "field 'mTvD1'");
        view = finder.findRequiredView(source, R.id.layout_pics1, "field 'mLayoutPics1'");
        target.mLayoutPics1 = finder.castView(view, R.id.layout_pics1, "field 'mLayoutPics1'");
        view = finder.findRequiredView(source, R.id.tv_t2, "field 'mTvT2'");
        target.mTvT2 = finder.castView(view, R.id.tv_t2, "field 'mTvT2'");
        view = finder.findRequiredView(source, R.id.tv_d2, "field 'mTvD2'");
        target.mTvD2 = finder.castView(view, R.id.tv_d2, "field 'mTvD2'");
        view = finder.findRequiredView(source, R.id.layout_pics2, "field 'mLayoutPics2'");
        target.mLayoutPics2 = finder.castView(view, R.id.layout_pics2, "field 'mLayoutPics2'");
        view = finder.findRequiredView(source, R.id.tv_t3, "field 'mTvT3'");
        target.mTvT3 = finder.castView(view, R.id.tv_t3, "field 'mTvT3'");
        view = finder.findRequiredView(source, R.id.tv_d3, "field 'mTvD3'");
        target.mTvD3 = finder.castView(view, R.id.tv_d3, "field 'mTvD3'");
        view = finder.findRequiredView(source, R.id.layout_pics3, "field 'mLayoutPics3'");
        target.mLayoutPics3 = finder.castView(view, R.id.layout_pics3, "field 'mLayoutPics3'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
        view = finder.findRequiredView(source, R.id.specialtylist, "field 'mSpecialtylist'");
        target.mSpecialtylist = finder.castView(view, R.id.specialtylist, "field 'mSpecialtylist'");
        view = finder.findRequiredView(source, R.id.list_layout, "field 'mListLayout'");
        target.mListLayout = finder.castView(view, R.id.list_layout, "field 'mListLayout'");
        view = finder.findRequiredView(source, R.id.tv_lahei, "field 'mTvLahei'");
        target.mTvLahei = finder.castView(view, R.id.tv_lahei, "field 'mTvLahei'");
        // layout_jiubao, layout_share, layout_lahei and layout_zixun have no field, so each is
        // looked up only to attach its listener and is not stored on the target.
        view = finder.findRequiredView(source, R.id.layout_jiubao, "method 'report'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.report();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_share, "method 'onGoClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onGoClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_lahei, "method 'lahei'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.lahei();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_zixun, "method 'startChat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.startChat();
                    }
                });
    }

    /**
     * Only field references are cleared here; the listeners set in bind stay on the views, which
     * this method does not touch.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mContentTitle = null;
        target.mActionToolbar = null;
        target.mImgUserIcon = null;
        target.mTvName = null;
        target.mTvGrades = null;
        target.mTvSchool = null;
        target.mTvSignature = null;
        target.mImg1 = null;
        target.mImg2 = null;
        target.mImg3 = null;
        target.mListView = null;
        target.mBtnAdd = null;
        target.mScrollView = null;
        target.mInner = null;
        target.mTvT1 = null;
        target.mTvD1 = null;
        target.mLayoutPics1 = null;
        target.mTvT2 = null;
        target.mTvD2 = null;
        target.mLayoutPics2 = null;
        target.mTvT3 = null;
        target.mTvD3 = null;
        target.mLayoutPics3 = null;
        target.mLoading = null;
        target.mSpecialtylist = null;
        target.mListLayout = null;
        target.mTvLahei = null;
    }
}
