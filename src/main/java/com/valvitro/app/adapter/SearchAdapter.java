/*
 * ListView adapter that shows UserInfos search results with a name and a portrait. Tapping a row
 * opens a RongIM private chat with that user, keyed by the user id as a string. Rows from
 * list_seach_item are reused through convertView, but their child views are looked up again on
 * each getView call.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.R;

import io.rong.imkit.RongIM;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserInfos> mUsers;
    private LayoutInflater mInflater;
    private onSearchChageLinsiter mOnSearchChageLinsiter;
    private TextView mMsg;
    private boolean isTeacher;

    public void setOnSearchChageLinsiter(onSearchChageLinsiter onSearchChageLinsiter) {
        this.mOnSearchChageLinsiter = onSearchChageLinsiter;
    }

    public SearchAdapter(Context context, List<UserInfos> users, TextView msg) {
        this.mContext = context;
        this.mUsers = users;
        this.mMsg = msg;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public UserInfos getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.list_seach_item, null);
        }

        TextView nameView = (TextView) convertView.findViewById(R.id.user_name);
        SimpleDraweeView iconView = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);

        nameView.setText(mUsers.get(position).getUsername());
        // A user without a head image has a null portrait, which Uri.parse would throw on.
        String portrait = mUsers.get(position).getPortrait();
        iconView.setImageURI(portrait == null ? null : Uri.parse(portrait));
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.layout_item);

        // Each bind sets a new listener, so a reused row opens the chat for its current position
        // rather than the one it showed before.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is started only when RongIM.getInstance returns an instance; otherwise
                // the tap does nothing.
                if(RongIM.getInstance() != null)
                    RongIM.getInstance().startPrivateChat(mContext,String.valueOf(mUsers.get(position).getUserid()), mUsers.get(position).getUsername());
            }
        });

        return convertView;
    }

    /**
     * Callback for changes to the search; it can be registered through setOnSearchChageLinsiter.
     */
    public interface onSearchChageLinsiter {
        void onSearchChage();
    }
}
