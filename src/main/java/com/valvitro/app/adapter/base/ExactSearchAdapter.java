/*
 * Fills a ListView with Contacts search results. Each row shows an avatar, name, school and a
 * count tag, and tapping it opens StudentDetailActivity with the contact's id. Rows are recycled
 * through a ViewHolder kept in the view's tag. The list reference can be swapped or shrunk, and
 * each change is followed by notifyDataSetChanged so the ListView redraws.
 */
package com.valvitro.app.adapter.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.utils.FrescoUtils;

import java.util.List;

@SuppressLint("DefaultLocale")
public class ExactSearchAdapter extends BaseAdapter {
    private List<Contacts> data;
    private Context ct;

    public ExactSearchAdapter(Context ct, List<Contacts> datas) {
        this.ct = ct;
        this.data = datas;
    }

    // 更新刷新list
    public void updateListView(List<Contacts> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    // 删除item
    public void remove(Contacts user) {
        this.data.remove(user);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row inflates the layout and looks up its children. A recycled row gets the
        // cached holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ct).inflate(R.layout.search_city_item_noswip, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (SimpleDraweeView) convertView.findViewById(R.id.img_contanct);
            viewHolder.column_title = (TextView) convertView.findViewById(R.id.column_title);
            viewHolder.mTvDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
            viewHolder.mTvTag = (TextView) convertView.findViewById(R.id.item_tag);
            viewHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Contacts contactsBean = data.get(position);
        String name = contactsBean.getName();
        contactsBean.getFirstPY();

        // The head image string is parsed into a Uri and handed to FrescoUtils to show as the list
        // thumbnail.
        FrescoUtils.showListItemThumb(ct, Uri.parse(contactsBean.getHeadImg()), viewHolder.mImageView);

        // The listener is set again on every getView because a recycled row may now show another
        // contact.
        viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ct.startActivity(new Intent(ct,StudentDetailActivity.class)
                        .putExtra("id", String.valueOf(contactsBean.getId())));
            }
        });

        // The out count becomes text by string concatenation, and the tag appears only when the
        // count is above zero. For example, 3 shows "3" and 0 hides it.
        viewHolder.mTvTag.setText(""+contactsBean.getOut());
        viewHolder.mTvTag.setVisibility(contactsBean.getOut() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.mTvDescribe.setText(contactsBean.getSchoolName());
        viewHolder.column_title.setText(name);
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView mImageView;
        TextView column_title;
        TextView mTvTag;
        TextView mTvDescribe;
        RelativeLayout mRelativeLayout;
    }
}
