/*
 * Exercises the student's and the teacher's school screens, certificates and specialties. Tests
 * pick values through list screens, the month picker and the picture dialog. They save through the
 * menu and reopen the screen from the me tab to read back what StubServer stored. Small helpers
 * count certificates, reach the first row's buttons and read several fields at once. The last test
 * binds the certificate and specialty adapters on a bare activity to check that deletes shrink the
 * backing lists.
 */
package com.valvitro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvitro.app.R;
import com.valvitro.app.adapter.CertificateAdapter;
import com.valvitro.app.adapter.base.SpecialtyAdapter;
import com.valvitro.app.modle.school.CertificateRequest;
import com.valvitro.app.modle.specialty.SpecialtyEntity;
import com.valvitro.stub.server.StubServer;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The student's and the teacher's school, certificates and specialties. */
public class SchoolTest extends MeTestBase {

    /** Opens the month picker (TimePickerView), turns its year and month wheels and confirms. */
    private static void pickMonth(Activity school, int field, int year, int month) {
        // click runs the main looper, so the picker dialog exists once it returns.
        click(school.findViewById(field));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds one group of wheels; child 0 is the year, child 1 the
        // month.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Each text is followed by '|', trailing one included: texts "a" and "b" give "a|b|", so
     * expected strings end in '|'.
     */
    private static String fields(Activity a, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(text(a, id)).append('|');
        return out.toString();
    }

    @Test
    public void studentChangesEverySchoolFieldSavesAndTheScreenLoadsItAgain() {
        // This student's stub school starts as 北京市第四中学 with two course rows.
        Activity main = meTab("13900000011", false);
        Activity school = open(main, R.id.tv_center_school);
        waitFor(() -> text(school, R.id.tv_school).equals("北京市第四中学"));
        ViewGroup courses = (ViewGroup) school.findViewById(R.id.layout_item);
        assertEquals(2, courses.getChildCount());

        click(school.findViewById(R.id.layout_province));
        pick(school, "广东省");
        click(school.findViewById(R.id.layout_city));
        pick(school, "广州市");
        click(school.findViewById(R.id.layout_specialty));
        // Choosing 其他 opens a name dialog; the typed 广州自强中学 becomes the school.
        pick(school, "其他", "广州自强中学");
        click(school.findViewById(R.id.layout_category));
        pick(school, "高中");
        click(school.findViewById(R.id.tv_teach_type));
        pick(school, "文科");
        pickMonth(school, R.id.tv_time_start, 2016, 9);
        // An end month before the start month is refused with the shown message and the end is
        // then picked again.
        pickMonth(school, R.id.tv_time_end, 2016, 3);
        assertTrue(screenText(school).contains("结束时间必须大于开始时间"));
        pickMonth(school, R.id.tv_time_end, 2019, 6);
        click(school.findViewById(R.id.btn_add_course));
        // The added course is the third row, index 2, after the two loaded ones.
        pick(school, "英语");
        ((TextView) courses.getChildAt(2).findViewById(R.id.edit_course_count)).setText("140");
        shadowOf(school).clickMenuItem(R.id.action_save);
        waitFor(() -> screenText(school).contains("保存成功"));

        Activity again = open(main, R.id.tv_center_school);
        waitFor(() -> text(again, R.id.tv_school).equals("广州自强中学"));
        // edit_count is the course total: the two loaded scores plus the new 140 give 394.
        assertEquals("广东省|广州市|高中|文科|2016年9月|2019年6月|394|", fields(again, R.id.tv_province, R.id.tv_city,
                R.id.tv_category, R.id.tv_teach_type, R.id.tv_time_start, R.id.tv_time_end, R.id.edit_count));
        View english = ((ViewGroup) again.findViewById(R.id.layout_item)).getChildAt(2);
        assertEquals("英语 140", ((TextView) english.findViewById(R.id.tv_course_select)).getText() + " "
                + ((TextView) english.findViewById(R.id.edit_course_count)).getText());
    }

    /**
     * Counts the adapter's items rather than laid-out rows, so rows off screen still count.
     */
    private static int certificates(Activity school) {
        return ((RecyclerView) school.findViewById(R.id.school_recy)).getAdapter().getItemCount();
    }

    /** A button of the list's first row (the row's swipe buttons can be clicked directly). */
    private static View firstRow(RecyclerView list, int button) {
        // Rows appear only after the adapter is filled and laid out, so the wait comes before
        // getChildAt(0).
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(button);
    }

    @Test
    public void teacherSavesDutiesAndAddsEditsAndDeletesCertificates() throws Exception {
        Activity main = meTab("13800000001", true);
        Activity school = open(main, R.id.tv_center_school);
        // Waiting for both the one certificate and the school name means both loads have finished.
        waitFor(() -> certificates(school) == 1 && text(school, R.id.tv_school).equals("北京市第四中学"));
        click(school.findViewById(R.id.layout_teachtype));
        pick(school, "校长");
        shadowOf(school).clickMenuItem(R.id.action_save);
        waitFor(() -> screenText(school).contains("保存成功"));

        click(school.findViewById(R.id.btn_add_certificate));
        choosePicture(school);
        // choosePicture's result starts the add-certificate screen, which gets the picked image.
        Activity add = startNext(school);
        type(add, R.id.edit_certificate_name, "优秀班主任证书");
        click(add.findViewById(R.id.submit_certificate));
        waitFor(() -> add.isFinishing() && certificates(school) == 2);

        RecyclerView list = (RecyclerView) school.findViewById(R.id.school_recy);
        // The first row is the certificate that was loaded, not the one just added, so it is the
        // one renamed here.
        click(firstRow(list, R.id.certificate_edit));
        Activity edit = startNext(school);
        type(edit, R.id.edit_certificate_name, "特级教师资格证");
        click(edit.findViewById(R.id.submit_certificate));
        waitFor(() -> edit.isFinishing() && screenText(school).contains("特级教师资格证"));
        assertEquals(2, certificates(school));
        // Deleting the first row removes the renamed certificate, leaving the added 优秀班主任证书
        // checked below.
        click(firstRow(list, R.id.certificate_delete));
        waitFor(() -> screenText(school).contains("删除成功"));

        Activity again = open(main, R.id.tv_center_school);
        waitFor(() -> certificates(again) == 1);
        assertEquals("校长", text(again, R.id.tv_teach_type));
        click(firstRow((RecyclerView) again.findViewById(R.id.school_recy), R.id.certificate_edit));
        // The edit click only starts an intent; the certificate is read from its extra without
        // starting the screen.
        CertificateRequest left = (CertificateRequest) shadowOf(again).getNextStartedActivity()
                .getSerializableExtra("bundle_info_certificate");
        assertEquals("优秀班主任证书", left.getName());
        // The image address is IMAGE_HOST plus the upload key, so the picked picture must be
        // stored under it.
        assertNotNull(left.getImg(), StubServer.uploadedFile(left.getImg().substring(StubServer.IMAGE_HOST.length())));
    }

    private static RecyclerView specialties(Activity list) {
        // The specialty list reuses the collection_list id, which is also why rows() works for it.
        return ((PullLoadMoreRecyclerView) list.findViewById(R.id.collection_list)).getRecyclerView();
    }

    @Test
    public void studentAddsEditsAndDeletesSpecialtiesAndATypeMustBePicked() throws Exception {
        Activity main = meTab("13900000011", false);
        Activity list = open(main, R.id.tv_center_specialty);
        waitFor(() -> rows(list) == 1);
        shadowOf(list).clickMenuItem(R.id.action_add_specialty);
        Activity add = startNext(list);
        type(add, R.id.edit_specialty, "校合唱团领唱");
        click(add.findViewById(R.id.submit_add));
        // Submitting without a type is refused with 请选择特长类型 and the add screen stays open.
        assertTrue(screenText(add).contains("请选择特长类型"));
        click(add.findViewById(R.id.specialty_type));
        pick(add, "音乐");
        click(add.findViewById(R.id.im_fsz));
        choosePicture(add);
        click(add.findViewById(R.id.submit_add));
        waitFor(() -> add.isFinishing() && rows(list) == 2);

        // The first row is the loaded 美术 specialty, which the edit screen shows as its type.
        click(firstRow(specialties(list), R.id.specialty_edit));
        Activity edit = startNext(list);
        assertEquals("美术", text(edit, R.id.specialty_type));
        type(edit, R.id.edit_specialty, "全国美术比赛二等奖");
        click(edit.findViewById(R.id.submit_add));
        waitFor(() -> edit.isFinishing() && rows(list) == 2 && screenText(list).contains("全国美术比赛二等奖"));
        // The first row is still the edited 美术 entry, so the delete leaves only the added 音乐 one.
        click(firstRow(specialties(list), R.id.specialty_delete));
        waitFor(() -> screenText(list).contains("删除成功"));

        Activity again = open(main, R.id.tv_center_specialty);
        waitFor(() -> rows(again) == 1);
        String shown = screenText(again);
        assertTrue(shown, shown.contains("音乐") && shown.contains("校合唱团领唱") && !shown.contains("美术"));
        String picture = imageOf(firstRow(specialties(again), R.id.specialty_icon));
        // The shown key adds a suffix after "_" to the upload key; split keeps the part before the
        // first "_".
        assertNotNull(picture, StubServer.uploadedFile(picture.substring(StubServer.IMAGE_HOST.length()).split("_")[0]));
    }

    @Test
    public void studentSchoolRefusalEndsTheSpinnerAndCourseRowsFollowDeletes() {
        Activity main = meTab("13900000011", false);
        // A 200 status with a refusal body, not an HTTP error, must still stop the 加载中... spinner.
        StubServer.failNext("api/member/getSchool", 200);
        Activity refused = open(main, R.id.tv_center_school);
        waitFor(() -> !screenText(refused).contains("加载中..."));

        Activity school = open(main, R.id.tv_center_school);
        waitFor(() -> text(school, R.id.tv_school).equals("北京市第四中学"));
        ViewGroup courses = (ViewGroup) school.findViewById(R.id.layout_item);
        // 语文 goes, so the total is 数学's 136; then 数学, now first, becomes 物理
        click(courses.getChildAt(0).findViewById(R.id.course_delete));
        // The total follows the delete at once, before any save.
        assertEquals("136", text(school, R.id.edit_count));
        click(courses.getChildAt(0).findViewById(R.id.tv_course_select));
        pick(school, "物理");
        // Replacing a course's subject changes its row in place; no row is added.
        assertEquals(1, courses.getChildCount());
        assertEquals("物理", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_select)).getText().toString());
    }

    /** A document provider that gives no file path (no DATA column). */
    public static class Drive extends Gallery {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has no DATA column and no rows, so the picked document yields no file
            // path.
            return new MatrixCursor(new String[]{"_display_name"});
        }
    }

    @Test
    public void teacherSchoolRefusalsEndTheSpinnerAndARetrySavesThePickedSchool() {
        Activity main = meTab("13800000001", true);
        StubServer.failNext("teacher/member/getSchool", 200);
        Activity refused = open(main, R.id.tv_center_school);
        waitFor(() -> screenText(refused).contains("抱歉，获取数据失败"));
        // a document without a file path makes no certificate, and the picker stays the last screen started
        click(refused.findViewById(R.id.btn_add_certificate));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_link_photo).performClick();
        Intent picker = shadowOf(refused).getNextStartedActivityForResult().intent;
        // The authority matches the URI returned to the screen, so its query reaches Drive.
        Robolectric.buildContentProvider(Drive.class).create("valvitro.test.drive");
        shadowOf(refused).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://valvitro.test.drive/1")));
        assertEquals(picker.getAction(), shadowOf(refused).getNextStartedActivity().getAction());

        Activity school = open(main, R.id.tv_center_school);
        waitFor(() -> text(school, R.id.tv_school).equals("北京市第四中学"));
        click(school.findViewById(R.id.layout_specialty));
        // Entering 其他 itself as the name leaves the school unnamed; saving then asks for a name in
        // a dialog, and 育才中学 typed there is saved.
        pick(school, "其他", "其他");
        shadowOf(school).clickMenuItem(R.id.action_save);
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("育才中学");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> screenText(school).contains("保存成功"));
        click(school.findViewById(R.id.layout_specialty));
        pick(school, "中国人民大学附属中学");
        // Only this save fails; the retry that follows goes through.
        StubServer.failNext("teacher/member/saveSchool", 500);
        shadowOf(school).clickMenuItem(R.id.action_save);
        waitFor(() -> !screenText(school).contains("加载中..."));
        // Once the failed save ends its spinner, the screen offers 重试, found by its text and
        // clicked.
        tap(school.getWindow().getDecorView(), "重试");
        waitFor(() -> screenText(school).contains("保存成功"));
        Activity again = open(main, R.id.tv_center_school);
        // Reopening shows the school picked before the failure, so the retry sent that pick.
        waitFor(() -> text(again, R.id.tv_school).equals("中国人民大学附属中学"));
    }

    @Test
    public void specialtyListFailureEndsTheSpinnerAndSaysSo() {
        Activity main = meTab("13900000011", false);
        StubServer.failNext("api/member/specialtyList", 500);
        Activity list = open(main, R.id.tv_center_specialty);
        // Zero rows with the message shows the failure emptied the list and stopped the spinner.
        waitFor(() -> rows(list) == 0 && screenText(list).contains("抱歉，加载失败"));
    }

    @Test
    public void certificateAndSpecialtyRowsLeaveTheListWhenDeletedWithoutAListener() {
        // The adapters are bound on a bare activity with no listener set, so only their own delete
        // handling runs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<CertificateRequest> certificates = new ArrayList<>();
        List<SpecialtyEntity> specialties = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            certificates.add(new CertificateRequest());
            specialties.add(new SpecialtyEntity());
            specialties.get(i).setImg("");
        }
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // With no item animator, a removed row leaves the child count at once.
        list.setItemAnimator(null);
        host.setContentView(list);
        // both delete buttons of a certificate row, then a specialty row's
        list.setAdapter(new CertificateAdapter(host, certificates));
        // Both delete buttons of a certificate row remove a row: the first click takes row 0, the
        // second takes the row that moved up, leaving one.
        click(firstRow(list, R.id.btn_certificate_delete));
        click(firstRow(list, R.id.certificate_delete));
        waitFor(() -> list.getChildCount() == 1);
        list.setAdapter(new SpecialtyAdapter(host, specialties));
        // One specialty delete takes three rows to two.
        click(firstRow(list, R.id.specialty_delete));
        waitFor(() -> list.getChildCount() == 2);
        // The adapters remove from the very lists they were given, so the lists shrink as the rows
        // do.
        assertEquals(1, certificates.size());
        assertEquals(2, specialties.size());
    }
}
