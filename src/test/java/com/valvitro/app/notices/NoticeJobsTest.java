/*
 * Drives the notice screens under Robolectric as a signed-in user against the stub server: the
 * list, a notice's detail, publishing with pictures, a teacher's space, the picture browser and
 * viewer, and the image test screen. Notices are seeded by posting straight to the stub's add
 * endpoint with a second session, and pictures are real JPEGs registered in the media store so the
 * app's picker lists them. Rows are read only after an explicit measure and layout, because view
 * holders exist only for laid-out positions. Every tap idles the main looper, and every
 * server-dependent check waits on a condition instead of on time.
 */
package com.valvitro.app.notices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.AppTestBase;
import com.valvitro.app.R;
import com.valvitro.app.event.NoticeNotifyEvent;
import com.valvitro.app.ui.find.NoticeActivity;
import com.valvitro.app.ui.find.NoticeDetailsActivity;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.app.ui.mine.CollectionActivity;
import com.valvitro.app.ui.mine.PublishArticlesActivity;
import com.valvitro.app.ui.mine.SpaceActivity;
import com.valvitro.app.ui.test.BrowseActivity;
import com.valvitro.app.ui.test.EditTestActivity;
import com.valvitro.app.ui.test.ImageViewActivity;
import com.valvitro.stub.server.StubServer;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

/**
 * The notices jobs as a signed-in user runs them against the backend stand-in: the list, a notice's
 * detail, publishing with pictures, the teacher's personal space, the image viewers and the image
 * test screen.
 */
public class NoticeJobsTest extends AppTestBase {

    /**
     * Publishes notices as another seeded teacher, straight to the stand-in (a session of its own),
     * with the given picture addresses as img, img2, img3.
     */
    private static void publishAs(String phone, int count, String... images) throws Exception {
        // The login answer's sid and token sign every post, so these notices belong to the given
        // teacher whatever user the app signs in as later.
        JSONObject user = JSON.parseObject(StubServer.loginJson(phone, true));
        // Titles and contents carry the running number i, from 1 to count, so each seeded notice
        // is distinct; a count of 0 posts nothing.
        for (int i = 1; i <= count; i++) {
            JSONObject body = new JSONObject();
            body.put("sid", user.getString("sid"));
            body.put("token", user.getString("token"));
            body.put("title", "秋季招生 " + i);
            body.put("content", "第" + i + "期");
            for (int k = 0; k < images.length; k++) {
                // Picture keys follow the server's naming: index 0 goes to img, index 1 to img2,
                // index 2 to img3. Passing an empty string first gives a notice with no first
                // picture.
                body.put(k == 0 ? "img" : "img" + (k + 1), images[k]);
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9100/index.php/teacher/notic/add").openConnection();
            // setDoOutput turns the request into a POST that carries the JSON body written below.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response sends the request, and HttpURLConnection throws here on an
            // error status. The \A delimiter makes Scanner return the whole body as one token,
            // which must report code 0.
            try (InputStream in = c.getInputStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"code\":0"));
            }
        }
    }

    private static RecyclerView rows(Activity activity, int id) {
        // The pull-to-load widget wraps a plain RecyclerView, and rows and adapter counts are read
        // from that inner list.
        return ((PullLoadMoreRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** The row at a position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only takes effect at the next layout. Measuring at 480 by 800 and
        // laying out makes the holder for the position exist; without this,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only after that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean selected(RecyclerView list, int position, int button) {
        // Each call lays the list out again, so after a refresh or toggle the state is read from
        // the freshly bound row, not a stale holder.
        return row(list, position).findViewById(button).isSelected();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A real JPEG added to the device's media (newest last added); noisy ones are large (over
     * AndSy's 700 KB), plain ones small. Returns its file path.
     */
    private static String picture(String name, int size, boolean noisy) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seeding Random with the size makes the noise, and so the file size, the same for a given
        // size on every run.
        Random random = new Random(size);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Random opaque colours compress poorly, so the noisy 600 by 600 picture gives a
                // large JPEG, while a single flat blue compresses to a small one.
                bitmap.setPixel(x, y, noisy ? 0xFF000000 | random.nextInt(0xFFFFFF) : Color.BLUE);
            }
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The counter gives each picture a later added date than the one before, which puts them
        // in the order the picker sorts by.
        values.put(MediaStore.Images.Media.DATE_ADDED, ++sAdded);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        // The media provider chooses the file path, so it is read back from the DATA column of the
        // new row before any bytes are written there.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // The provider's directory may not exist yet, so it is created before the JPEG is written
        // at quality 100.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Counts pictures added since the class loaded; it only grows and is shared by every test in
     * the class.
     */
    private static int sAdded;

    /** Opens the picker the screen started, taps the pictures' cells (after the camera's) and hands its result back. */
    private static void pick(Activity caller, String... paths) {
        // The start request is taken before the picker is built, because it has to be passed back
        // with the result.
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        Activity picker = startNext(caller);
        GridView grid = (GridView) picker.findViewById(R.id.photomodule_grid);
        for (String path : paths) {
            // Cell 0 is skipped as the camera cell. Each path is matched against every later cell,
            // so pictures are selected in the order the paths are given, and a path the grid lacks
            // selects nothing.
            for (int cell = 1; cell < grid.getAdapter().getCount(); cell++) {
                if (path.equals(grid.getAdapter().getItem(cell))) {
                    grid.performItemClick(null, cell, cell);
                }
            }
        }
        // Commit is tapped only if selecting did not already finish the picker.
        if (!picker.isFinishing()) {
            tap(picker.findViewById(R.id.photomodule_commit));
        }
        // Robolectric does not hand a result back on its own, so the picker's result code and
        // intent are sent to the caller by hand.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void noticeListPagesSearchesLikesCollectsSharesAndOpens() throws Exception {
        // Nine extra notices from another teacher make the list span two pages: 10 rows first,
        // then 2 more on load-more.
        publishAs("13800000002", 9);
        signIn("13800000001", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_notice));
        NoticeActivity notices = startNext(main);
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) notices.findViewById(R.id.notice_list);
        RecyclerView list = pull.getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // scrolling to the end loads the next page
        row(list, 0);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a publish from the toolbar reloads from page 1, the new notice on top
        Toolbar bar = (Toolbar) notices.findViewById(R.id.action_toolbar);
        // performIdentifierAction returns true only if a handler consumed the publish item.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_publish, 0));
        PublishArticlesActivity publish = startNext(notices);
        ((EditText) publish.findViewById(R.id.edit_title)).setText("新学期报名");
        ((EditText) publish.findViewById(R.id.input_content)).setText("新学期报名开始了");
        ((Toolbar) publish.findViewById(R.id.action_toolbar)).getMenu().performIdentifierAction(R.id.action_publish, 0);
        waitFor(publish::isFinishing);
        waitFor(() -> "新学期报名".equals(((TextView) row(list, 0).findViewById(R.id.notice_title)).getText().toString()));
        // After the publish the list reloads from page 1, replacing the 12 rows with a fresh first
        // page of 10 rather than adding to them.
        assertEquals(10, list.getAdapter().getItemCount());

        EditText search = (EditText) notices.findViewById(R.id.et_msg_search);
        search.setText("开放日");
        // The search runs on the keyboard's search action; of the seeded notices, only the
        // open-day notice matches the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(screenText(notices).contains("执信中学开放日"));

        // like and collect, then undo both; each time a refresh shows the server's state
        for (boolean on : new boolean[]{true, false}) {
            tap(row(list, 0).findViewById(R.id.btn_zan));
            waitFor(() -> selected(list, 0, R.id.btn_zan) == on);
            tap(row(list, 0).findViewById(R.id.btn_shoucan));
            waitFor(() -> selected(list, 0, R.id.btn_shoucan) == on);
            assertTrue(screenText(notices).contains(on ? "收藏成功" : "取消收藏"));
            pull.refresh();
            waitFor(() -> !pull.isRefresh());
            assertTrue(selected(list, 0, R.id.btn_zan) == on && selected(list, 0, R.id.btn_shoucan) == on);
        }

        tap(row(list, 0).findViewById(R.id.btn_share));
        // The share dialog's option starts a chooser. The intent it wraps carries the notice's
        // title, a newline, then its content as the shared text.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_wx));
        Intent chooser = shadowOf(notices).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("执信中学开放日\n6月15日校园开放日，欢迎家长和同学参观。",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(row(list, 0));
        NoticeDetailsActivity detail = startNext(notices);
        assertEquals("执信中学开放日", text(detail, R.id.notice_title));
    }

    @Test
    public void noticeDetailLoadsCountsTheReadLikesCollectsAndOpensThePicture() throws Exception {
        signIn("13900000011", false);
        // as from a teacher's articles
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailsActivity.class)
                .putExtra(NoticeDetailsActivity.KEY_FROM_TEACHER_DETAIL, 702);
        NoticeDetailsActivity detail = Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup().get();
        // Opening the detail counts a read, so the count shows 6 here and 7 on the next open.
        waitFor(() -> "浏览 6".equals(text(detail, R.id.tv_liulan)));
        tap(detail.findViewById(R.id.btn_zan));
        waitFor(() -> detail.findViewById(R.id.btn_zan).isSelected());
        tap(detail.findViewById(R.id.btn_shoucan));
        waitFor(() -> detail.findViewById(R.id.btn_shoucan).isSelected());

        // from the collection, newest first
        Activity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView collected = rows(collection, R.id.collection_list);
        // The student's collection holds two notices, and the one just collected comes first.
        waitFor(() -> collected.getAdapter().getItemCount() == 2);
        // A collection row sits inside a swipe layout, and the tap goes to its surface view, which
        // opens the notice.
        tap(((SwipeLayout) row(collected, 0).findViewById(R.id.swipe)).getSurfaceView());
        NoticeDetailsActivity again = startNext(collection);
        waitFor(() -> "浏览 7".equals(text(again, R.id.tv_liulan)));
        assertEquals("执信中学开放日", text(again, R.id.notice_title));
        // The second open shows like and collect still selected, the state the server kept from
        // the first open.
        assertTrue(again.findViewById(R.id.btn_zan).isSelected() && again.findViewById(R.id.btn_shoucan).isSelected());

        tap(again.findViewById(R.id.btn_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_qq));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(again).getNextStartedActivity().getAction());

        tap(again.findViewById(R.id.notice_img2));
        BrowseActivity browse = startNext(again);
        // Tapping the notice's second picture opens the browser at 2 of 2; the browser numbers
        // pictures from 1.
        assertEquals("2/2", text(browse, R.id.content_title));
        // Opened from a notice, the browser shows no delete action, unlike when it is opened from
        // publishing.
        assertEquals(View.GONE, browse.findViewById(R.id.action_delete).getVisibility());
    }

    @Test
    public void teacherPublishesWithPicturesFromHisSpace() throws Exception {
        signIn("13800000001", true);
        // Two plain pictures of 30 and 40 pixels and one noisy 600-pixel picture, added in this
        // order.
        String other = picture("other.jpg", 30, false), small = picture("small.jpg", 40, false), big = picture("big.jpg", 600, true);
        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class).setup().get();
        RecyclerView own = rows(space, R.id.pull_list);
        // The teacher starts with two notices of his own; growing to three later shows that
        // exactly one publish went through.
        waitFor(() -> own.getAdapter().getItemCount() == 2);
        assertTrue(((Toolbar) space.findViewById(R.id.action_toolbar)).getMenu().performIdentifierAction(R.id.action_publish_articles, 0));
        PublishArticlesActivity publish = startNext(space);
        Menu menu = ((Toolbar) publish.findViewById(R.id.action_toolbar)).getMenu();

        // an empty title sends nothing
        ((EditText) publish.findViewById(R.id.input_content)).setText("新学期报名开始了");
        // With content but no title, publishing only shows the fill-in-the-title prompt.
        menu.performIdentifierAction(R.id.action_publish, 0);
        assertTrue(screenText(publish).contains("请填写文章标题"));

        // three pictures picked, the first removed in the viewer
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.rcv_photo);
        // The first cell of the empty photo list opens the picker.
        tap(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic));
        pick(publish, other, small, big);
        // Measuring with 0 specs is unspecified in both directions, which, with the layout after
        // it, creates holders for the three picked pictures.
        pics.measure(0, 0);
        pics.layout(0, 0, 480, 200);
        assertEquals(3, pics.getAdapter().getItemCount());
        tap(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic));
        BrowseActivity browse = startNext(publish);
        assertEquals("1/3", text(browse, R.id.content_title));
        // Deleting in the browser removes the first picture, the 30-pixel one, leaving 1 of 2 and
        // the small and big pictures to publish.
        tap(browse.findViewById(R.id.action_delete));
        assertEquals("1/2", text(browse, R.id.content_title));

        ((EditText) publish.findViewById(R.id.edit_title)).setText("新学期报名");
        menu.performIdentifierAction(R.id.action_publish, 0);
        waitFor(publish::isFinishing);
        waitFor(() -> own.getAdapter().getItemCount() == 3);

        // on the server: the small picture as it was, the big one compressed
        tap(row(own, 0));
        NoticeDetailsActivity detail = startNext(space);
        waitFor(() -> "新学期报名".equals(text(detail, R.id.notice_title)));
        assertEquals("新学期报名开始了", text(detail, R.id.notice_content));
        tap(detail.findViewById(R.id.notice_img2));
        // The browser's picture list gives the served addresses. Cutting off the image host prefix
        // leaves the path that the stub's upload lookup takes.
        List<String> urls = shadowOf(detail).getNextStartedActivity().getStringArrayListExtra(BrowseActivity.PIC_LIST);
        assertEquals(2, urls.size());
        byte[] first = Files.readAllBytes(StubServer.uploadedFile(urls.get(0).substring(StubServer.IMAGE_HOST.length())).toPath());
        byte[] second = Files.readAllBytes(StubServer.uploadedFile(urls.get(1).substring(StubServer.IMAGE_HOST.length())).toPath());
        // The small picture arrives byte for byte unchanged, while the big one arrives smaller and
        // still starts with the JPEG start-of-image marker FF D8.
        assertArrayEquals(Files.readAllBytes(new File(small).toPath()), first);
        assertTrue(second.length < new File(big).length() && second[0] == (byte) 0xFF && second[1] == (byte) 0xD8);
    }

    @Test
    public void teacherSpacePagesOwnNoticesUnderOneHeadPerDay() throws Exception {
        // Eleven new notices plus the teacher's two seeded ones give 13 in all, that is, 10 on the
        // first page and 3 on the second.
        publishAs("13800000001", 11);
        signIn("13800000001", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_me));
        tap(main.findViewById(R.id.tv_center_specialty));
        SpaceActivity space = startNext(main);
        RecyclerView own = rows(space, R.id.pull_list);
        waitFor(() -> own.getAdapter().getItemCount() == 10);
        // the last row laid out loads nothing; a scroll there loads the next page
        row(own, 9);
        assertFalse(((PullLoadMoreRecyclerView) space.findViewById(R.id.pull_list)).isRefresh());
        row(own, 0);
        own.scrollBy(0, 5000);
        waitFor(() -> own.getAdapter().getItemCount() == 13);
        // today's eleven notices span both pages under one head; then 12 and 10 June
        for (int i = 0; i < 13; i++) {
            TextView date = (TextView) row(own, i).findViewById(R.id.space_item_date);
            // A date head shows only on a row whose day differs from the row above. Rows 1 to 10
            // share today's date, including row 10 on the second page, so only rows 0, 11 and 12
            // show one.
            assertEquals(i == 0 || i > 10, date.getVisibility() == View.VISIBLE);
            if (i > 10) {
                // The head text is the day number followed by the month, so the rows for 12 June
                // and 10 June read as asserted.
                assertEquals(i == 11 ? "126月" : "106月", date.getText().toString());
            }
        }
        tap(row(own, 12));
        NoticeDetailsActivity detail = startNext(space);
        waitFor(() -> "浏览 13".equals(text(detail, R.id.tv_liulan)));
    }

    @Test
    public void browserPagesAndDeletesAndImageViewZooms() throws Exception {
        signIn("13800000001", true);
        String a = picture("a.jpg", 20, false), seed = StubServer.IMAGE_HOST + "/seed/head_t";
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(seed + "1.png", seed + "2.png", seed + "3.png"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putStringArrayListExtra(BrowseActivity.PIC_LIST, pictures).putExtra(BrowseActivity.INDEX, 1);
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, open).setup().get();
        assertEquals("2/3", text(browse, R.id.content_title));
        // Robolectric keeps windows hidden, and a hidden drawee loads nothing: the system shows this one.
        // Its shown page (the pager adds it first) then decodes the served 48x48 seed picture.
        browse.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ViewPager pager = (ViewPager) browse.findViewById(R.id.view_pager);
        waitFor(() -> ((SimpleDraweeView) pager.getChildAt(0)).getTopLevelDrawable().getCurrent().getIntrinsicWidth() == 48);
        // After paging to the last picture, each delete keeps the title on the last remaining one:
        // 3/3, then 2/2, then 1/1. Deleting the only picture finishes the browser.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(browse, R.id.content_title));
        tap(browse.findViewById(R.id.action_delete));
        assertEquals("2/2", text(browse, R.id.content_title));
        tap(browse.findViewById(R.id.action_delete));
        assertEquals("1/1", text(browse, R.id.content_title));
        tap(browse.findViewById(R.id.action_delete));
        assertTrue(browse.isFinishing());

        // one picture; a double tap zooms it to twice its size
        Intent one = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class).putExtra("image", "file://" + a);
        View photo = Robolectric.buildActivity(ImageViewActivity.class, one).setup().get().findViewById(R.id.imag_view);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            // Two down-up pairs 100 ms apart at the same point, each 50 ms long, make the double
            // tap. obtain takes the down time, the event time, the action, x, y and the meta
            // state.
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        final Matrix drawn = new Matrix();
        // The canvas override keeps the matrix passed to concat during draw, and the test reads
        // that matrix as the photo's display transform; a scale of 2 within 0.01 means the picture
        // is drawn at twice its size.
        photo.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void concat(Matrix matrix) {
                drawn.set(matrix);
            }
        });
        float[] values = new float[9];
        drawn.getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void imageTestScreenPicksCompressesUploadsAndCopies() throws Exception {
        signIn("13800000001", true);
        String big = picture("big.jpg", 600, true);
        EditTestActivity screen = Robolectric.buildActivity(EditTestActivity.class).setup().get();
        tap(screen.findViewById(R.id.btn_1));
        pick(screen, big);
        // The picker's result puts the picked picture's file path in the path text.
        assertEquals(big, text(screen, R.id.text_path));

        SimpleDraweeView image = (SimpleDraweeView) screen.findViewById(R.id.image);
        tap(screen.findViewById(R.id.btn_2));
        // the compressed copy in the cache is what the server got, then its picture is shown
        waitFor(() -> image.getController() != null);
        // The compressed copy is named by prefixing the source file name and lies in the app's
        // external cache.
        File compressed = new File(screen.getExternalCacheDir(), "Native_" + new File(big).getName());
        // The stub keeps its upload directory in a private static field, which is read by
        // reflection to compare every file stored there.
        Field uploads = StubServer.class.getDeclaredField("sUploadDir");
        uploads.setAccessible(true);
        byte[] sent = Files.readAllBytes(compressed.toPath());
        boolean received = false;
        for (File f : ((File) uploads.get(null)).listFiles()) {
            // Any one uploaded file equal to the compressed copy is enough, since other tests may
            // leave files in the same directory.
            received |= Arrays.equals(sent, Files.readAllBytes(f.toPath()));
        }
        assertTrue(received);
        // The upload must not have raised any toast.
        assertNull(ShadowToast.getLatestToast());

        tap(screen.findViewById(R.id.btn_4));
        File copy = new File(text(screen, R.id.new_text_path));
        // The copy lands in the same cache directory and matches the original byte for byte, so it
        // is not recompressed.
        assertEquals(screen.getExternalCacheDir(), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(big).toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void publishingAgainWithoutThePictureSendsNoPicture() throws Exception {
        signIn("13800000001", true);
        String small = picture("small.jpg", 40, false);
        PublishArticlesActivity publish = Robolectric.buildActivity(PublishArticlesActivity.class).setup().get();
        Menu menu = ((Toolbar) publish.findViewById(R.id.action_toolbar)).getMenu();
        ((EditText) publish.findViewById(R.id.edit_title)).setText("新学期报名");
        ((EditText) publish.findViewById(R.id.input_content)).setText("新学期报名开始了");
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.rcv_photo);
        tap(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic));
        pick(publish, small);
        // Only the next add request fails, with an HTTP 500, so the first publish shows the
        // publish-failure text and the screen stays open for a second try.
        StubServer.failNext("teacher/notic/add", 500);
        menu.performIdentifierAction(R.id.action_publish, 0);
        waitFor(() -> screenText(publish).contains("抱歉，发布失败请重新发布"));
        // the picture is taken out in the viewer, then the text alone is published
        pics.measure(0, 0);
        pics.layout(0, 0, 480, 200);
        tap(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic));
        BrowseActivity browse = startNext(publish);
        tap(browse.findViewById(R.id.action_delete));
        menu.performIdentifierAction(R.id.action_publish, 0);
        waitFor(publish::isFinishing);

        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class).setup().get();
        RecyclerView own = rows(space, R.id.pull_list);
        waitFor(() -> own.getAdapter().getItemCount() == 3);
        tap(row(own, 0));
        NoticeDetailsActivity detail = startNext(space);
        waitFor(() -> "新学期报名".equals(text(detail, R.id.notice_title)));
        // The new notice's detail hides its photo area, so the second publish sent no picture even
        // though one was picked for the first.
        assertEquals(View.GONE, detail.findViewById(R.id.notice_photo_lay).getVisibility());
    }

    @Test
    public void spaceLoadsTheNextPageAgainAfterARefusalAndAFailure() throws Exception {
        publishAs("13800000001", 11);
        signIn("13800000001", true);
        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class).setup().get();
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) space.findViewById(R.id.pull_list);
        RecyclerView own = pull.getRecyclerView();
        waitFor(() -> own.getAdapter().getItemCount() == 10);
        // Statuses 200 and 500 each make only the next page request fail, and 0 injects nothing.
        // Only the third scroll loads, and the final 13 rows show that the failures neither
        // skipped a page nor added rows.
        for (int status : new int[]{200, 500, 0}) {
            if (status > 0) StubServer.failNext("teacher/notic/list", status);
            row(own, 0);
            own.scrollBy(0, 5000);
            // The swipe layout is the widget's first child; its spinner stopping marks the end of
            // each attempt, failed or not.
            waitFor(() -> !((SwipeRefreshLayout) pull.getChildAt(0)).isRefreshing());
        }
        assertEquals(13, own.getAdapter().getItemCount());
    }

    @Test
    public void noticeListShowsFailuresAndKeepsItsPageAndItsSearch() throws Exception {
        publishAs("13800000002", 9);
        signIn("13800000001", true);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) notices.findViewById(R.id.notice_list);
        RecyclerView list = pull.getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // a failed load-more shows an error, and the next one loads that page
        StubServer.failNext("teacher/notic/searchList", 500);
        row(list, 0);
        list.scrollBy(0, 5000);
        waitFor(() -> screenText(notices).contains("抱歉，加载失败"));
        row(list, 0);
        list.scrollBy(0, 5000);
        // Reaching 12 after the failure shows that the failed load-more did not advance the page
        // number.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a like or collect answered with an HTTP error is shown and changes nothing
        StubServer.failNext("api/member/addZan", 500);
        tap(row(list, 0).findViewById(R.id.btn_zan));
        waitFor(() -> screenText(notices).contains("点赞失败"));
        StubServer.failNext("api/member/addCollect", 500);
        tap(row(list, 0).findViewById(R.id.btn_shoucan));
        waitFor(() -> screenText(notices).contains("收藏失败"));
        // Neither button turned on after its failed request.
        assertFalse(selected(list, 0, R.id.btn_zan) || selected(list, 0, R.id.btn_shoucan));

        // a publish while a search shows reloads the search's first page
        EditText search = (EditText) notices.findViewById(R.id.et_msg_search);
        search.setText("开放日");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // This event makes the list reload; with a search showing, the reload stays on the search,
        // keeping one row instead of the full first page.
        EventBus.getDefault().post(new NoticeNotifyEvent());
        waitFor(() -> !((SwipeRefreshLayout) pull.getChildAt(0)).isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noticeDetailShowsFailuresAndPicturesOpenAtTheTappedOne() throws Exception {
        // One notice whose img is empty and whose img2 and img3 are seeded pictures, so its
        // picture list starts at img2.
        publishAs("13800000002", 1, "", "/seed/notice_702a.png", "/seed/notice_702b.png");
        signIn("13900000011", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailsActivity.class)
                .putExtra(NoticeDetailsActivity.KEY_FROM_TEACHER_DETAIL, 702);
        // a load answered with an HTTP error is shown, and the like button then does nothing
        StubServer.failNext("teacher/notic/det", 500);
        NoticeDetailsActivity failed = Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup().get();
        waitFor(() -> screenText(failed).contains("加载失败，请稍后再试"));
        // The tap on the failed screen sends nothing the test checks; it only has to finish
        // without throwing.
        tap(failed.findViewById(R.id.btn_zan));

        NoticeDetailsActivity detail = Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup().get();
        // The content area becomes visible only once the detail has loaded, and only then is the
        // like button tapped.
        waitFor(() -> detail.findViewById(R.id.content_lay).getVisibility() == View.VISIBLE);
        StubServer.failNext("api/member/addZan", 500);
        tap(detail.findViewById(R.id.btn_zan));
        waitFor(() -> screenText(detail).contains("点赞失败"));
        StubServer.failNext("api/member/addCollect", 500);
        tap(detail.findViewById(R.id.btn_shoucan));
        waitFor(() -> screenText(detail).contains("收藏失败"));
        assertFalse(detail.findViewById(R.id.btn_zan).isSelected() || detail.findViewById(R.id.btn_shoucan).isSelected());

        // the new notice has no first picture: the viewer opens at the tapped one
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = rows(notices, R.id.notice_list);
        // The new notice plus three seeded ones make four rows, the new one on top.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tap(row(list, 0).findViewById(R.id.notice_img3));
        // With the empty first picture skipped, the list is [img2, img3], so tapping img3 opens
        // the browser at index 1 and img2 in the detail opens at index 0.
        assertEquals(1, shadowOf(notices).getNextStartedActivity().getIntExtra(BrowseActivity.INDEX, -1));
        tap(row(list, 0));
        NoticeDetailsActivity shown = startNext(notices);
        tap(shown.findViewById(R.id.notice_img2));
        assertEquals(0, shadowOf(shown).getNextStartedActivity().getIntExtra(BrowseActivity.INDEX, -1));

        // a picture on the secure web scheme is loaded from its address
        String secure = "https://www.campus-host.example/seed/head_t1.png";
        Intent browse = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putStringArrayListExtra(BrowseActivity.PIC_LIST, new ArrayList<>(Arrays.asList(secure)));
        ViewPager pager = (ViewPager) Robolectric.buildActivity(BrowseActivity.class, browse).setup().get().findViewById(R.id.view_pager);
        // Fresco keeps the controller's cache key in a private field. A key that begins with the
        // https address shows that the picture is requested from that address as given, and a null
        // key would read as "null" and fail.
        Field key = PipelineDraweeController.class.getDeclaredField("mCacheKey");
        key.setAccessible(true);
        assertTrue(String.valueOf(key.get(((SimpleDraweeView) pager.getChildAt(0)).getController())).startsWith(secure));
    }
}
