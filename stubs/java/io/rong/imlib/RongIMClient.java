/*
 * Stand-in for RongCloud IM SDK's io.rong.imlib.RongIMClient (the SDK is served by no registry
 * here). There is no IM server: connecting opens a session on this device only, and messages are
 * kept on this device in a SQLite database, so a conversation survives a restart and whoever signs
 * in on this device sees the messages sent to him here.
 * An IM token is "<user id>:<random hex>" (the backend issues it at login); the part before ':'
 * is the user id that connect reports.
 */
package io.rong.imlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();
    private static ConnectionStatusListener sConnectionStatusListener;

    private MessageDbHelper mDbHelper;
    private String mCurrentUserId;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /** Opens the message store; no session is open until connect. */
    public static void init(Context context) {
        sInstance.mDbHelper = new MessageDbHelper(context.getApplicationContext());
        sInstance.mCurrentUserId = null;
    }

    /**
     * Starts the session of the token's user: onSuccess(userId) for a token with a user id before
     * ':', onTokenIncorrect for an empty one, onError when init has not run.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (sInstance.mDbHelper == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return sInstance;
        }
        String userId = TextUtils.isEmpty(token) ? "" : token.split(":", 2)[0];
        if (userId.isEmpty()) {
            callback.onTokenIncorrect();
            return sInstance;
        }
        sInstance.mCurrentUserId = userId;
        sInstance.notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(userId);
        return sInstance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    /** The connected user's id, null when no session is open. */
    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /** Ends the session. */
    public void disconnect() {
        mCurrentUserId = null;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Test hook, not in the real SDK: with no server nothing can sign this user in elsewhere, so a
     * test calls this to end the session as the server does when another client signs in.
     */
    public void simulateKickedOffline() {
        mCurrentUserId = null;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    /**
     * One conversation per type and target that the signed-in user sent to or received from,
     * newest first. Empty when no session is open.
     */
    public List<Conversation> getConversationList() {
        Map<String, Conversation> conversations = new LinkedHashMap<>();
        String me = mCurrentUserId;
        if (me == null) {
            return new ArrayList<>(conversations.values());
        }
        Cursor cursor = mDbHelper.getReadableDatabase().rawQuery(
                "SELECT conversation_type, sender_id, target_id, content, sent_time FROM message"
                        + " WHERE sender_id = ? OR target_id = ? ORDER BY sent_time DESC, _id DESC",
                new String[]{me, me});
        try {
            while (cursor.moveToNext()) {
                String type = cursor.getString(0);
                String peer = me.equals(cursor.getString(1)) ? cursor.getString(2) : cursor.getString(1);
                String key = type + "/" + peer;
                if (!conversations.containsKey(key)) {
                    conversations.put(key, new Conversation(toType(type), peer, cursor.getString(3), cursor.getLong(4)));
                }
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(conversations.values());
    }

    /** The messages between the signed-in user and the target, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = new ArrayList<>();
        String me = mCurrentUserId;
        if (me == null || targetId == null) {
            return messages;
        }
        Cursor cursor = mDbHelper.getReadableDatabase().rawQuery(
                "SELECT sender_id, content, sent_time FROM message WHERE conversation_type = ?"
                        + " AND ((sender_id = ? AND target_id = ?) OR (sender_id = ? AND target_id = ?))"
                        + " ORDER BY sent_time, _id",
                new String[]{type.getName(), me, targetId, targetId, me});
        try {
            while (cursor.moveToNext()) {
                messages.add(new Message(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** Stores a text message from the signed-in user to the target; null when no session is open. */
    public Message sendMessage(Conversation.ConversationType type, String targetId, String content) {
        String me = mCurrentUserId;
        if (me == null) {
            return null;
        }
        long time = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("conversation_type", type.getName());
        values.put("sender_id", me);
        values.put("target_id", targetId);
        values.put("content", content);
        values.put("sent_time", time);
        mDbHelper.getWritableDatabase().insert("message", null, values);
        return new Message(me, content, time);
    }

    private void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (sConnectionStatusListener != null) {
            sConnectionStatusListener.onChanged(status);
        }
    }

    private static Conversation.ConversationType toType(String name) {
        return Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US));
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /** The client was used before RongIM.init. */
        IPC_DISCONNECT
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    private static class MessageDbHelper extends SQLiteOpenHelper {
        MessageDbHelper(Context context) {
            super(context, "rong_im_message.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_type TEXT,"
                    + " sender_id TEXT, target_id TEXT, content TEXT, sent_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
