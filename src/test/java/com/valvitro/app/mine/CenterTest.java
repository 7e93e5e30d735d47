/*
 * Exercises the me tab of a signed-in user through the MeTestBase helpers. Each test signs in by
 * phone and role, opens the tab from MainActivity and drives its screens by clicks. It then checks
 * view text, the short class names of started activities, the user held by ClientUserManager and
 * what StubServer stored. StubServer.failNext makes only the next request to one path fail, so a
 * later refresh or reopen in the same test succeeds.
 */
package com.valvitro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valvitro.app.R;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.modle.UserBase;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.ui.find.NoticeDetailsActivity;
import com.valvitro.stub.server.StubServer;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The me tab, user info, collections and view counts. */
public class CenterTest extends MeTestBase {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so several calls in a
     * row each check only the screen their own click started.
     */
    private static void opens(Activity main, int row, String screen) {
        click(main.findViewById(row));
        assertEquals(screen, shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void teacherMeTabHasSignatureAndSpaceRowsAndEachRowOpensItsScreen() {
        // The teacher's specialty row reads 个人空间 where a student's would not; joining the three
        // texts with "|" lets one assertion show all of them on failure.
        Activity main = meTab("13800000001", true);
        assertEquals("王丽|欢迎报考北京四中|个人空间", text(main, R.id.tv_center_user_name) + "|"
                + text(main, R.id.user_signed) + "|" + text(main, R.id.tv_center_specialty));
        assertTrue(main.findViewById(R.id.user_signed_layout).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.tv_center_show).getVisibility());
        // The school and specialty rows are the same views a student sees, but for a teacher they
        // open SchoolByTeacherActivity and SpaceActivity instead of the student screens.
        opens(main, R.id.rl_name_lay, ".ui.mine.UserInfoActivity");
        opens(main, R.id.tv_center_school, ".ui.mine.SchoolByTeacherActivity");
        opens(main, R.id.tv_center_specialty, ".ui.mine.SpaceActivity");
        opens(main, R.id.tv_center_collection, ".ui.mine.CollectionActivity");
        opens(main, R.id.tv_center_setting, ".ui.mine.SettingActivity");
    }

    @Test
    public void studentWithoutAvatarGetsTheDefaultImageAndStudentRows() throws Exception {
        // signIn returns the stored user; its avatar is blanked and set back before the
        // argument-less meTab(), which does not sign in again, so the change is still in place
        // when the tab renders.
        UserBase user = signIn("13900000014", false);
        user.setHeadImg("");
        ClientUserManager.setUser(user);
        Activity main = meTab();
        // imageOf reads the cache key that Fresco's controller was given; passing it as the
        // assertion message shows the actual key when the prefix does not match.
        String avatar = imageOf(main.findViewById(R.id.im_center_user_icon));
        assertTrue(avatar, avatar.startsWith("res:///2130838054"));
        assertEquals(View.GONE, main.findViewById(R.id.user_signed_layout).getVisibility());
        opens(main, R.id.tv_center_school, ".ui.mine.SchoolByStudentsActivity");
        opens(main, R.id.tv_center_specialty, ".ui.mine.SpecialtyActivity");
        opens(main, R.id.tv_center_show, ".ui.mine.SeeActivity");
    }

    @Test
    public void teacherEditsNameSignatureAndAvatarAndTheMeTabFollows() throws Exception {
        Activity main = meTab("13800000001", true);
        // A name of a single space counts as empty: saving shows 请输入姓名 and the info screen stays
        // open.
        Activity info = open(main, R.id.rl_name_lay);
        type(info, R.id.edit_user_name, " ");
        shadowOf(info).clickMenuItem(R.id.action_save);
        assertTrue(screenText(info).contains("请输入姓名"));
        type(info, R.id.edit_user_name, "王丽华");
        type(info, R.id.edit_user_signed, "欢迎来四中");
        click(info.findViewById(R.id.im_user_head));
        choosePicture(info);
        shadowOf(info).clickMenuItem(R.id.action_save);
        // Saving uploads and posts asynchronously; the screen finishing marks the end of the save.
        waitFor(info::isFinishing);

        UserBase user = ClientUserManager.getUser();
        // The me tab, left open behind the info screen, shows the new name and signature without
        // being reopened.
        assertEquals("王丽华|欢迎来四中", text(main, R.id.tv_center_user_name) + "|" + text(main, R.id.user_signed));
        // The saved avatar address is IMAGE_HOST followed by the key under which the stub stored
        // the upload, so stripping the host must find that file.
        assertNotNull(user.getHeadImg(), StubServer.uploadedFile(user.getHeadImg().substring(StubServer.IMAGE_HOST.length())));
        // loginJson is what the stub would return on the next sign-in, so this proves the server
        // copy changed and not only the local user.
        UserBase stored = JSON.parseObject(StubServer.loginJson("13800000001", true), UserBase.class);
        assertEquals("王丽华|欢迎来四中|" + user.getHeadImg(), stored.getName() + "|" + stored.getContent() + "|" + stored.getHeadImg());
    }

    @Test
    public void collectionsListDeleteAndOpenTheNotice() {
        Activity main = meTab("13900000011", false);
        Activity list = open(main, R.id.tv_center_collection);
        // rows gives -1 while the spinner runs, so waiting for 1 also waits for loading to end.
        waitFor(() -> rows(list) == 1);
        tap(list.getWindow().getDecorView(), "北京四中2024年高一招生简章");
        Activity detail = startNext(list);
        assertEquals(NoticeDetailsActivity.class, detail.getClass());
        waitFor(() -> screenText(detail).contains("北京四中2024年高一招生简章"));

        // findViewById returns the first view with this id, so this deletes the row that was just
        // opened.
        click(list.findViewById(R.id.delete));
        waitFor(() -> screenText(list).contains("恭喜,删除成功"));
        // Reopening the screen queries the server again, so zero rows shows the delete was stored
        // there.
        Activity again = open(main, R.id.tv_center_collection);
        waitFor(() -> rows(again) == 0);
    }

    @Test
    public void countsShowHowManyOthersOpenedTheStudent() {
        signIn("13800000001", true);
        Activity detail = Robolectric.buildActivity(StudentDetailActivity.class, new Intent().putExtra("id", "11")).setup().get();
        // Waiting for the student's name means the detail request, which counts the teacher's
        // view, has reached the stub before the student signs in.
        waitFor(() -> text(detail, R.id.tv_name).equals("李雷"));
        Activity see = open(meTab("13900000011", false), R.id.tv_center_show);
        waitFor(() -> text(see, R.id.count).equals("有1人查看了我"));
    }

    @Test
    public void collectionsLoadAndDeleteFailuresEndTheSpinnerAndSaySo() {
        Activity main = meTab("13900000011", false);
        StubServer.failNext("api/member/collectList", 500);
        Activity list = open(main, R.id.tv_center_collection);
        // Requiring zero rows as well as the message also requires the spinner to have stopped.
        waitFor(() -> rows(list) == 0 && screenText(list).contains("抱歉，加载失败"));
        ((PullLoadMoreRecyclerView) list.findViewById(R.id.collection_list)).refresh();
        // Only the first collectList call failed, so this refresh loads the one collection.
        waitFor(() -> rows(list) == 1);
        StubServer.failNext("api/member/delCollect", 500);
        click(list.findViewById(R.id.delete));
        waitFor(() -> screenText(list).contains("抱歉,删除失败"));
    }
}
