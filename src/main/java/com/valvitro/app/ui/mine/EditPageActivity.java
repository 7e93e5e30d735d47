package com.valvitro.app.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.message.EditMessageRequest;
import com.valvitro.app.utils.ReqManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 意见建议 / 投诉 / 举报，内容以 EditMessageRequest 发到 api/message/add。
 * 设置页传 EDIT_TYPE（true 为建议，false 为投诉）；详情页传被举报用户的 id，按投诉发送。
 */
public class EditPageActivity extends BaseStudyActivity {
    private EditText mEditContent;
    private EditMessageRequest mRequest = new EditMessageRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_page);
        setSupportActionBar(mToolbar);
        mEditContent = (EditText) findViewById(R.id.edit_content);
        String id = getIntent().getStringExtra("id");
        boolean propose = id == null && getIntent().getBooleanExtra("EDIT_TYPE", false);
        mRequest.setMid(id);
        mRequest.setType(propose ? EditMessageRequest.TYPE_PROPOSE : EditMessageRequest.TYPE_COMPLAIN);
        // 发送者的身份
        mRequest.setModel(ClientUserManager.isTeacher() ? EditMessageRequest.MODEL_TEACHER : EditMessageRequest.MODEL_STUDENT);
        ((TextView) findViewById(R.id.content_title)).setText(id != null ? "举报" : propose ? "意见建议" : "投诉");
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    void submit() {
        String content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showError("请输入内容");
            return;
        }
        mRequest.setContent(content);
        showLoading();
        createApi(MineServer.class).addMessage(ReqManager.getRequest(mRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> res) {
                        hideLoading();
                        if (res.getCode() == 0 && res.getStatus() == 1) {
                            Toast.makeText(EditPageActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(EditPageActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showError("抱歉，提交失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard(mEditContent);
    }
}
