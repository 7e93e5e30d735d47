/*
 * Stand-in for RongCloud IM SDK's io.rong.imlib.model.Message (the SDK is served by no registry
 * here): one text message of a conversation.
 */
package io.rong.imlib.model;

public class Message {
    private String mSenderUserId;
    private String mContent;
    private long mSentTime;

    public Message(String senderUserId, String content, long sentTime) {
        mSenderUserId = senderUserId;
        mContent = content;
        mSentTime = sentTime;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    /** The message text. */
    public String getContent() {
        return mContent;
    }

    /** In milliseconds. */
    public long getSentTime() {
        return mSentTime;
    }
}
