/*
 * Shows a list of image paths from the launching intent in a swipeable pager with a dot indicator
 * and an "n/total" title, and can let the user delete the current image. initView reads the intent
 * once, builds a BrowseAdapter over mList and wires the indicator, which then refreshes the title
 * on each page change. photoDelete removes the current path from the shared mList, rebuilds the
 * adapter, reselects a valid page, posts a PhotoUpEvent with the removed path, and finishes when
 * nothing is left. A tap reported by the adapter also closes the screen.
 */
package com.valvitro.app.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitro.app.R;
import com.valvitro.app.adapter.BrowseAdapter;
import com.valvitro.app.base.BaseActivity;
import com.valvitro.app.event.PhotoUpEvent;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BrowseActivity extends BaseActivity {
    /**
     * Intent extra keys: the path list, the starting page, and a flag that, when true, hides the
     * toolbar and delete button for read-only browsing.
     */
    public static final String PIC_LIST = "pic_list";
    public static final String INDEX = "Index";
    public static final String ISBRO = "ISBRO";


    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.action_delete)
    TextView mActionDelete;
    @Bind(R.id.action_back)
    TextView mActionBack;

    BrowseAdapter mBrowseAdapter;

    private ArrayList<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browse);
        setSupportActionBar(mActionToolbar);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.action_back)
    void onBack() {
        finish();
    }

    private void initView() {
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra(PIC_LIST);
        int index = intent.getIntExtra(INDEX, 0);
        if (intent.getBooleanExtra(ISBRO, false)) {
            mActionToolbar.setVisibility(View.GONE);
            mActionDelete.setVisibility(View.GONE);
        } else {
            mActionToolbar.setVisibility(View.VISIBLE);
            mActionDelete.setVisibility(View.VISIBLE);
        }

        // With no PIC_LIST extra, the screen falls back to a one-item list holding the "image"
        // extra.
        if (mList == null) {
            mList = new ArrayList<String>();
            mList.add(intent.getStringExtra("image"));
        }
        mBrowseAdapter = new BrowseAdapter(this, mList);
        mBrowseAdapter.setListener(listener);
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "ssss", Toast.LENGTH_SHORT).show();

            }
        });
        mViewPager.setAdapter(mBrowseAdapter);
        mIndicator.setViewPager(mViewPager);
        // This is set after setViewPager, so the indicator moves the attached pager to the
        // starting page before setTitle reads the current item.
        mIndicator.setCurrentItem(index);
        setTitle();
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.action_delete)
    void photoDelete() {
        if (mList.size() > 0) {
            int curentIndex = mViewPager.getCurrentItem();
            String path = mList.get(curentIndex);
            mList.remove(path);
            mViewPager.setAdapter(mBrowseAdapter = new BrowseAdapter(this, mList));
            mBrowseAdapter.setListener(listener);
            // Keeps the same position when an image still follows it, otherwise steps back to the
            // new last one; e.g. deleting index 2 of 3 leaves size 2, so 2 < 2 fails and page 1 is
            // selected.
            if (curentIndex < mList.size()) {
                mIndicator.setCurrentItem(curentIndex);
            } else {
                mIndicator.setCurrentItem(mList.size() - 1);
            }
            setTitle();
            // Subscribers learn which path was removed even when the list has just become empty.
            EventBus.getDefault().post(new PhotoUpEvent(path));
            if (mList.size() <= 0) {
                finish();
            }

        }
    }

    private BrowseAdapter.OnTapListener listener = new BrowseAdapter.OnTapListener() {
        @Override
        public void onTap(View view) {
            finish();
        }
    };

    private void setTitle() {
        // Page numbers are 1-based against the adapter count, e.g. current item 0 of 3 images
        // shows "1/3".
        mContentTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + mBrowseAdapter.getCount());
    }
}
