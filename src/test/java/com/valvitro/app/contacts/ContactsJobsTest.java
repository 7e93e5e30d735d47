/*
 * Drives the contacts screens end to end under Robolectric: each test signs in as a teacher or a
 * student, opens a screen through MainActivity or directly by intent, acts on it with the helpers
 * here, and checks both the views and what the server now holds. Server state is read through the
 * ContactsServer client that api() builds, blocking on the first answer so that the check runs on
 * the test thread after the UI waits are over. The tap helpers idle the main looper after each
 * click so that the next click registers. The started-activity helpers take the intent an activity
 * queued and build its target. StubServer is used both to read reports that were sent and to make
 * a single request fail.
 */
package com.valvitro.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnevio.core.RetrofitUtils;
import com.valvitro.app.AppTestBase;
import com.valvitro.app.R;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.ContactsOfTeacher;
import com.valvitro.app.modle.contacts.SearchRequest;
import com.valvitro.app.modle.contacts.StudentDetail;
import com.valvitro.app.modle.contacts.addAndDelRequest;
import com.valvitro.app.modle.contacts.detailRequest;
import com.valvitro.app.ui.account.DataListActivity;
import com.valvitro.app.ui.contacts.ContactsFragment;
import com.valvitro.app.ui.contacts.ContanctsFragmentForStudent;
import com.valvitro.app.ui.contacts.ConversationActivity;
import com.valvitro.app.ui.contacts.ExactSearchActivty;
import com.valvitro.app.ui.contacts.SimpleContactsActivity;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.ui.contacts.TeacherDetailActivity;
import com.valvitro.app.ui.find.NoticeDetailsActivity;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.app.ui.mine.EditPageActivity;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.stub.server.StubServer;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The contacts jobs run from the app's start as a signed-in user, against the backend stand-in.
 */
public class ContactsJobsTest extends AppTestBase {

    /**
     * Builds a new client on every call, bound to the test application. The tests call it after
     * the screens have acted so they can compare the UI with the server state.
     */
    private static ContactsServer api() {
        return RetrofitUtils.createApi(RuntimeEnvironment.getApplication(),
                "http://valvitro.example:9100/index.php/", ContactsServer.class);
    }

    /** Names of the signed-in teacher's contacts as the server has them now. */
    private static List<String> teacherContacts() {
        List<String> names = new ArrayList<>();
        // Blocks on the first emission of the request, then copies each contact's name in the
        // order the server returned them. teacherContactBook and
        // twoQuickDeletesEachRemoveTheirOwnRow use the size and contents of this list to prove
        // that deletions reached the server.
        for (Contacts c : api().getStudentContacts(ReqManager.getRequest(new SearchRequest("")))
                .toBlocking().first().getData()) {
            names.add(c.getName());
        }
        return names;
    }

    /**
     * Builds MainActivity with an empty Intent, runs setup, taps the contacts tab and waits until
     * the fragment in main_content is an instance of the given class. The tests pass
     * ContactsFragment after signIn(..., true) and ContanctsFragmentForStudent after signIn(...,
     * false), so the class also checks which role's tab appeared.
     */
    private static Activity mainOnContactsTab(Class<?> fragment) {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_contacts).performClick();
        waitFor(() -> fragment.isInstance(((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_content)));
        return main;
    }

    /**
     * Clicks as a person would, one tap at a time: ButterKnife's click listeners ignore further
     * clicks until the main looper has run once more.
     */
    private static void tap(View view) {
        view.performClick();
        // Running the queued main-looper work here lets the next performClick in the same test
        // pass the click gate described above.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Leaves ButterKnife's shared click gate open for the next test. */
    private static <T extends Activity> ActivityController<T> start(Class<T> cls, String id) {
        // The id extra is what the detail activities are started with in these tests. The
        // controller is returned rather than the activity so that a test can later drive pause,
        // stop and destroy.
        return Robolectric.buildActivity(cls, new Intent().putExtra("id", id)).setup();
    }

    /** Starts what the activity started through an implicit intent (the IM's rong:// Uri). */
    private static Activity startResolved(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call
        // returns the following intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
        // The activity class comes from the resolved name. The same intent is passed on so that
        // the target can read its data Uri, from which the tests read targetId.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next)
                .setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the first share target of the share dialog; the chooser's text. */
    private static String share(Activity activity) {
        // Opens the share dialog, clicks its share_wx entry and expects a chooser intent. The text
        // returned is the EXTRA_TEXT of the intent the chooser wraps, which the tests compare with
        // the profile fields.
        tap(activity, R.id.layout_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Touches the letter bar on the given letter (A–Z then #, evenly spread). */
    private static void touchLetter(View bar, char letter) {
        // Each of the 27 symbols gets an equal band of the bar's height, and the touch lands in
        // the middle of that band. With a bar 270 px high, 'L' (index 11) gives (11 + 0.5) * 270 /
        // 27 = 115 px, and '#' (index 26) gives 265 px. A character outside the string yields
        // index -1, and so a y just above the top edge.
        float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) * bar.getHeight() / 27f;
        // A DOWN and an UP at the same point and time, 5 px from the left edge, make a single
        // touch.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
    }

    private static String rowName(ListView list, int i) {
        // Reads the column_title of the i-th child view, so i counts laid-out rows, not adapter
        // positions.
        return ((TextView) list.getChildAt(i).findViewById(R.id.column_title)).getText().toString();
    }

    @Test
    public void teacherContactBook() {
        signIn("13800000001", true);
        Activity main = mainOnContactsTab(ContactsFragment.class);
        ListView list = (ListView) main.findViewById(R.id.list);
        // Both rows must be laid out before they are read by child index.
        waitFor(() -> list.getChildCount() == 2);
        // Grouped and sorted by letter: H 韩梅梅, L 李雷.
        assertEquals("韩梅梅", rowName(list, 0));
        assertEquals("H", ((TextView) list.getChildAt(0).findViewById(R.id.group_title)).getText().toString());
        assertEquals("李雷", rowName(list, 1));

        View bar = main.findViewById(R.id.right_letter);
        // Touching a letter selects the first row of its group: L selects position 1 and H selects
        // position 0.
        touchLetter(bar, 'L');
        waitFor(() -> list.getSelectedItemPosition() == 1);
        touchLetter(bar, 'H');
        waitFor(() -> list.getSelectedItemPosition() == 0);

        // The search box filters by pinyin initials and by name.
        EditText filter = (EditText) main.findViewById(R.id.et_msg_search);
        ListView found = (ListView) main.findViewById(R.id.search_list);
        filter.setText("ll");
        // The adapter count and the laid-out child count must both reach 1, because the row is
        // read from the child view.
        waitFor(() -> found.getAdapter().getCount() == 1 && found.getChildCount() == 1);
        assertEquals("李雷", rowName(found, 0));
        found.performItemClick(found.getChildAt(0), 0, 0);
        // A search hit starts an activity with the contact's id extra, here 11.
        assertEquals("11", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        filter.setText("韩");
        waitFor(() -> found.getChildCount() == 1 && rowName(found, 0).equals("韩梅梅"));
        filter.setText("");
        // Clearing the filter must leave city_content_container visible again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.city_content_container).getVisibility());

        // Tapping the avatar opens the student's detail; the exact search row opens exact search.
        list.getChildAt(1).findViewById(R.id.img_contanct).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("id"));
        tap(main, R.id.layout_gk);
        assertEquals(ExactSearchActivty.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Swipe left to delete: it is removed on the server too.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李雷", rowName(list, 0));
        // Reads the list again from the server, so the check covers the request and not just the
        // adapter.
        List<String> left = teacherContacts();
        assertEquals(1, left.size());
        assertTrue(left.contains("李雷"));
    }

    @Test
    public void studentsTeachers() {
        // Signing in with false gives the student tab, ContanctsFragmentForStudent.
        signIn("13900000012", false);
        // 韩梅梅: 王丽 added her to contacts (a friend, not in this list); she follows 张华 and
        // adds 陈明 to contacts.
        api().followTeacher(ReqManager.getRequest(new addAndDelRequest("3"))).toBlocking().first();
        api().addTeacher(ReqManager.getRequest(new addAndDelRequest("2"))).toBlocking().first();
        Activity main = mainOnContactsTab(ContanctsFragmentForStudent.class);
        // Each placeholder entry shows the same toast. A count of 4 shows that every tap
        // registered, which depends on tap idling the looper between clicks.
        for (int id : new int[]{R.id.layout_empty1, R.id.layout_empty2, R.id.layout_empty3, R.id.layout_empty4}) {
            tap(main, id);
        }
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("该功能暂时未开通，敬请期待", ShadowToast.getTextOfLatestToast());

        // On the student tab, layout_gk leads to SimpleContactsActivity; on the teacher tab,
        // exactSearch shows it leading to ExactSearchActivty.
        tap(main, R.id.layout_gk);
        Activity teachers = startNext(main);
        assertEquals(SimpleContactsActivity.class, teachers.getClass());
        ListView list = (ListView) teachers.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        // The followed teacher comes first, under the follow group's title, then the added one.
        assertEquals("张华", rowName(list, 0));
        assertEquals("关注组老师", ((TextView) list.getChildAt(0).findViewById(R.id.group_title)).getText().toString());
        assertEquals("陈明", rowName(list, 1));

        EditText filter = (EditText) teachers.findViewById(R.id.et_msg_search);
        ListView found = (ListView) teachers.findViewById(R.id.search_list);
        filter.setText("cm");
        waitFor(() -> found.getChildCount() == 1 && rowName(found, 0).equals("陈明"));
        found.performItemClick(found.getChildAt(0), 0, 0);
        // The search hit carries id 2, the added teacher.
        assertEquals("2", shadowOf(teachers).getNextStartedActivity().getStringExtra("id"));
        filter.setText("");

        list.getChildAt(1).findViewById(R.id.img_contanct).performClick();
        Intent detail = shadowOf(teachers).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));

        // Swipe left to unfollow: 张华 leaves the list and the follows on the server.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getChildCount() == 1 && rowName(list, 0).equals("陈明"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // getContacts with a null request returns both groups; after the unfollow, the follow list
        // on the server is empty as well.
        ContactsOfTeacher home = api().getContacts(ReqManager.getRequest(null)).toBlocking().first().getData();
        assertTrue(home.getFollowList().isEmpty());
    }

    @Test
    public void exactSearch() {
        signIn("13800000001", true);
        Activity main = mainOnContactsTab(ContactsFragment.class);
        tap(main, R.id.layout_gk);
        Activity search = startNext(main);
        assertEquals("精确查找", text(search, R.id.content_title));

        // Choosing a city before a province shows a prompt and starts nothing.
        tap(search, R.id.layout_city);
        assertTrue(screenText(search).contains("请先选择省份"));
        assertEquals(null, shadowOf(search).peekNextStartedActivity());

        // Province, city, school type and specialty are each picked in DataListActivity.
        Object[][] picks = {{R.id.layout_province, "北京市", R.id.tv_province}, {R.id.layout_city, "北京市", R.id.tv_city},
                {R.id.tv_category, "高中", R.id.tv_category}, {R.id.tv_special, "美术", R.id.tv_special}};
        // Each row of picks holds the view to tap, the item text to choose and the label that must
        // then show it. The city pick works only because the province was set in the row before.
        for (Object[] pick : picks) {
            tap(search, (Integer) pick[0]);
            // Waits for the chooser's intent to be queued before startNext takes it.
            waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
            Activity choose = startNext(search);
            assertEquals(DataListActivity.class, choose.getClass());
            RecyclerView items = (RecyclerView) choose.findViewById(R.id.re_data);
            // Only laid-out children are searched. If no item text matches, nothing is clicked and
            // the isFinishing check below fails.
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView item = (TextView) items.getChildAt(i).findViewById(R.id.item_data_name);
                if (item.getText().toString().equals(pick[1])) {
                    item.performClick();
                    break;
                }
            }
            // Picking an item finishes DataListActivity and hands the value back to the search
            // screen's label.
            assertTrue(choose.isFinishing());
            assertEquals(pick[1], text(search, (Integer) pick[2]));
        }

        // tv_fucous runs the search with the chosen filters; one student matches, with 620 in
        // item_tag.
        tap(search, R.id.tv_fucous);
        ListView list = (ListView) search.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("李雷", rowName(list, 0));
        assertEquals("620", ((TextView) list.getChildAt(0).findViewById(R.id.item_tag)).getText().toString());
        list.getChildAt(0).findViewById(R.id.layout_item).performClick();
        assertEquals("11", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // No matching student: the old results are cleared and a message shows.
        ((EditText) search.findViewById(R.id.et_grades_low)).setText("630");
        tap(search, R.id.tv_fucous);
        // The adapter count, not the child count, shows that the old results were removed.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("没有搜索到相关学生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentDetail() throws Exception {
        signIn("13800000001", true);
        // Opens the detail screen directly for student 11 and keeps the controller for the
        // lifecycle check at the end.
        ActivityController<StudentDetailActivity> screen = start(StudentDetailActivity.class, "11");
        StudentDetailActivity detail = screen.get();
        waitFor(() -> text(detail, R.id.tv_name).equals("李雷"));
        assertEquals("详细资料", text(detail, R.id.content_title));
        assertEquals("620分", text(detail, R.id.tv_grades));
        assertEquals("北京市第四中学", text(detail, R.id.tv_school));
        assertEquals("美术", text(detail, R.id.tv_t1));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_pics2).getVisibility());
        assertEquals(2, ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());

        // Contacts and block: the buttons follow the server's state.
        Button add = (Button) detail.findViewById(R.id.btn_add);
        // The button starts on the remove label, so student 11 is already a contact. Each tap
        // flips the label, and studentOnServer confirms the matching isContacts value: 0 after
        // removal and 1 after adding back.
        assertEquals("移除通讯录", add.getText().toString());
        tap(add);
        waitFor(() -> add.getText().toString().equals("添加通讯录"));
        assertEquals(0, studentOnServer().getIsContacts());
        tap(add);
        waitFor(() -> add.getText().toString().equals("移除通讯录"));
        assertEquals(1, studentOnServer().getIsContacts());
        // layout_lahei follows the same pattern, checked against isBlack.
        tap(detail, R.id.layout_lahei);
        waitFor(() -> text(detail, R.id.tv_lahei).equals("取消"));
        assertEquals(1, studentOnServer().getIsBlack());
        tap(detail, R.id.layout_lahei);
        waitFor(() -> text(detail, R.id.tv_lahei).equals("拉黑"));
        assertEquals(0, studentOnServer().getIsBlack());

        // Report: EditPageActivity sends the content.
        tap(detail, R.id.layout_jiubao);
        Activity report = startNext(detail);
        assertEquals(EditPageActivity.class, report.getClass());
        ((EditText) report.findViewById(R.id.edit_content)).setText("发广告");
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> StubServer.messages().size() == 1);
        Map<String, Object> sent = StubServer.messages().get(0);
        assertEquals("11", String.valueOf(sent.get("mid")));
        assertEquals("发广告", sent.get("content"));

        // The share text begins with the name, the subject, the score with the school, and the
        // specialty.
        assertTrue(share(detail).startsWith("李雷   理科   620分(北京市第四中学)特长:美术"));

        // The chat entry starts an implicit intent, which startResolved turns into
        // ConversationActivity. Its targetId is the student id, and its title begins with the
        // student's name.
        tap(detail, R.id.layout_zixun);
        Activity chat = startResolved(detail);
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("11", chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(text(chat, R.id.content_title).startsWith("李雷"));

        // closed, it takes no more events (such as the expired-session dialog)
        screen.pause().stop().destroy();
        // After destroy, the activity must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(detail));
    }

    @Test
    public void chatEntryWaitsForARefusedDetail() {
        signIn("13800000001", true);
        // The server refuses the next student-detail request while answering with status 200. Once
        // loading ends, the chat entry must start nothing.
        StubServer.failNext("api/index/getStudentDet", 200);
        StudentDetailActivity student = start(StudentDetailActivity.class, "11").get();
        waitFor(() -> !student.isLoading());
        tap(student, R.id.layout_zixun);
        assertNull(shadowOf(student).getNextStartedActivity());

        // Runs the same check for a teacher's detail, after signing in as a student.
        signIn("13900000011", false);
        StubServer.failNext("teacher/index/getTeacherDet", 200);
        TeacherDetailActivity teacher = start(TeacherDetailActivity.class, "1").get();
        waitFor(() -> !teacher.isLoading());
        tap(teacher, R.id.layout_zixun);
        assertNull(shadowOf(teacher).getNextStartedActivity());
    }

    @Test
    public void refusedTeacherListHidesTheLoading() {
        signIn("13900000012", false);
        StubServer.failNext("api/contacts/listHome", 200);
        // Only create() runs, so loading must already be on at that point. After the refused
        // listHome request, it must turn off.
        SimpleContactsActivity teachers = Robolectric.buildActivity(SimpleContactsActivity.class).create().get();
        assertTrue(teachers.isLoading());
        waitFor(() -> !teachers.isLoading());
    }

    private static StudentDetail studentOnServer() {
        // Reads student 11's detail straight from the server; studentDetail uses it to check the
        // flag each button sets.
        return api().getStudentDetail(ReqManager.getRequest(new detailRequest("11"))).toBlocking().first().getData();
    }

    @Test
    public void teacherDetail() throws Exception {
        signIn("13900000011", false);
        ActivityController<TeacherDetailActivity> screen = start(TeacherDetailActivity.class, "1");
        TeacherDetailActivity detail = screen.get();
        waitFor(() -> text(detail, R.id.tv_name).equals("王丽"));
        assertEquals("招生办主任", text(detail, R.id.tv_grades));
        assertEquals("高级教师资格证", text(detail, R.id.tv_1));
        // One certificate row and two article rows are filled: lay_2 stays INVISIBLE and tv_w3 is
        // GONE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.lay_2).getVisibility());
        assertEquals("美术特长生测试安排", text(detail, R.id.tv_w1));
        assertEquals("北京四中2024年高一招生简章", text(detail, R.id.tv_w2));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_w3).getVisibility());

        // The second article opens NoticeDetailsActivity with article id 701 in
        // KEY_FROM_TEACHER_DETAIL, and its body then loads.
        detail.findViewById(R.id.tv_w2).performClick();
        Activity article = startNext(detail);
        assertEquals(NoticeDetailsActivity.class, article.getClass());
        assertEquals(701, article.getIntent().getIntExtra(NoticeDetailsActivity.KEY_FROM_TEACHER_DETAIL, 0));
        waitFor(() -> screenText(article).contains("欢迎优秀初中毕业生报考"));

        // Follow and unfollow: the button follows the server's state.
        Button follow = (Button) detail.findViewById(R.id.btn_add);
        // Teacher 1 starts out followed. Each tap flips the label, and the follow list on the
        // server goes from one entry to empty and back.
        assertEquals("取消关注", follow.getText().toString());
        tap(follow);
        waitFor(() -> follow.getText().toString().equals("关注"));
        assertTrue(api().getContacts(ReqManager.getRequest(null)).toBlocking().first().getData().getFollowList().isEmpty());
        tap(follow);
        waitFor(() -> follow.getText().toString().equals("取消关注"));
        assertEquals(1, api().getContacts(ReqManager.getRequest(null)).toBlocking().first().getData().getFollowList().size());

        // Add to and remove from contacts: the label comes from isContacts read again from the
        // server.
        TextView contact = (TextView) detail.findViewById(R.id.tv_fucous);
        // Only the change of label is checked, not its values, so the test holds whichever state
        // it starts in. Two taps bring the label back to where it began.
        String before = contact.getText().toString();
        tap(contact);
        waitFor(() -> !contact.getText().toString().equals(before));
        tap(contact);
        waitFor(() -> contact.getText().toString().equals(before));

        // The report entry passes teacher id 1 to EditPageActivity.
        tap(detail, R.id.layout_jiubao);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditPageActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("id"));

        // The share text lists each article title and each certificate, each followed by the
        // separator.
        assertTrue(share(detail).contains("文章：美术特长生测试安排、北京四中2024年高一招生简章、  获得证书：高级教师资格证、"));

        tap(detail, R.id.layout_zixun);
        Activity chat = startResolved(detail);
        assertEquals("1", chat.getIntent().getData().getQueryParameter("targetId"));

        // Runs the same EventBus check as studentDetail.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(detail));
    }

    @Test
    public void twoQuickDeletesEachRemoveTheirOwnRow() {
        signIn("13800000001", true);
        Activity main = mainOnContactsTab(ContactsFragment.class);
        ListView list = (ListView) main.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        // the second delete is tapped before the first one's answer arrives
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // No looper idle runs between the two clicks. The list and the server list must both end
        // up empty.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertTrue(teacherContacts().isEmpty());
    }
}
