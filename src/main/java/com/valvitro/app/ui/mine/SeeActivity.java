/*
 * Screen that shows how many viewers there have been. onCreate sets up the toolbar and title,
 * creates MineServer and calls getCount once. getCount sends a request built from null by
 * ReqManager and formats the returned count into R.string.show_count. An HTTP error, an
 * unsuccessful body or a network failure all show 0 instead.
 */
package com.valvitro.app.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.account.Count;
import com.valvitro.app.utils.ReqManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeeActivity extends BaseStudyActivity {
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.count)
    TextView mCount;
    MineServer mMineServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see);
        ButterKnife.bind(this);
        setSupportActionBar(mActionToolbar);
        mContentTitle.setText("谁查看了我");
        // Created before getCount, which uses it straight away.
        mMineServer = createApi(MineServer.class);
        getCount();
    }

    void getCount() {
        Call<ResponseEntity<Count>> showCount = mMineServer.getShowCount(ReqManager.getRequest(null));
        showCount.enqueue(new Callback<ResponseEntity<Count>>() {
            @Override
            public void onResponse(Call<ResponseEntity<Count>> call, Response<ResponseEntity<Count>> response) {
                // A non-success HTTP response falls back to a count of 0.
                if (response.isSuccess()) {
                    ResponseEntity<Count> data = response.body();
                    // A body that reports failure also shows 0 rather than leaving the text empty.
                    if (data.isSuccess()) {
                        mCount.setText(getString(R.string.show_count, data.getData().getCount()));
                    } else {
                        mCount.setText(getString(R.string.show_count, 0));
                    }
                } else {
                    mCount.setText(getString(R.string.show_count, 0));
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity<Count>> call, Throwable t) {
                mCount.setText(getString(R.string.show_count, 0));
            }
        });
    }
}
