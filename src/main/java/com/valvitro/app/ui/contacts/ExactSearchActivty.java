/*
 * Search screen where the user picks a province, city, school category and specialty, enters a low
 * and a high grade, and looks up matching student contacts. Each picker click fetches options from
 * ApiServer and opens DataListActivity with the list and a numeric data_tag. onEventMainThread
 * receives DataTypeEvent from the bus and uses its tag, which has the same values 1, 2, 5 and 9,
 * to decide which text view to fill and, for province and city, which code to store. Search sends
 * the current text of all six inputs. The result refills mlist, which the adapter shows after a
 * handler message, and the EventBus registration in onCreate and onDestroy limits when events are
 * delivered.
 */
package com.valvitro.app.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.base.ExactSearchAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.DataTypeEvent;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.modle.account.DataRequest;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.ExactSearchRequest;
import com.valvitro.app.modle.school.CourseDataResponse;
import com.valvitro.app.ui.account.DataListActivity;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 精确查找
 */
public class ExactSearchActivty extends BaseStudyActivity {
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.content_title)
    TextView mContentTitle;

    @Bind(R.id.layout_province)
    LinearLayout mLayoutProvince;
    @Bind(R.id.layout_city)
    LinearLayout mLayoutCity;
    @Bind(R.id.layout_category)
    LinearLayout mLayoutCategory;
    @Bind(R.id.layout_grades)
    LinearLayout mLayoutGrades;
    @Bind(R.id.layout_specialty)
    LinearLayout mLayoutSpecialty;
    @Bind(R.id.list)
    ListView mListView ;
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.et_grades_low)
    EditText mEtGradesLow;
    @Bind(R.id.et_grades_high)
    EditText mEtGradesHigh;
    @Bind(R.id.tv_special)
    TextView mTvSpecial;

    private ApiServer mServer;
    private ContactsServer mContactsServer;
    /**
     * Stays 0 until a tag 1 event arrives; getCity treats 0 or below as no province chosen.
     */
    private int mProvinceCode;
    /**
     * Set only by a tag 2 event, from the selected item's id.
     */
    private int mCityCode;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    private ExactSearchAdapter mAdapter;
    /**
     * Shared with the adapter from onCreate onward; the search callback clears and refills this
     * same instance.
     */
    private List<Contacts> mlist = new ArrayList<>();


    @OnClick(R.id.tv_fucous)
    void getSearch() {
        getContactsOfStudent();
    }

    @OnClick(R.id.layout_province)
    void getProvince() {

        // The same getProvince call serves two levels: here with 0, and in getCity with the chosen
        // province code.
        Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getProvince(ReqManager.getRequest(new DataRequest(0)));
        // The request runs on a new thread and the result is delivered on the main thread, so the
        // callbacks can start activities and change views.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                    @Override
                    public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                        // Only code 0 together with status 1 counts as success; any other response
                        // is dropped with no message and no list opens.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            Intent intent = new Intent(ExactSearchActivty.this, DataListActivity.class);
                            intent.putExtra("data_info", data.getData());
                            // Tag 1 goes out with the list and comes back on the DataTypeEvent,
                            // where it routes the selection to the province field.
                            intent.putExtra("data_tag", 1);
                            startActivity(intent);

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the user sees nothing.
                        LogUtil.e(throwable);
                    }
                });

    }

    @OnClick(R.id.layout_city)
    void getCity() {
        // Before any province event mProvinceCode is 0, so a tap shows an error and sends no
        // request.
        if (mProvinceCode <= 0) {
            showError("请先选择省份");
            return;
        }
        Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getProvince(ReqManager.getRequest(new DataRequest(mProvinceCode)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                    @Override
                    public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            Intent intent = new Intent(ExactSearchActivty.this, DataListActivity.class);
                            intent.putExtra("data_info", data.getData());
                            // Tag 2 routes the returned selection to the city text view and
                            // mCityCode.
                            intent.putExtra("data_tag", 2);
                            startActivity(intent);

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });

    }

    @OnClick(R.id.tv_category)
    void getCategory() {
        // Category and specialty both fetch the whole course list with a null request and differ
        // only in which sublist and tag they pass on.
        Observable<ResponseEntity<CourseDataResponse>> observable = mServer.getCourseList(ReqManager.getRequest(null));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CourseDataResponse>>() {
                    @Override
                    public void call(ResponseEntity<CourseDataResponse> res) {
                        // Loading is hidden on success, on an unsuccessful response and on error
                        // alike.
                        hideLoading();
                        if (res.getCode() == 0 && res.getStatus() == 1) {
                            Intent intent = new Intent(ExactSearchActivty.this, DataListActivity.class);
                            // The school-type sublist goes out with tag 5, so the selection fills
                            // only the category text.
                            intent.putExtra("data_info", res.getData().getSchoolTypeEntityList());
                            intent.putExtra("data_tag", 5);
                            startActivity(intent);
                        } else {
                            showError("抱歉，获取数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError("抱歉，获取数据失败");
                        hideLoading();
                    }
                });
    }

    @OnClick(R.id.tv_special)
    void getSpecail() {
        Observable<ResponseEntity<CourseDataResponse>> observable = mServer.getCourseList(ReqManager.getRequest(null));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CourseDataResponse>>() {
                    @Override
                    public void call(ResponseEntity<CourseDataResponse> res) {
                        hideLoading();
                        if (res.getCode() == 0 && res.getStatus() == 1) {
                            Intent intent = new Intent(ExactSearchActivty.this, DataListActivity.class);
                            // The specialty sublist goes out with tag 9, so the selection fills
                            // only the specialty text.
                            intent.putExtra("data_info", res.getData().getSpecialtyEntityList());
                            intent.putExtra("data_tag", 9);
                            startActivity(intent);
                        } else {
                            showError("抱歉，获取数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError("抱歉，获取数据失败");
                        hideLoading();
                    }
                });
    }

    //从事件总线中获取返回结果 并设置到对应的textview
    public void onEventMainThread(DataTypeEvent event) {
        // Greenrobot EventBus chooses main-thread delivery from this method's name, which is why
        // the views can be set directly here.
        String name = event.getInfo().getName();
        int id = event.getInfo().getId();
        // Tags 5 and 9 keep no id, only display text, and search later reads that text; any other
        // tag changes nothing.
        switch (event.getTag()) {
            case 1:
                mTvProvince.setText(name);
                // Storing the id here is what lets getCity go past its province check.
                mProvinceCode = id;
                break;
            case 2:
                mTvCity.setText(name);
                mCityCode = id;
                break;
            case 5:
                mTvCategory.setText(name);
                break;
            case 9:
                mTvSpecial.setText(name);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before any view is looked up or configured.
        setContentView(R.layout.activity_exact_search);
        setSupportActionBar(mActionToolbar);
        mContentTitle.setText("精确查找");
        ButterKnife.bind(this);
        mServer = createApi(ApiServer.class);
        mContactsServer = createApi(ContactsServer.class);
        // Without this registration, picker results never reach onEventMainThread; onDestroy
        // reverses it.
        EventBus.getDefault().register(this);

        // The adapter is given the same mlist object, so refilling that list in place changes what
        // the adapter holds.
        mAdapter = new ExactSearchAdapter(this, mlist);
        mListView.setAdapter(mAdapter);
        setSwipeBackEnable(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping this destroyed activity and sending it further
        // events.
        EventBus.getDefault().unregister(this);
    }

    private  void getContactsOfStudent(){
        // Every filter is sent as the text on screen, so an unpicked field sends whatever text it
        // first showed and the grade bounds go out as raw strings.
        ExactSearchRequest request=new ExactSearchRequest();
        request.setProvinceName(mTvProvince.getText().toString());
        request.setCityName(mTvCity.getText().toString());
        request.setSchoolClass(mTvCategory.getText().toString());
        request.setSpecialty(mTvSpecial.getText().toString());
        request.setStartOut(mEtGradesLow.getText().toString());
        request.setEndOut(mEtGradesHigh.getText().toString());
        Observable<ResponseEntity<ArrayList<Contacts>>> observable = mContactsServer.searchStudentContacts(ReqManager.getRequest(request));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ArrayList<Contacts>>>() {
                    @Override
                    public void call(ResponseEntity<ArrayList<Contacts>> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            // Cleared and refilled rather than replaced, so the reference held by
                            // the adapter stays current.
                            mlist.clear();
                            mlist.addAll(data.getData());
                            setInitUser(mlist);
                            // The callback already runs on the main thread; sending message 0 only
                            // defers the adapter refresh to a later pass of the message loop.
                            mHandler.sendEmptyMessage(0);
                            // An empty result still empties the shown list before the toast
                            // appears.
                            if(mlist.size()==0){
                                Toast.makeText(ExactSearchActivty.this,"没有搜索到相关学生",Toast.LENGTH_LONG).show();
                            }

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                        showError("抱歉，获取数据失败");
                    }
                });
    }

    /**
     * Built with the looper of the thread that creates the activity, so handleMessage runs there;
     * only message 0 does anything.
     */
    private  Handler  mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    mAdapter.updateListView(mlist);
                    break;
            }
        }
    };
}
