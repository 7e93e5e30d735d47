/*
 * Stand-in for RongCloud IM SDK's io.rong.imlib.model.Conversation (the SDK is served by no
 * registry here): one conversation of the signed-in user with a target, with its newest message.
 */
package io.rong.imlib.model;

public class Conversation {
    private ConversationType mConversationType;
    private String mTargetId;
    private String mLatestMessage;
    private long mSentTime;

    public Conversation(ConversationType conversationType, String targetId, String latestMessage, long sentTime) {
        mConversationType = conversationType;
        mTargetId = targetId;
        mLatestMessage = latestMessage;
        mSentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** Text of the newest message. */
    public String getLatestMessage() {
        return mLatestMessage;
    }

    /** Time of the newest message, in milliseconds. */
    public long getSentTime() {
        return mSentTime;
    }

    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        SYSTEM("system"),
        PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service");

        private final String mName;

        ConversationType(String name) {
            mName = name;
        }

        /** The name used in rong:// uris, e.g. "private". */
        public String getName() {
            return mName;
        }
    }
}
