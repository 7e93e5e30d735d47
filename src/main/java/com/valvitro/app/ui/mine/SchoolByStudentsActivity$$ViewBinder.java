/*
 * Binds the activity's view fields and click handlers to the views of its inflated layout, after
 * the base activity binder has bound its own. `bind` looks up each required view by id, casts it
 * to the field's type and stores it in the target. For the clickable views it also attaches a
 * debouncing listener that forwards the click to a method of the target. `unbind` runs the base
 * unbind and then nulls every field this binder set.
 */
package com.valvitro.app.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The type parameter lets the same binder serve any subclass of the activity, since `bind` and
 * `unbind` only touch fields and methods declared on it.
 */
public class SchoolByStudentsActivity$$ViewBinder<T extends SchoolByStudentsActivity>
	extends BaseStudyActivity$$ViewBinder<T>
{
	
	@Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		// The base binder runs first, so the fields declared by the base activity are bound before
		// the ones here.
		super.bind(finder, target, source);
		View view;
		// `findRequiredView` stops binding with an error that quotes the description string when
		// the id is absent from `source`. `castView` then casts the view to the declared field
		// type.
		target.mContentTitle =
		finder.castView(finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'"), R.id.content_title, "field 'mContentTitle'");
		target.mActionToolbar =
		finder.castView(finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'"), R.id.action_toolbar, "field 'mActionToolbar'");
		target.mLayoutItem =
		finder.castView(finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'"), R.id.layout_item, "field 'mLayoutItem'");
		target.mTvProvince =
		finder.castView(finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'"), R.id.tv_province, "field 'mTvProvince'");
		target.mTvCity =
		finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'"), R.id.tv_city, "field 'mTvCity'");
		target.mTvCategory =
		finder.castView(finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'"), R.id.tv_category, "field 'mTvCategory'");
		// The view is kept in a local so that one lookup serves both the field and the click
		// listener, which is why the description names both.
		view = finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'likeTime'");
		target.mTvTimeStart =
		finder.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'");
		
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled. The start and end views both call `likeTime`, which tells them apart by the
		// clicked view's id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.likeTime(p1);
			}
		});

		view = finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'likeTime'");
		target.mTvTimeEnd =
		finder.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.likeTime(p1);
			}
		});

		target.mTvSchool =
		finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
		view = finder.findRequiredView(source, R.id.tv_teach_type, "field 'mTvTeachType' and method 'likeTeach'");
		target.mTvTeachType =
		finder.castView(view, R.id.tv_teach_type, "field 'mTvTeachType'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				// `likeTeach` takes no argument, so the clicked view is not passed on.
				target.likeTeach();
			}
		});

		target.mEditCount =
		finder.castView(finder.findRequiredView(source, R.id.edit_count, "field 'mEditCount'"), R.id.edit_count, "field 'mEditCount'");
		target.mScrollView =
		finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
		target.mLabelProvince =
		finder.castView(finder.findRequiredView(source, R.id.label_province, "field 'mLabelProvince'"), R.id.label_province, "field 'mLabelProvince'");
		target.mLabelCity =
		finder.castView(finder.findRequiredView(source, R.id.label_city, "field 'mLabelCity'"), R.id.label_city, "field 'mLabelCity'");
		target.mLabelCategory =
		finder.castView(finder.findRequiredView(source, R.id.label_category, "field 'mLabelCategory'"), R.id.label_category, "field 'mLabelCategory'");
		target.mLabelSchool =
		finder.castView(finder.findRequiredView(source, R.id.label_school, "field 'mLabelSchool'"), R.id.label_school, "field 'mLabelSchool'");
		target.mLabelTeach =
		finder.castView(finder.findRequiredView(source, R.id.label_teach, "field 'mLabelTeach'"), R.id.label_teach, "field 'mLabelTeach'");
		target.mLabelCount =
		finder.castView(finder.findRequiredView(source, R.id.label_count, "field 'mLabelCount'"), R.id.label_count, "field 'mLabelCount'");
		view = finder.findRequiredView(source, R.id.btn_add_course, "field 'mBtnAddCourse' and method 'onAddCourseSubmit'");
		target.mBtnAddCourse =
		finder.castView(view, R.id.btn_add_course, "field 'mBtnAddCourse'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onAddCourseSubmit();
			}
		});

		target.mLayoutTeachtype =
		finder.castView(finder.findRequiredView(source, R.id.layout_teachtype, "field 'mLayoutTeachtype'"), R.id.layout_teachtype, "field 'mLayoutTeachtype'");
		// This row and the three after it are bound only for their clicks. No field holds them, so
		// `unbind` has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.layout_province, "method 'getProvince'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.getProvince();
			}
		});

		view = finder.findRequiredView(source, R.id.layout_city, "method 'getCity'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.getCity();
			}
		});

		view = finder.findRequiredView(source, R.id.layout_category, "method 'getCategory'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.getCategory();
			}
		});

		// The `layout_specialty` row opens the school picker through `getSchool`.
		view = finder.findRequiredView(source, R.id.layout_specialty, "method 'getSchool'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.getSchool();
			}
		});

	}

    @Override
    public void unbind(T target) {
		// Only field references are cleared. The click listeners stay attached to the views.
		super.unbind(target);
        target.mContentTitle = null;
		target.mActionToolbar = null;
		target.mLayoutItem = null;
		target.mTvProvince = null;
		target.mTvCity = null;
		target.mTvCategory = null;
		target.mTvTimeStart = null;
		target.mTvTimeEnd = null;
		target.mTvSchool = null;
		target.mTvTeachType = null;
		target.mEditCount = null;
		target.mScrollView = null;
		target.mLabelProvince = null;
		target.mLabelCity = null;
		target.mLabelCategory = null;
		target.mLabelSchool = null;
		target.mLabelTeach = null;
		target.mLabelCount = null;
		target.mBtnAddCourse = null;
		target.mLayoutTeachtype = null;
    }
}
