/*
 * Shows a list to choose from and reports the choice through EventBus. onCreate reads three Intent
 * extras: the serializable list data_info, plus data_position and data_tag, which both default to
 * -1. The tag sets the title text, and tag 3 also appends an extra entry. Tapping an item posts a
 * DataTypeEvent with the tag, the position and the chosen DataEntity, then finishes. An entry
 * named 其他 or 其它 first opens an input dialog and posts a new entity built from the typed text.
 */
package com.valvitro.app.ui.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvitro.app.R;
import com.valvitro.app.adapter.DataAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.DataTypeEvent;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.widget.recycler.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DataListActivity  extends BaseStudyActivity {

    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.re_data)
    RecyclerView mReData;

    private ApiServer mServer;
    ArrayList mEntities = new ArrayList();
    DataAdapter mAdapter;
    /**
     * mPosition and mTag come from the Intent and are copied into every event this screen posts.
     */
    private int mPosition;
    private int mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        ButterKnife.bind(this);
        mServer = createApi(ApiServer.class);
        setSupportActionBar(mActionToolbar);
        mEntities.clear();
        // With no data_info extra, the cast value is null and addAll throws NullPointerException,
        // so callers must always supply the list.
        mEntities.addAll((ArrayList)getIntent().getSerializableExtra("data_info"));
        mPosition = getIntent().getIntExtra("data_position",-1);

        mTag = getIntent().getIntExtra("data_tag", -1);
        // Tags 1 to 10 have their own titles, except 4; tag 4 and any other value, including the
        // -1 default, fall through to the default title.
        switch (mTag) {
            case 1: {
                mContentTitle.setText("选择省份");
            }
            break;
            case 2: {
                mContentTitle.setText("选择城市");

            }break;
            case 3: {
                mContentTitle.setText("选择学校");
                // Only tag 3 gets this entry. Its name matches the one the click handler checks,
                // so choosing it opens the input dialog, and its id -1 is copied into the typed
                // entity.
                DataEntity dataEntity = new DataEntity();
                dataEntity.setName("其他");
                dataEntity.setId(-1);
                mEntities.add(dataEntity);
            }break;
            case 5: {
                if (ClientUserManager.isTeacher()) {
                    mContentTitle.setText("选择教学阶段");
                }else {
                    mContentTitle.setText("选择学习阶段");
                }
            }break;
            case 6: {
                //职务
                mContentTitle.setText("职务");
            }break;
            //学科
            case 7: {
                mContentTitle.setText("选择学科");
            }break;
            case 8: {
                mContentTitle.setText("选择科别");
            }break;
            case 9: {
                mContentTitle.setText("选择特长");
            }break;
            case 10: {
                mContentTitle.setText("学习阶段");
            }

            break;
            default:
                mContentTitle.setText("请选择");
                break;
        }
        mAdapter = new DataAdapter(this, mEntities, new DataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final DataEntity data) {

                // Either spelling opens free text input instead of posting the tapped entry as it
                // is.
                if ("其他".equals(data.getName()) || "其它".equals(data.getName())) {
                    // inputRangeRes limits the typed text to 2 to 20 characters and uses the given
                    // color to mark input outside that range.
                    new MaterialDialog.Builder(DataListActivity.this).title(data.getName())
                            .inputRangeRes(2, 20, R.color.bg_red_light)
                            .input("请输入对应的类型", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // The new entity keeps the tapped entry's id and takes the
                                    // typed text as its name; the tapped entry itself is not
                                    // posted.
                                    DataEntity dataEntity = new DataEntity(data.getId() , input.toString());
                                    DataTypeEvent typeEvent = new DataTypeEvent(mTag, dataEntity);
                                    typeEvent.setPosition(mPosition);
                                    EventBus.getDefault().post(typeEvent);
                                    // finish runs only inside onInput, so closing the dialog
                                    // without submitting posts nothing and leaves the list open.
                                    finish();
                                }
                            }).show();
                }else {
                    // A normal pick posts the tapped DataEntity as it is, tagged with the same tag
                    // and position, and then closes the screen.
                    DataTypeEvent typeEvent = new DataTypeEvent(mTag, data);
                    typeEvent.setPosition(mPosition);
                    EventBus.getDefault().post(typeEvent);
                    finish();
                }

            }
        });
        // The RecyclerView gets a vertical linear layout and divider lines before the adapter is
        // attached.
        mReData.setLayoutManager(new LinearLayoutManager(this));
        mReData.addItemDecoration(new DividerItemDecoration(this , LinearLayoutManager.VERTICAL));
        mReData.setAdapter(mAdapter);
    }

    public void onEventMainThread(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
