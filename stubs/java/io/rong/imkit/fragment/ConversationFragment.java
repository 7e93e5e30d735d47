/*
 * Stand-in for RongCloud IM Kit's io.rong.imkit.fragment.ConversationFragment (the kit is served by
 * no registry here): the chat with the target named in the hosting activity's uri
 * (rong://<package>/conversation/<type>?targetId=…&title=…). It lists the messages kept by the local
 * IM client, sends typed ones, and hands a tap on the other user's portrait to RongIM's
 * ConversationBehaviorListener. Views are built in code, with the ids android.R.id.list (messages),
 * edit (input), button1 (send) and, in each row, icon (portrait), text1 (name, time), text2 (text).
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.RongIM;
import io.rong.imkit.util.TimeUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mTitle;
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private EditText mInput;
    private int mDp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = uri.getQueryParameter("targetId");
        mTitle = uri.getQueryParameter("title");
        mDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageAdapter();
        listView.setAdapter(mAdapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setPadding(6 * mDp, 6 * mDp, 6 * mDp, 6 * mDp);
        mInput = new EditText(getActivity());
        mInput.setId(android.R.id.edit);
        bar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        mMessages.clear();
        mMessages.addAll(RongIM.getInstance().getRongIMClient().getHistoryMessages(mConversationType, mTargetId));
        mAdapter.notifyDataSetChanged();
    }

    private void sendText() {
        String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (RongIM.getInstance().getRongIMClient().sendMessage(mConversationType, mTargetId, text) != null) {
            mInput.setText("");
            refresh();
        }
    }

    /** The other user as RongIM knows him, else his id with the title of the uri. */
    private UserInfo getTargetInfo() {
        UserInfo userInfo = RongIM.getInstance().getUserInfo(mTargetId);
        return userInfo != null ? userInfo : new UserInfo(mTargetId, mTitle, null);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /** 1 for a message the signed-in user sent, 0 for one he received. */
        @Override
        public int getItemViewType(int position) {
            return mTargetId.equals(getItem(position).getSenderUserId()) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            boolean sent = getItemViewType(position) == 1;
            View view = convertView != null ? convertView : newView(sent);
            Message message = getItem(position);
            UserInfo sender = sent ? RongIM.getInstance().getUserInfo(message.getSenderUserId()) : getTargetInfo();

            SimpleDraweeView portrait = (SimpleDraweeView) view.findViewById(android.R.id.icon);
            TextView name = (TextView) view.findViewById(android.R.id.text1);
            TextView content = (TextView) view.findViewById(android.R.id.text2);
            portrait.setImageURI(sender != null ? sender.getPortraitUri() : null);
            name.setText((sender != null ? sender.getName() : message.getSenderUserId()) + "  " + TimeUtils.formatTime(message.getSentTime()));
            content.setText(message.getContent());
            return view;
        }

        private View newView(boolean sent) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setPadding(10 * mDp, 6 * mDp, 10 * mDp, 6 * mDp);

            SimpleDraweeView portrait = new SimpleDraweeView(getActivity());
            LinearLayout texts = new LinearLayout(getActivity());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setGravity(sent ? Gravity.END : Gravity.START);
            texts.setPadding(8 * mDp, 0, 8 * mDp, 0);
            TextView name = new TextView(getActivity());
            name.setTextSize(12);
            texts.addView(name);
            TextView content = new TextView(getActivity());
            content.setTextSize(16);
            content.setPadding(10 * mDp, 6 * mDp, 10 * mDp, 6 * mDp);
            content.setBackgroundColor(sent ? 0xFFD4ECFF : 0xFFEEEEEE);
            texts.addView(content);

            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(40 * mDp, 40 * mDp);
            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (sent) {
                row.addView(texts, textsParams);
                row.addView(portrait, portraitParams);
            } else {
                row.addView(portrait, portraitParams);
                row.addView(texts, textsParams);
                portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                        if (listener != null) {
                            listener.onUserPortraitClick(getActivity(), mConversationType, getTargetInfo());
                        }
                    }
                });
            }
            portrait.setId(android.R.id.icon);
            name.setId(android.R.id.text1);
            content.setId(android.R.id.text2);
            return row;
        }
    }
}
