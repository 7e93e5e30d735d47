package com.valvitro.app.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.AppTestBase;
import com.valvitro.app.R;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.app.ui.mine.CenterFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The me tab of a signed-in user, and what a user does on its screens: tap, pick, type, choose a picture. */
abstract class MeTestBase extends AppTestBase {

    /** Starts the app (MainActivity, the launcher) as the signed-in user and opens the me tab. */
    static Activity meTab(String phone, boolean teacher) {
        signIn(phone, teacher);
        return meTab();
    }

    static Activity meTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> {
            Fragment f = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof CenterFragment && f.getView() != null;
        });
        return main;
    }

    /** Clicks and lets the main looper run: ButterKnife's listeners take no click until a posted runnable ran. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and starts the screen it opened. */
    static Activity open(Activity from, int id) {
        click(from.findViewById(id));
        return startNext(from);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view that shows the text (or its nearest ancestor with a click listener). */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Picks the entry in the list screen (DataListActivity) the activity opens; "其他" takes a typed name. */
    static void pick(Activity from, String name, String typed) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity list = startNext(from);
        tap(list.getWindow().getDecorView(), name);
        if (typed != null) {
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(typed);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        waitFor(list::isFinishing);
    }

    static void pick(Activity from, String name) {
        pick(from, name, null);
    }

    /** Chooses "photo" in the upload dialog and answers the picker with a PNG file, as a gallery would. */
    static void choosePicture(Activity activity) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_link_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        Gallery.sPath = png.getAbsolutePath();
        Robolectric.buildContentProvider(Gallery.class).create("valvitro.test.gallery");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://valvitro.test.gallery/1")));
    }

    /** One picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        static String sPath;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPath});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The image a Fresco view was given (its cache key starts with the image's address). */
    static String imageOf(View view) throws ReflectiveOperationException {
        Field key = PipelineDraweeController.class.getDeclaredField("mCacheKey");
        key.setAccessible(true);
        return String.valueOf(key.get(((SimpleDraweeView) view).getController()));
    }

    /** Rows of the screen's pull-to-refresh list once it finished loading, -1 while it loads. */
    static int rows(Activity a) {
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) a.findViewById(R.id.collection_list);
        boolean loading = ((SwipeRefreshLayout) list.getChildAt(0)).isRefreshing();
        return loading ? -1 : list.getRecyclerView().getAdapter().getItemCount();
    }
}
