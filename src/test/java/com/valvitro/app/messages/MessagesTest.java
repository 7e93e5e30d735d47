/*
 * Exercises the messages tab, the official notices and the chat screens under Robolectric, with a
 * teacher or a student signed in. Messages are put into the IM client with send, tabs are switched
 * with tab, and rows are found by their text through row and texts. One test routes RxJava's
 * computation scheduler onto the main looper so that a 10-second poll can be advanced on the
 * Robolectric clock; restoreSchedulers undoes that after every test. Chats are reached through an
 * implicit intent, which startChat resolves to a concrete class before startNext starts it.
 * StubServer is used to make single notice requests fail and to take the server offline.
 */
package com.valvitro.app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.study.client.dao.DemoContext;
import com.valvitro.app.AppTestBase;
import com.valvitro.app.R;
import com.valvitro.app.ui.contacts.ConversationActivity;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.ui.contacts.TeacherDetailActivity;
import com.valvitro.app.ui.index.IndexSearchActivity;
import com.valvitro.app.ui.index.LanXinNoticeActivity;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.stub.server.StubServer;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

/**
 * The messages jobs: the messages tab with its official-notice header, the official notice list,
 * the chat search and the chat, each run from the signed-in main screen.
 */
public class MessagesTest extends AppTestBase {

    /** Puts the original computation scheduler back for the other tests of this sandbox. */
    @After
    public void restoreSchedulers() {
        // Runs after every test, including those that never installed the hook. Clearing the
        // plugin hook first lets Schedulers.reset rebuild the default computation scheduler.
        RxJavaPlugins.getInstance().reset();
        Schedulers.reset();
    }

    /**
     * BlankFragment polls with Observable.interval on RxJava's computation scheduler, which counts
     * real time. Here that scheduler posts to the main looper instead, so the poll is driven by
     * Robolectric's clock like the rest of the app.
     */
    private static void computationOnRobolectricClock() {
        // RxJava 1 refuses to register a second schedulers hook, so the old one is cleared first.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getComputationScheduler() {
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
        // Without this reset, the computation scheduler already created would stay in use and the
        // hook would have no effect.
        Schedulers.reset();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a tab and lets the main looper swap the fragment in. */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling runs the fragment transaction the tab click queued, so the tab's views can be
        // found right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the contacts tab, which stores the contacts in the local database. */
    private static void openContacts(MainActivity main) {
        tab(main, R.id.tab_contacts);
        // Student 11 appearing in DemoContext shows the contacts were stored; the chat title and
        // the chat search below read these stored user infos.
        waitFor(() -> DemoContext.getInstance().getUserInfosById("11") != null);
    }

    private static void send(String targetId, String text) {
        // Creates a private conversation with the given id, so the messages tab has a row for it.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, text);
    }

    private static ListView conversations(Activity main) {
        // Narrows the lookup to the android.R.id.list inside id_content_layou.
        return (ListView) main.findViewById(R.id.id_content_layou).findViewById(android.R.id.list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list whose texts contain the given one, or null. */
    private static View row(ListView list, String text) {
        // Builds a fresh view for each adapter position with no convert view, so rows off screen
        // are checked too. The view returned is not one of the list's children, and the first
        // match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (texts(view).contains(text)) {
                return view;
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Depth-first: each TextView, EditText and Button included, adds its text plus a newline.
        // Groups add their children in order; other views add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** startNext for the rong:// intent of startPrivateChat, resolved to its activity as the system does. */
    private static Activity startChat(Activity from) {
        // Unlike get, peek leaves the intent queued. Giving it an explicit class lets startNext
        // build the resolved activity from that same intent.
        Intent next = shadowOf(from).peekNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
        next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return startNext(from);
    }

    @Test
    public void messagesTabListsTheChatsUnderPolledCachedNotice() {
        // Must run before MainActivity starts, so that the poll's interval is created on the
        // hooked scheduler.
        computationOnRobolectricClock();
        signIn("13800000001", true);
        MainActivity main = startMain();
        send("11", "早上好");
        tab(main, R.id.tab_message);
        ListView list = conversations(main);
        waitFor(() -> list.getCount() == 1);
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.ic_xinglanguangfan)).getHierarchy().hasPlaceholderImage());

        // Nothing cached yet: the header keeps its default until the first poll, 10 s on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("暂无官方通知", text(main, R.id.rc_conversation_content));
        // 9 s plus 1 s reaches the first poll at 10 s; the notice title and its date then fill the
        // header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(main, R.id.rc_conversation_content).equals("暑期系统维护通知"));
        assertEquals("2024-07-18", text(main, R.id.rc_conversation_time));

        // The next start shows the cached notice before any poll.
        MainActivity again = startMain();
        assertEquals("暑期系统维护通知", text(again, R.id.rc_conversation_content));
        // The header row opens LanXinNoticeActivity.
        again.findViewById(R.id.item_data_guanfan).performClick();
        assertEquals(LanXinNoticeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void officialNoticesNewestFirstAndPullToRefreshReplacesTheList() {
        signIn("13900000011", false);
        LanXinNoticeActivity notices = Robolectric.buildActivity(LanXinNoticeActivity.class).setup().get();
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) notices.findViewById(R.id.notice_list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 3);
        String screen = screenText(notices);
        // The positions of the three titles in the screen text must rise in this order, newest
        // first.
        assertTrue(screen, screen.indexOf("暑期系统维护通知") < screen.indexOf("招生公告发布规范")
                && screen.indexOf("招生公告发布规范") < screen.indexOf("欢迎使用校园招生助手"));

        // A pull refresh must replace the list, not append to it: the count stays at 3.
        list.refresh();
        waitFor(() -> !list.isRefresh());
        assertEquals(3, list.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void chatSearchFindsChattedContactsByNameAndOpensTheChat() {
        signIn("13800000001", true);
        MainActivity main = startMain();
        openContacts(main);
        send("11", "在吗");
        tab(main, R.id.tab_message);
        main.findViewById(R.id.et_msg_search).performClick();
        IndexSearchActivity search = (IndexSearchActivity) startNext(main);
        EditText box = (EditText) search.findViewById(R.id.et_name_search);
        // Searching with an empty box shows the prompt to enter a keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(screenText(search).contains("请输入关键字"));

        ListView list = (ListView) search.findViewById(R.id.list);
        // The chatted contacts load in the background; typing again finds them once loaded.
        waitFor(() -> {
            // The text is set again on each check, so that once the chatted contacts have loaded,
            // the next text change finds them.
            box.setText("雷");
            return list.getCount() == 1;
        });
        // 韩梅梅 is a contact, but not one chatted with.
        box.setText("韩");
        // With no hit, the list is empty and the no-result message shows.
        assertEquals(0, list.getCount());
        assertTrue(screenText(search).contains("未找到此内容对应的搜索结果"));
        box.setText("李");
        // The row's layout_item click queues the chat intent that startChat resolves.
        row(list, "李雷").findViewById(R.id.layout_item).performClick();
        Activity chat = startChat(search);
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("11", chat.getIntent().getData().getQueryParameter("targetId"));
    }

    @Test
    public void chatFromContactRowShowsProfileTitleSendsAndOpensStudentDetail() {
        signIn("13800000001", true);
        MainActivity main = startMain();
        openContacts(main);
        ListView contacts = (ListView) main.findViewById(R.id.list);
        waitFor(() -> row(contacts, "李雷") != null);
        row(contacts, "李雷").findViewById(R.id.layout_item).performClick();
        Activity chat = startChat(main);
        // The chat title joins the name, the school and the school type from the stored profile.
        assertEquals("李雷(北京市第四中学 高中)", text(chat, R.id.content_title));

        ((EditText) chat.findViewById(android.R.id.edit)).setText("你好，想了解招生");
        // android.R.id.edit and button1 are the chat's input box and send button.
        chat.findViewById(android.R.id.button1).performClick();
        waitFor(() -> screenText(chat).contains("你好，想了解招生"));

        // The action_user menu item opens the detail of the chat's target id.
        shadowOf(chat).clickMenuItem(R.id.action_user);
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(StudentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("id"));

        tab(main, R.id.tab_message);
        ListView list = conversations(main);
        waitFor(() -> list.getCount() == 1);
        // Back on the messages tab, the row holding the sent text also shows the contact's name.
        String shown = texts(row(list, "你好，想了解招生"));
        assertTrue(shown, shown.contains("李雷"));
    }

    @Test
    public void studentOpensChatFromConversationRowAndItsMenuOpensTeacherDetail() {
        signIn("13900000011", false);
        MainActivity main = startMain();
        // The student messages teacher 1 first, so that the conversation row exists.
        send("1", "老师好");
        tab(main, R.id.tab_message);
        ListView list = conversations(main);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(row(list, "老师好"), 0, 0);
        Activity chat = startChat(main);
        assertEquals("1", chat.getIntent().getData().getQueryParameter("targetId"));

        // For a teacher target, the same menu item opens TeacherDetailActivity.
        shadowOf(chat).clickMenuItem(R.id.action_user);
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void officialNoticesRefreshEndsWhenRefusedFailedOrOffline() {
        signIn("13900000011", false);
        LanXinNoticeActivity notices = Robolectric.buildActivity(LanXinNoticeActivity.class).setup().get();
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) notices.findViewById(R.id.notice_list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 3);
        // A refused answer (status 200) and a server error (500) must each end the refresh.
        for (int status : new int[]{200, 500}) {
            StubServer.failNext("teacher/notic/officialList", status);
            list.refresh();
            waitFor(() -> !list.isRefresh());
        }
        // With the server stopped, the refresh must still end. The server is started again before
        // the asserts, for the tests that follow.
        StubServer.stop();
        list.refresh();
        waitFor(() -> !list.isRefresh());
        StubServer.start();
        // The failure message shows while the three notices already loaded stay in the list.
        assertTrue(screenText(notices).contains("抱歉，加载失败"));
        assertEquals(3, list.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void anOfficialNoticeRowShownAgainForAnotherNoticeStartsCollapsed() {
        signIn("13900000011", false);
        LanXinNoticeActivity notices = Robolectric.buildActivity(LanXinNoticeActivity.class).setup().get();
        RecyclerView list = ((PullLoadMoreRecyclerView) notices.findViewById(R.id.notice_list)).getRecyclerView();
        waitFor(() -> list.getChildCount() == 3);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        ExpandableTextView body = (ExpandableTextView) holder.itemView.findViewById(R.id.expandableTextView);
        TextView toggle = (TextView) holder.itemView.findViewById(R.id.expand_collapse);
        // Expands the first row; one second of clock lets the expansion finish before it is
        // checked.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(body.isExpanded());
        // the row is recycled for another notice, as a scroll does
        list.getAdapter().bindViewHolder(holder, 2);
        // After rebinding to position 2, the body is collapsed and the toggle shows its collapsed
        // label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!body.isExpanded());
        assertEquals("全部", toggle.getText().toString());
    }
}
