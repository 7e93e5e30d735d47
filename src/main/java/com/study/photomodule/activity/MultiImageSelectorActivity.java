/*
 * Lets the user pick gallery images or take a photo and returns the chosen file paths to the
 * caller. onCreate reads the extras, fills mImages once from MediaStore, and then attaches the
 * grid adapter, which draws an optional camera cell at position 0 and one image cell per path.
 * Every tap goes through onItemTap. In single mode a tap finishes at once. In multi mode a tap
 * toggles the path in mResultList, up to mMaxCount. The adapter reads mResultList to set its check
 * boxes, and the commit label shows its size. finishWithResult hands the same list back.
 */
package com.study.photomodule.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.study.photomodule.view.Callback;
import com.valvitro.app.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images: lists the images in MediaStore (newest first). In single mode one tap returns it;
 * in multi mode tapping "完成" returns.
 * The picked paths go into the result's {@link #EXTRA_RESULT} as an ArrayList<String>.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements Callback {

    /** Maximum number of images to pick, int, 9 by default. */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** Pick mode, {@link #MODE_SINGLE} or {@link #MODE_MULTI}, multi by default. */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** Whether to show the camera entry, boolean, shown by default. */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** Paths of the images already picked, ArrayList<String>. */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /** The picked result, ArrayList<String>. */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Single mode hides the commit button and the check boxes, and ignores the default list.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /**
     * Matched in onActivityResult so that only the camera's result is handled.
     */
    private static final int REQUEST_CAMERA = 100;

    private int mMode;
    private int mMaxCount;
    private boolean mShowCamera;
    /**
     * Height of each cell and the size Fresco decodes to: a third of the screen width.
     */
    private int mItemSize;
    /**
     * Target file of the latest capture. It stays null until the camera is started, so
     * onActivityResult ignores results that arrive before then.
     */
    private File mTmpFile;

    /**
     * Picked paths in the order they were picked. The adapter checks each cell against it, and it
     * is returned under EXTRA_RESULT.
     */
    private ArrayList<String> mResultList = new ArrayList<>();
    /**
     * Every gallery path, newest first. When the camera cell is shown, adapter positions sit one
     * ahead of these indexes.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    private Button mCommit;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photomodule_multi_image_selector);

        Intent intent = getIntent();
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Preset picks are kept only in multi mode, since a single-mode tap replaces the list
        // anyway.
        if (mMode == MODE_MULTI && defaultList != null) {
            mResultList.addAll(defaultList);
        }
        // Integer division: a 1080 px wide screen gives 360 px cells.
        mItemSize = getResources().getDisplayMetrics().widthPixels / 3;

        mCommit = (Button) findViewById(R.id.photomodule_commit);
        mCommit.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // Must run after mCommit is assigned. It shows 0/9 by default, or the size of the preset
        // list.
        updateCommit();

        // Runs before the adapter is attached, so the first getCount already sees every path.
        // mImages is filled only here.
        loadImages();
        GridView grid = (GridView) findViewById(R.id.photomodule_grid);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemTap(position);
            }
        });
    }

    /**
     * Reads the image paths of the system gallery, newest added first.
     */
    private void loadImages() {
        // The projection holds only the DATA column, so getString(0) reads each file path. The
        // rows are sorted by DATE_ADDED descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves mImages empty, so the grid shows at most the camera cell.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows without a path are skipped so that getView never builds a file from null.
            if (path != null) {
                mImages.add(path);
            }
        }
        cursor.close();
    }

    private void onItemTap(int position) {
        // Position 0 is the camera cell only when the camera is shown; otherwise it is the newest
        // image.
        if (mShowCamera && position == 0) {
            showCameraAction();
            return;
        }
        // getItem removes the camera offset: with the camera shown, position 1 maps to mImages
        // index 0.
        String path = mAdapter.getItem(position);
        // Order matters. Single mode returns without any limit check. In multi mode a path that is
        // already picked is unpicked even at the limit. A new pick is refused once the list holds
        // mMaxCount, for example 9 of 9.
        if (mMode == MODE_SINGLE) {
            onSingleImageSelected(path);
        } else if (mResultList.contains(path)) {
            onImageUnselected(path);
        } else if (mResultList.size() >= mMaxCount) {
            Toast.makeText(this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            onImageSelected(path);
        }
    }

    /**
     * Takes a photo and saves it in the app's picture folder.
     */
    private void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles the capture intent, the method shows a toast and no file is
        // reserved.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in milliseconds names the file, in the app's own external pictures
        // folder.
        mTmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // EXTRA_OUTPUT asks the camera app to write the full-size photo into mTmpFile rather than
        // return a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only camera results, and only after a file has been reserved for the photo.
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            if (resultCode == RESULT_OK) {
                onCameraShot(mTmpFile);
            } else {
                // A failed or cancelled capture removes the file reserved for the photo.
                mTmpFile.delete();
            }
        }
    }

    private void updateCommit() {
        // Shows picked over allowed, for example (2/9).
        mCommit.setText("完成(" + mResultList.size() + "/" + mMaxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The list itself is passed, not a copy.
        data.putStringArrayListExtra(EXTRA_RESULT, mResultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // No limit check here; onItemTap checks before calling. notifyDataSetChanged redraws the
        // check boxes.
        mResultList.add(path);
        updateCommit();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageUnselected(String path) {
        // remove(Object) drops the first matching path.
        mResultList.remove(path);
        updateCommit();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCameraShot(File imageFile) {
        // Reduces the file to its absolute path and reuses the String overload.
        onCameraShot(imageFile.getAbsolutePath());
    }

    @Override
    public void onCameraShot(String imagePath) {
        // In single mode only this photo is returned.
        if (mMode == MODE_SINGLE) {
            mResultList.clear();
        }
        // In multi mode the photo is appended to the picks so far, and everything is returned at
        // once.
        mResultList.add(imagePath);
        finishWithResult();
    }

    @Override
    public void onSingleImageSelected(String imagePath) {
        // Clearing first makes the result hold exactly this one path.
        mResultList.clear();
        mResultList.add(imagePath);
        finishWithResult();
    }

    /**
     * Image grid. When the camera is shown, the first cell is the camera entry.
     */
    private class ImageAdapter extends BaseAdapter {

        /**
         * Two view types, together with getViewTypeCount, keep the recycled camera cell and image
         * cells apart, so each branch of getView gets a convertView of its own kind.
         */
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        @Override
        public int getCount() {
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // Takes the camera cell into account: with the camera shown, position 0 would give
            // index -1.
            return mImages.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                // The camera cell never changes, so it is built once and reused as it is.
                if (convertView == null) {
                    TextView camera = new TextView(MultiImageSelectorActivity.this);
                    camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(Color.DKGRAY);
                    camera.setTextColor(Color.WHITE);
                    camera.setText("拍照");
                    convertView = camera;
                }
                return convertView;
            }
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                FrameLayout item = new FrameLayout(MultiImageSelectorActivity.this);
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
                holder.mImage = new SimpleDraweeView(MultiImageSelectorActivity.this);
                item.addView(holder.mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.mCheck = new CheckBox(MultiImageSelectorActivity.this);
                // A clickable or focusable child would take the tap, and the grid's item click
                // listener would not fire.
                holder.mCheck.setClickable(false);
                holder.mCheck.setFocusable(false);
                item.addView(holder.mCheck, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                // The holder is kept in the tag so that recycled cells skip the lookups.
                item.setTag(holder);
                convertView = item;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = getItem(position);
            // Both the visibility and the checked state are set on every bind, because a recycled
            // cell keeps the state of its previous path.
            holder.mCheck.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
            holder.mCheck.setChecked(mResultList.contains(path));
            // Decoding to the cell size keeps large photos from filling memory.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                    .setResizeOptions(new ResizeOptions(mItemSize, mItemSize))
                    .build();
            holder.mImage.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.mImage.getController())
                    .setImageRequest(request)
                    .build());
            return convertView;
        }
    }

    static class ViewHolder {
        SimpleDraweeView mImage;
        CheckBox mCheck;
    }

}
