/*
 * Stand-in for RongCloud IM Kit's io.rong.imkit.fragment.ConversationListFragment (the kit is
 * served by no registry here): lists the signed-in user's conversations (from the local IM client)
 * of the types named in the rong://<package>/conversationlist?<type>=<aggregate> uri, and opens the
 * chat of a tapped row. Aggregation is not done: only private chats exist on this device.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ConversationListAdapter mAdapter;
    private Uri mUri;

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    public ConversationListAdapter getAdapter() {
        return mAdapter;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new ConversationListAdapter(RongContext.getInstance());
        }
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation> shown = new ArrayList<>();
        for (Conversation conversation : RongIM.getInstance().getRongIMClient().getConversationList()) {
            if (mUri == null || mUri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                shown.add(conversation);
            }
        }
        mAdapter.setConversations(shown);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = mAdapter.getItem(position);
        UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(),
                userInfo != null ? userInfo.getName() : conversation.getTargetId());
    }
}
