/*
 * Binds the four views of a find row to the matching FindAdapter.ViewHolder fields: the user
 * image, the content text, the link text and the picture list. unbind clears all four again. Each
 * lookup is required, so list_item_find has to contain all four ids or binding fails at the first
 * one missing.
 */
package com.valvitro.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class FindAdapter$ViewHolder$$ViewBinder<T extends FindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_image, "field 'mUserImage'");
        target.mUserImage = finder.castView(view, R.id.user_image, "field 'mUserImage'");
        view = finder.findRequiredView(source, R.id.find_content, "field 'mFindContent'");
        target.mFindContent = finder.castView(view, R.id.find_content, "field 'mFindContent'");
        view = finder.findRequiredView(source, R.id.find_link, "field 'mFindLink'");
        target.mFindLink = finder.castView(view, R.id.find_link, "field 'mFindLink'");
        view = finder.findRequiredView(source, R.id.find_pic, "field 'mFindPic'");
        target.mFindPic = finder.castView(view, R.id.find_pic, "field 'mFindPic'");
    }

    @Override public void unbind(T target) {
        target.mUserImage = null;
        target.mFindContent = null;
        target.mFindLink = null;
        target.mFindPic = null;
    }
}
