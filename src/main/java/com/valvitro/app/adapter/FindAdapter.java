/*
 * Shows each Find as a row with the user's avatar, its text content and a nested list of images.
 * For every bound row it builds a new FindImageAdapter over that find's images and sets it on the
 * row's inner RecyclerView. The image data therefore goes from the Find straight to the nested
 * adapter, and this class only holds the list of finds.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.study.client.dao.bean.Find;
import com.valvitro.app.R;

import java.util.List;

/**
 * 描述：发现Adapter
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {

    Context mContext;
    List<Find> mFinds;

    public FindAdapter(Context context, List<Find> finds) {
        mContext = context;
        mFinds = finds;
    }

    @Override
    public FindAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_find, parent, false);
        return new FindAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindAdapter.ViewHolder holder, int position) {
        Find find = mFinds.get(position);
        // The avatar string is parsed directly into a Uri and handed to the drawee view to load.
        holder.mUserImage.setImageURI(Uri.parse(find.getUser().getAvatar()));
        holder.mFindContent.setText(find.getContent());
        // The content view is hidden when the content is null or empty, so a find with only images
        // shows no blank text line.
        holder.mFindContent.setVisibility(TextUtils.isEmpty(find.getContent()) ? View.GONE : View.VISIBLE);
        // A new inner adapter is made on every bind, so a recycled row is given this find's images
        // rather than those of the find it showed before.
        FindImageAdapter adapter = new FindImageAdapter(mContext, find.getImages());
        holder.mFindPic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mFinds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.user_image) SimpleDraweeView mUserImage;
        @Bind(R.id.find_content) TextView       mFindContent;
        @Bind(R.id.find_link) TextView          mFindLink;
        @Bind(R.id.find_pic) RecyclerView       mFindPic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
