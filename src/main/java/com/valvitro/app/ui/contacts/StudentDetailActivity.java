/*
 * Shows one student's profile, loaded by the id passed in the intent, and lets the user add or
 * remove the student as a contact, block or unblock them, open a report page, share a text
 * summary, or start a chat. onCreate binds the views, attaches the list adapter and requests the
 * detail. A successful response is stored in mStudentDetaill and handed to initData, which fills
 * the views, sets isContact and isBlack and builds strShare. The contact and block taps read those
 * flags to pick a server call, and each successful call reloads the detail so flags and labels
 * follow the server's state.
 */
package com.valvitro.app.ui.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.base.GradesAdapter;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.contacts.NormalEntity;
import com.valvitro.app.modle.contacts.StudentDetail;
import com.valvitro.app.modle.contacts.addAndDelRequest;
import com.valvitro.app.modle.contacts.detailRequest;
import com.valvitro.app.ui.mine.EditPageActivity;
import com.valvitro.app.utils.FrescoUtils;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.ShareUtil;
import com.valvitro.app.widget.NoSildeListView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * createApi, showLoading and hideLoading are inherited, since this class does not declare them.
 */
public class StudentDetailActivity extends BaseStudyActivity {

    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    /**
     * Created in onCreate through createApi; every request method below goes through it, so none
     * of them can run before onCreate.
     */
    private ContactsServer mServer;
    /**
     * Student id read from the intent extra "id"; it is sent with every request, passed to the
     * report page and used as the chat target, and stays null when the extra is absent.
     */
    private String mId;
    @Bind(R.id.img_user_icon)
    SimpleDraweeView mImgUserIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_grades)
    TextView mTvGrades;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.tv_signature)
    TextView mTvSignature;
    @Bind(R.id.img_1)
    SimpleDraweeView mImg1;
    @Bind(R.id.img_2)
    SimpleDraweeView mImg2;
    @Bind(R.id.img_3)
    SimpleDraweeView mImg3;
    @Bind(R.id.list)
    NoSildeListView mListView;
    @Bind(R.id.btn_add)
    Button mBtnAdd;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.lay_inner)
    LinearLayout mInner;
    @Bind(R.id.tv_t1)
    TextView mTvT1;
    @Bind(R.id.tv_d1)
    TextView mTvD1;
    @Bind(R.id.layout_pics1)
    LinearLayout mLayoutPics1;
    @Bind(R.id.tv_t2)
    TextView mTvT2;
    @Bind(R.id.tv_d2)
    TextView mTvD2;
    @Bind(R.id.layout_pics2)
    LinearLayout mLayoutPics2;
    @Bind(R.id.tv_t3)
    TextView mTvT3;
    @Bind(R.id.tv_d3)
    TextView mTvD3;
    @Bind(R.id.layout_pics3)
    LinearLayout mLayoutPics3;
    @Bind(R.id.loading)
    LinearLayout mLoading;
    /**
     * Attached to mListView once in onCreate; initData refills mList in place and notifies it, so
     * the adapter never needs a new list.
     */
    GradesAdapter mAdapter;
    @Bind(R.id.specialtylist)
    LinearLayout mSpecialtylist;
    @Bind(R.id.list_layout)
    LinearLayout mListLayout;

    /**
     * Shared with mAdapter, so it is only changed through clear and addAll, never reassigned.
     */
    ArrayList<NormalEntity> mList = new ArrayList<>();
    @Bind(R.id.tv_lahei)
    TextView mTvLahei;
    /**
     * Last detail that arrived with code 0 and status 1; stays null until then.
     */
    private StudentDetail mStudentDetaill;
    /**
     * Detail requests in flight; onDestroy ends them, so they no longer reach a closed screen.
     * Contact and block changes stay out of it and still reach the server.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Hands the same student id to EditPageActivity under the key "id".
     */
    @OnClick(R.id.layout_jiubao)
    void report() {
        Intent intent = new Intent(this, EditPageActivity.class);
        intent.putExtra("id", mId);
        startActivity(intent);
    }

    @OnClick(R.id.layout_share)
    void onGoClick() {
        showPopWindow();
    }


    /**
     * isContact comes from the last loaded detail and is false before any load, so an early tap
     * adds. The flag is not flipped here; the reload after a successful call updates it.
     */
    @OnClick(R.id.btn_add)
    void contact() {
        if (isContact) {
            delStudent(mId);
        } else
            addStudent(mId);
    }

    /**
     * Same pattern as contact: isBlack picks the call, and only the reload after success changes
     * the flag and the label.
     */
    @OnClick(R.id.layout_lahei)
    void lahei() {
        if (isBlack) {
            delBlackStudent(mId);
        } else
            blackStudent(mId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        setSupportActionBar(mActionToolbar);
        mContentTitle.setText("详细资料");
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus drops its reference to this
        // activity when it closes.
        EventBus.getDefault().register(this);
        mServer = createApi(ContactsServer.class);
        mId = getIntent().getStringExtra("id");
        Log.v("ww", "mId : " + mId);
        // The adapter is attached to the still-empty list before the request, so a later response
        // only has to fill mList and notify.
        mAdapter = new GradesAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // Starts the first load; initData writes to the bound views, so the views must be bound
        // before this response arrives.
        getDetailOfStudent(mId);
        ShareUtil.initPlatform(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after the EventBus unregister; any detail response still pending is dropped instead
        // of reaching initData.
        mSubscriptions.unsubscribe();
    }

    /**
     * Set only in initData from the server's values; any nonzero value counts as true, e.g. 1 or 2
     * both mean the student is a contact.
     */
    boolean isContact;
    boolean isBlack;

    /**
     * Fills the views from one detail response and derives the flags, button labels and strShare.
     * It runs on the main thread because the request delivers through
     * AndroidSchedulers.mainThread.
     */
    private void initData(StudentDetail info) {
        FrescoUtils.showUserHeadThumb(this, Uri.parse(info.getHeadImg()), mImgUserIcon);
        mTvName.setText(info.getName());
        mTvSchool.setText(info.getSchoolName());
        // The score text is always set, but the next line hides it unless the score is above zero;
        // a score of 0 gives GONE.
        mTvGrades.setText(info.getOut() + "分");
        mTvGrades.setVisibility(info.getOut() > 0 ? View.VISIBLE : View.GONE);
        mTvSignature.setText(info.getContent());
        isContact = info.getIsContacts() != 0;
        isBlack = info.getIsBlack() != 0;
        mBtnAdd.setText(!isContact ? "添加通讯录" : "移除通讯录");
        mTvLahei.setText(!isBlack ? "拉黑" : "取消");

        // The three fixed slots take the first three specialties in order; any beyond the third
        // are left out of the slots. With 2 slot three is hidden, with 1 slots two and three, and
        // with none the whole specialty section and all slots.
        if (info.getSpecialtyList().size() >= 3) {
            mImg1.setImageURI(Uri.parse(info.getSpecialtyList().get(0).getImg()));
            mTvT1.setText(info.getSpecialtyList().get(0).getnName());
            mTvD1.setText(info.getSpecialtyList().get(0).getContent());

            mImg2.setImageURI(Uri.parse(info.getSpecialtyList().get(1).getImg()));
            mTvT2.setText(info.getSpecialtyList().get(1).getnName());
            mTvD2.setText(info.getSpecialtyList().get(1).getContent());

            mImg3.setImageURI(Uri.parse(info.getSpecialtyList().get(2).getImg()));
            mTvT3.setText(info.getSpecialtyList().get(2).getnName());
            mTvD3.setText(info.getSpecialtyList().get(2).getContent());
        } else if (info.getSpecialtyList().size() == 2) {
            mImg1.setImageURI(Uri.parse(info.getSpecialtyList().get(0).getImg()));
            mTvT1.setText(info.getSpecialtyList().get(0).getnName());
            mTvD1.setText(info.getSpecialtyList().get(0).getContent());

            mImg2.setImageURI(Uri.parse(info.getSpecialtyList().get(1).getImg()));
            mTvT2.setText(info.getSpecialtyList().get(1).getnName());
            mTvD2.setText(info.getSpecialtyList().get(1).getContent());

            mLayoutPics3.setVisibility(View.GONE);
        } else if (info.getSpecialtyList().size() == 1) {
            mImg1.setImageURI(Uri.parse(info.getSpecialtyList().get(0).getImg()));
            mTvT1.setText(info.getSpecialtyList().get(0).getnName());
            mTvD1.setText(info.getSpecialtyList().get(0).getContent());

            mLayoutPics2.setVisibility(View.GONE);
            mLayoutPics3.setVisibility(View.GONE);
        } else if (info.getSpecialtyList().size() < 1) {
            mSpecialtylist.setVisibility(View.GONE);
            mLayoutPics1.setVisibility(View.GONE);
            mLayoutPics2.setVisibility(View.GONE);
            mLayoutPics3.setVisibility(View.GONE);
        }
        // Starts as the placeholder text and is reset to empty when there is any specialty; each
        // name is then appended with the separator, so names A and B give "A、B、".
        String strSpecail = "暂无";
        if (info.getSpecialtyList().size() != 0)
            strSpecail = "";
        for (NormalEntity entity : info.getSpecialtyList()) {
            strSpecail += entity.getnName() + "、";
        }

        // Rows are copied into mList rather than replacing it, so the adapter sees them; a null or
        // empty list hides the whole list section instead.
        if (info.getList() != null && info.getList().size() > 0) {
            mList.clear();
            mList.addAll(info.getList());
            mAdapter.notifyDataSetChanged();
        } else
            mListLayout.setVisibility(View.GONE);
        // Posted rather than run now, so the scroll back to the top happens after the content just
        // set above.
        scrollToTop(mScrollView, mInner);
        // Joins name, section class, score and school with the specialty text; e.g. name A, class
        // B, score 90, school C and one specialty D give "A   B   90分(C)特长:D、".
        strShare = info.getName() + "   " + info.getSectionClass() + "   " + info.getOut() + "分(" + info.getSchoolName() + ")特长:" + strSpecail;
        // The mLoading view is hidden only on this successful path; the showLoading and
        // hideLoading calls around the request are separate from it.
        mLoading.setVisibility(View.GONE);
    }


    /**
     * Wraps a detailRequest for id with ReqManager.getRequest, runs the call on a new thread and
     * delivers the result on the main thread. Only code 0 together with status 1 counts as
     * success: mStudentDetaill is then replaced and initData runs, otherwise the views keep their
     * previous values. hideLoading runs on success, on a non-success code and on error alike.
     */
    private void getDetailOfStudent(String id) {
        showLoading();
        Observable<ResponseEntity<StudentDetail>> observable = mServer.getStudentDetail(ReqManager.getRequest(new detailRequest(id)));
        // Each call, including every reload after a contact or block change, adds a new entry here
        // for onDestroy to cancel.
        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<StudentDetail>>() {

                    @Override
                    public void call(ResponseEntity<StudentDetail> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            mStudentDetaill = data.getData();
                            initData(data.getData());
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                        hideLoading();
                    }
                }));

    }

    /**
     * Sends the add request for id; on code 0 and status 1 it shows a toast and reloads the
     * detail, which then flips isContact and the button label. Errors are only logged, so the
     * screen keeps its state.
     */
    private void addStudent(String id) {

        Observable<ResponseEntity<List>> observable = mServer.addStudent(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {

                    @Override
                    public void call(ResponseEntity<List> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            Toast.makeText(StudentDetailActivity.this, "成功添加到通讯录", Toast.LENGTH_SHORT).show();
                            getDetailOfStudent(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }


    /**
     * Same flow as addStudent, using the server's delete call and its own toast text.
     */
    private void delStudent(String id) {

        Observable<ResponseEntity<List>> observable = mServer.delStudent(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {

                    @Override
                    public void call(ResponseEntity<List> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            Toast.makeText(StudentDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            getDetailOfStudent(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }


    /**
     * Same flow as addStudent through blackStudent; the reload afterwards updates isBlack and the
     * mTvLahei label.
     */
    private void blackStudent(String id) {

        Observable<ResponseEntity<List>> observable = mServer.blackStudent(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {

                    @Override
                    public void call(ResponseEntity<List> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            Toast.makeText(StudentDetailActivity.this, "拉黑成功", Toast.LENGTH_SHORT).show();
                            getDetailOfStudent(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    /**
     * Same flow as blackStudent through delBlackStudent, with its own toast text.
     */
    private void delBlackStudent(String id) {

        Observable<ResponseEntity<List>> observable = mServer.delBlackStudent(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {

                    @Override
                    public void call(ResponseEntity<List> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            Toast.makeText(StudentDetailActivity.this, "已移除黑名单", Toast.LENGTH_SHORT).show();
                            getDetailOfStudent(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }


    /**
     * Builds a share dialog from popwin_web_share. Each share button passes strShare and the
     * dialog to its ShareUtil method, and cancel only dismisses. strShare is read when a button is
     * tapped, so it is null if no detail has loaded yet.
     */
    private void showPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.popwin_web_share, null);
        final Dialog dialog = new Dialog(this, R.style.ShareDialog);

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        view.findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechat(strShare, dialog);
            }
        });
        view.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechatMoments(strShare, dialog);
            }
        });
        view.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQQ(strShare, dialog);
            }
        });
        view.findViewById(R.id.share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQZone(strShare, dialog);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is placed at x 0 and y equal to the display height and made as wide as the
        // parent before show applies these attributes.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * Set only by initData; null until the first successful load.
     */
    private String strShare;

    /**
     * Opens a RongIM private chat with the student id as the target and the loaded name as the
     * title. It needs mStudentDetaill, which is set only after a successful load, and does nothing
     * before that or when RongIM.getInstance() returns null.
     */
    @OnClick(R.id.layout_zixun)
    void startChat() {
        if (RongIM.getInstance() != null && mStudentDetaill != null) {
            RongIM.getInstance().startPrivateChat(this, String.valueOf(mId), mStudentDetaill.getName());
        }
    }


    /**
     * A Handler made here posts to the calling thread's looper, the main thread in this activity,
     * so the scroll runs after the pending view updates. Only scroll moves; inner is only checked
     * for null.
     */
    public void scrollToTop(final View scroll, final View inner) {

        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                scroll.scrollTo(0, 0);
            }
        });
    }
}
