package io.rong.imkit;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The conversation list shown on the messages tab. Each call gives a new fragment, so a host
 * fragment created again never meets an instance another fragment manager still holds.
 */
public class MyConversationListFragment extends ConversationListFragment {

    public static MyConversationListFragment getInstance() {
        return new MyConversationListFragment();
    }
}
