package com.valvitro.app.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitro.app.modle.contacts.NormalEntity;

import java.util.List;

/**
 * Grades list of the student detail: each row has the course name above and the score below, in
 * the system's two-line list item.
 * The list is held by reference, so the caller refills it and calls notifyDataSetChanged.
 */
public class GradesAdapter extends BaseAdapter {
    private Context mContext;
    private List<NormalEntity> mList;

    public GradesAdapter(Context context, List<NormalEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new ViewHolder();
            holder.mName = (TextView) convertView.findViewById(android.R.id.text1);
            holder.mValue = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NormalEntity entity = mList.get(position);
        holder.mName.setText(entity.getnName());
        holder.mValue.setText(entity.getValue());
        return convertView;
    }

    static class ViewHolder {
        TextView mName;
        TextView mValue;
    }
}
