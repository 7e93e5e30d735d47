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
 * Suggestion / complaint / report; the content goes to api/message/add as EditMessageRequest.
 * The settings screen passes EDIT_TYPE (true for a suggestion, false for a complaint); the
 * detail screens pass the id of the reported user, sent as a complaint.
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
        // Role of the sender.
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
