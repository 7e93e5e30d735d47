/*
 * Shows one teacher's profile, loaded from the server by the id in the launching intent, and lets
 * the user add or remove the teacher from contacts, follow or unfollow, report, chat and share a
 * text summary. onCreate binds views, registers on the event bus and starts getDetailOfTeacher,
 * whose success callback stores the result and calls initData. initData fills the views, sets the
 * isContact and isFollow flags and builds strShare. Each toggle request, on success, posts a
 * ContactsEvent, shows a toast and reloads the detail, so the flags and labels change only from
 * the server's answer.
 */
package com.valvitro.app.ui.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.ContactsEvent;
import com.valvitro.app.modle.contacts.NormalEntity;
import com.valvitro.app.modle.contacts.TeacherDetail;
import com.valvitro.app.modle.contacts.addAndDelRequest;
import com.valvitro.app.modle.contacts.detailRequest;
import com.valvitro.app.ui.find.NoticeDetailsActivity;
import com.valvitro.app.ui.mine.EditPageActivity;
import com.valvitro.app.utils.CustomProgressDialog;
import com.valvitro.app.utils.FrescoUtils;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.ShareUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Function :   老师详细页面
 */
public class TeacherDetailActivity extends BaseStudyActivity {
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.tv_fucous)
    TextView mTvFucous;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.img_user_icon)
    SimpleDraweeView mImgUserIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_grades)
    TextView mTvGrades;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.img_1)
    SimpleDraweeView mImg1;
    @Bind(R.id.img_2)
    SimpleDraweeView mImg2;
    @Bind(R.id.img_3)
    SimpleDraweeView mImg3;
    @Bind(R.id.btn_add)
    Button mBtnAdd;
    /**
     * Section containers: lay_wz holds the article titles and lay_zs the certificates; each is
     * removed with GONE when its list is empty.
     */
    @Bind(R.id.lay_wz)
    LinearLayout lay_wz;
    @Bind(R.id.lay_zs)
    LinearLayout lay_zs;
    @Bind(R.id.tv_1)
    TextView mTv1;
    /**
     * Certificate slot containers; a slot is made invisible when the list has fewer certificates
     * than its position.
     */
    @Bind(R.id.lay_1)
    LinearLayout mLay1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.lay_2)
    LinearLayout mLay2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.lay_3)
    LinearLayout mLay3;

    @Bind(R.id.tv_w1)
    TextView mTvW1;
    @Bind(R.id.tv_w2)
    TextView mTvW2;
    @Bind(R.id.tv_w3)
    TextView mTvW3;

    @Bind(R.id.loading)
    LinearLayout mLoading;
    /**
     * Created in onCreate; every request in this class goes through it.
     */
    private ContactsServer mServer;
    /**
     * Teacher id read from the intent extra "id" and sent in every request; also handed to the
     * report screen and the chat. It is null when the extra is absent.
     */
    private String mId;
    /**
     * Set only by a successful detail load; startChat checks it for null to know the detail has
     * arrived.
     */
    private TeacherDetail mTeacherDetail;
    /**
     * Both flags start false and change only in initData, from the server's isContacts and
     * isFollow values; the click handlers read them to pick which request to send.
     */
    boolean isContact;
    boolean isFollow;

    /**
     * Image addresses for the three certificate slots, passed to the dialog the image listeners
     * open; a slot with no certificate keeps the empty string.
     */
    private String 		strUri1 = "";
    private String 		strUri2 = "";
    private String 		strUri3 = "";

    @OnClick(R.id.layout_jiubao)
    void report() {
        // Opens the edit page with the teacher id under "id"; no result is read back.
        Intent intent = new Intent(TeacherDetailActivity.this, EditPageActivity.class);
        intent.putExtra("id", mId);
        startActivity(intent);
    }

    @OnClick(R.id.btn_add)
    void follow() {
        // isFollow reflects the last loaded detail, so a tap sends the opposite of the current
        // state: unfollow when followed, follow otherwise.
        if (isFollow) {
            delFollowTeacher(mId);
        } else {
            followTeacher(mId);
        }
    }

    /**
     * 工具栏右侧：加入或移出通讯录，按 isContact 选择请求
     */
    @OnClick(R.id.tv_fucous)
    void contact() {
        if (isContact) {
            delTeacher(mId);
        } else {
            addTeacher(mId);
        }
    }

    @OnClick(R.id.layout_share)
    void onGoClick() {
        // The dialog's share buttons send strShare, which initData builds from the loaded detail.
        showPopWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        setSupportActionBar(mActionToolbar);
        // The @Bind fields are filled by this call; the view accesses below depend on it.
        ButterKnife.bind(this);
        mContentTitle.setText("详细资料");
        // Kept hidden until initData knows the contact state and sets the label, so contact()
        // cannot be tapped while isContact still holds its default.
        mTvFucous.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mServer = createApi(ContactsServer.class);
        // mId must be read before getDetailOfTeacher, which sends it.
        mId = this.getIntent().getStringExtra("id");
        getDetailOfTeacher(mId);
        // Share platforms are set up here, before the share dialog can be opened.
        ShareUtil.initPlatform(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread from the detail callback, on the first load and again after every
     * successful toggle. Fills the header, sets the flags and labels, lays out up to three
     * certificate slots and three article titles, and builds the share text.
     */
    private void initData(TeacherDetail info) {
        FrescoUtils.showUserHeadThumb(this, Uri.parse(info.getHeadImg()), mImgUserIcon);
        mTvName.setText(info.getName());
        mTvSchool.setText(info.getSchoolName());
        mTvGrades.setText(info.getDuties());
        // Any nonzero value counts as true, so an isContacts of 2 is treated the same as 1.
        isContact = info.getIsContacts() != 0;
        isFollow = info.getIsFollow() != 0;
        mBtnAdd.setText(isFollow? "取消关注" : "关注");
        mTvFucous.setText(isContact ? "移出通讯录" : "加入通讯录");
        mTvFucous.setVisibility(View.VISIBLE);

        // Only the first three certificates are shown; a list of five fills slots 1 to 3 and
        // stores three image addresses, ignoring the rest. With two, slot 3 is made invisible and
        // keeps its space; with one, slots 2 and 3; with none, the whole certificate section is
        // removed.
        if (info.getCertificateList().size() >= 3) {
            mImg1.setImageURI(Uri.parse(info.getCertificateList().get(0).getImg()));
            mTv1.setText(info.getCertificateList().get(0).getnName());
            mImg2.setImageURI(Uri.parse(info.getCertificateList().get(1).getImg()));
            mTv2.setText(info.getCertificateList().get(1).getnName());
            mImg3.setImageURI(Uri.parse(info.getCertificateList().get(2).getImg()));
            mTv3.setText(info.getCertificateList().get(2).getnName());

            strUri1 = info.getCertificateList().get(0).getImg();
            strUri2 = info.getCertificateList().get(1).getImg();
            strUri3 = info.getCertificateList().get(2).getImg();
        } else if (info.getCertificateList().size() == 2) {
            mImg1.setImageURI(Uri.parse(info.getCertificateList().get(0).getImg()));
            mTv1.setText(info.getCertificateList().get(0).getnName());
            mImg2.setImageURI(Uri.parse(info.getCertificateList().get(1).getImg()));
            mTv2.setText(info.getCertificateList().get(1).getnName());
            mLay3.setVisibility(View.INVISIBLE);

            strUri1 = info.getCertificateList().get(0).getImg();
            strUri2 = info.getCertificateList().get(1).getImg();
        } else if (info.getCertificateList().size() == 1) {
            mImg1.setImageURI(Uri.parse(info.getCertificateList().get(0).getImg()));
            mTv1.setText(info.getCertificateList().get(0).getnName());
            mLay2.setVisibility(View.INVISIBLE);
            mLay3.setVisibility(View.INVISIBLE);

            strUri1 = info.getCertificateList().get(0).getImg();
        }else if(info.getCertificateList().size() == 0){
            lay_zs.setVisibility(View.GONE);
        }

        // The listeners read the strUri fields at tap time, so they use whatever the latest load
        // stored; a slot that was never filled passes the empty string.
        mImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomProgressDialog.createDialog(TeacherDetailActivity.this, strUri1).show();
            }
        });

        mImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomProgressDialog.createDialog(TeacherDetailActivity.this, strUri2).show();
            }
        });

        mImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomProgressDialog.createDialog(TeacherDetailActivity.this, strUri3).show();
            }
        });

        // Articles follow the certificate pattern but hide unused titles with GONE, so the
        // remaining ones close up; each shown title gets a listener carrying that article's id.
        if(info.getSpaceList().size()>=3){
            mTvW1.setText(info.getSpaceList().get(0).getTitle());
            mTvW2.setText(info.getSpaceList().get(1).getTitle());
            mTvW3.setText(info.getSpaceList().get(2).getTitle());

            setListenerForArticle(mTvW1, info.getSpaceList().get(0).getId());
            setListenerForArticle(mTvW2, info.getSpaceList().get(1).getId());
            setListenerForArticle(mTvW3, info.getSpaceList().get(2).getId());
        }else if(info.getSpaceList().size()==2){
            mTvW1.setText(info.getSpaceList().get(0).getTitle());
            mTvW2.setText(info.getSpaceList().get(1).getTitle());

            setListenerForArticle(mTvW1, info.getSpaceList().get(0).getId());
            setListenerForArticle(mTvW2, info.getSpaceList().get(1).getId());

            mTvW3.setVisibility(View.GONE);
        }else if(info.getSpaceList().size()==1){
            mTvW1.setText(info.getSpaceList().get(0).getTitle());
            setListenerForArticle(mTvW1, info.getSpaceList().get(0).getId());

            mTvW2.setVisibility(View.GONE);
            mTvW3.setVisibility(View.GONE);
        }else if(info.getSpaceList().size() == 0){
            lay_wz.setVisibility(View.GONE);
        }

        // Both summaries start as the placeholder and are rebuilt only for non-empty lists. Each
        // entry is followed by the separator, so titles A and B give "A、B、".
        String strArt  = "暂无";
        String strNote = "暂无";
        if(info.getSpaceList().size()!=0){
            strArt = "";
            for(NormalEntity entity:info.getSpaceList()){
                strArt = strArt + entity.getTitle() +"、";
            }
        }

        if(info.getCertificateList().size()!=0){
            strNote = "";
            for(NormalEntity entity:info.getCertificateList()){
                strNote = strNote + entity.getnName() +"、";
            }
        }

        // Joins name, school, duties and both summaries into the single text that every share
        // button sends.
        strShare = info.getName() + "   (" + info.getSchoolName() + "   " + info.getDuties() + ")   文章：" + strArt + "  获得证书：" + strNote;

        // The in-layout overlay is hidden only after a successful fill; hideLoading in the request
        // callbacks is a separate step.
        mLoading.setVisibility(View.GONE);
    }

    /**
     * id is final so the listener can capture it; the article screen receives it under
     * KEY_FROM_TEACHER_DETAIL.
     */
    private void setListenerForArticle(View view, final int id) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherDetailActivity.this, NoticeDetailsActivity.class);
                intent.putExtra(NoticeDetailsActivity.KEY_FROM_TEACHER_DETAIL, id);
                startActivity(intent);
            }
        });
    }

    private void getDetailOfTeacher(String id) {
        showLoading();
        // The id is wrapped in a detailRequest and passed through ReqManager.getRequest before the
        // call.
        Observable<ResponseEntity<TeacherDetail>> observable = mServer.getTeacherDetail(ReqManager.getRequest(new detailRequest(id)));
        // The request runs on a new thread and its results arrive on the main thread, which the
        // callbacks need because they touch views.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<TeacherDetail>>() {
                    @Override
                    public void call(ResponseEntity<TeacherDetail> data) {
                        // A response counts as success only when code is 0 and status is 1;
                        // otherwise the screen is left as it is.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            mTeacherDetail = data.getData();
                            initData(data.getData());
                        }
                        // hideLoading runs after both success and non-success responses, balancing
                        // the showLoading above.
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged and loading ends; the views keep their previous
                        // contents.
                        LogUtil.e(throwable);
                        hideLoading();
                    }
                });
    }

    private void addTeacher(String id) {
        // The same addAndDelRequest body is used for remove, follow and unfollow; only the server
        // method differs.
        Observable<ResponseEntity<List>> observable = mServer.addTeacher(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            // Success posts a ContactsEvent, shows a toast, then reloads the
                            // detail, so isContact and the toolbar label come from the server
                            // instead of being flipped here.
                            EventBus.getDefault().post(new ContactsEvent());
                            Toast.makeText(TeacherDetailActivity.this, "成功添加到通讯录", Toast.LENGTH_SHORT).show();
                            getDetailOfTeacher(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged: no toast, and the flags and labels stay as
                        // they were.
                        LogUtil.e(throwable);
                    }
                });
    }

    private void delTeacher(String id) {
        Observable<ResponseEntity<List>> observable = mServer.delTeacher(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> data) {
                        // Same success path as addTeacher, with its own toast text.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            EventBus.getDefault().post(new ContactsEvent());
                            Toast.makeText(TeacherDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            getDetailOfTeacher(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    private void followTeacher(String id) {
        Observable<ResponseEntity<List>> observable = mServer.followTeacher(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> data) {
                        // On success the reload refreshes isFollow and the follow button label.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            EventBus.getDefault().post(new ContactsEvent());
                            Toast.makeText(TeacherDetailActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                            getDetailOfTeacher(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    private void delFollowTeacher(String id) {
        Observable<ResponseEntity<List>> observable = mServer.delFollowTeacher(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> data) {
                        // Shares its success toast text with delTeacher.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            EventBus.getDefault().post(new ContactsEvent());
                            Toast.makeText(TeacherDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            getDetailOfTeacher(mId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    @OnClick(R.id.layout_zixun)
    void startChat() {
        // If RongIM has no instance, or before the detail has loaded, the tap does nothing.
        if (RongIM.getInstance() != null && mTeacherDetail != null) {
            // The teacher id is the chat target and the loaded name is the conversation title.
            RongIM.getInstance().startPrivateChat(TeacherDetailActivity.this, String.valueOf(mId), mTeacherDetail.getName());
        }
    }

    /**
     * Summary text built in initData and read by every share button; no value is assigned before a
     * detail has loaded.
     */
    private String strShare;

    private void showPopWindow() {
        // Inflated without a parent, then given full width and wrapped height when set as the
        // dialog content.
        View view = getLayoutInflater().inflate(R.layout.popwin_web_share, null);
        final Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each share button hands ShareUtil the same strShare text together with the dialog.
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
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is placed at x 0 and y equal to the display height and spans the screen
        // width; the changed attributes are applied through setAttributes before the dialog is
        // shown.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.show();
    }


}
