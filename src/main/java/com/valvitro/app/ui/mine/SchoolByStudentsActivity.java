/*
 * Edits the signed-in student's school record: province, city, school type, start and end month,
 * school name, section and a list of course rows with scores. `onCreate` loads the saved record
 * from the server and fills the form with it. Each picker is a `DataListActivity` launched with a
 * numeric `data_tag`. `onEventMainThread` applies a `DataTypeEvent` using the same tag numbers (1
 * province, 2 city, 3 school, 5 school type, 7 course, 8 section). The province, city and course
 * lists are cached in fields that later requests depend on. Course rows live only as child views
 * of `mLayoutItem`; their scores are summed into `mEditCount`, and saving rebuilds the request
 * from whatever text the views show.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.daimajia.swipe.SwipeLayout;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.DataTypeEvent;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.modle.account.DataRequest;
import com.valvitro.app.modle.school.CourseDataResponse;
import com.valvitro.app.modle.school.CourseItemEntity;
import com.valvitro.app.modle.school.SchoolByStudentsRequest;
import com.valvitro.app.ui.account.DataListActivity;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.ScreenUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SchoolByStudentsActivity extends BaseStudyActivity {
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.layout_item)
    PercentLinearLayout mLayoutItem;
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.tv_time_start)
    TextView mTvTimeStart;
    @Bind(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.tv_teach_type)
    TextView mTvTeachType;
    @Bind(R.id.edit_count)
    EditText mEditCount;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.label_province)
    TextView mLabelProvince;
    @Bind(R.id.label_city)
    TextView mLabelCity;
    @Bind(R.id.label_category)
    TextView mLabelCategory;
    @Bind(R.id.label_school)
    TextView mLabelSchool;
    @Bind(R.id.label_teach)
    TextView mLabelTeach;
    @Bind(R.id.label_count)
    TextView mLabelCount;
    @Bind(R.id.btn_add_course)
    Button mBtnAddCourse;
    @Bind(R.id.layout_teachtype)
    PercentLinearLayout mLayoutTeachtype;

    private ApiServer mServer;
    /**
     * Province id. It is 0 until the saved record loads or a province is picked, and `getCity`
     * refuses to run while it is zero or below.
     */
    private int mProvinceCode;
    /**
     * City id, set to -1 when a different province is picked. `getSchool` requires it to be above
     * zero, so the user must pick a city again after a province change.
     */
    private int mCityCode;
    /**
     * School id from the school picker, reset to -1 when a different city is picked.
     */
    private int mSchoolCode;
    /**
     * Start month from the time picker. It is used only to check the end month, and stays null
     * when the start text came from the loaded record.
     */
    private Date mStartTime;
    private Date mEndTime;
    /**
     * Course, school-type and class lists from `getCourseData`. It stays null until a fetch
     * succeeds; the pickers that use it fetch first while it or the list they need is null.
     */
    private CourseDataResponse mDataResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_students);
        // Views must be bound before any line below touches them, and the EventBus registration
        // must be in place before a picker can reply.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mServer = createApi(ApiServer.class);
        mContentTitle.setText(R.string.school_information);
        setSupportActionBar(mActionToolbar);
        // Runs after `mServer` is created, because the load uses it.
        getSchoolDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `onCreate`, so a destroyed activity receives no more
        // picker events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == R.id.action_save) {
            String schoolname = mTvSchool.getText().toString();
            // When the school text equals the fixed "其他" (other) entry, the user types a name of 2
            // to 20 characters first. That name replaces the school text, so the saved request
            // carries the typed name instead of the label.
            if (TextUtils.equals("其他", schoolname)) {
                new MaterialDialog.Builder(this)
                        .title("请输入学校名称")
                        .inputRangeRes(2, 20, R.color.bg_red_light)
                        .input(null, null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                mTvSchool.setText(input);
                                saveSchoolDetails();
                            }
                        }).show();
            } else {
                saveSchoolDetails();
            }
            // The save item is always reported as handled, even while the name dialog is still
            // open and nothing has been sent yet.
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }


    /**
     * save by server
     */
    private void saveSchoolDetails() {
        // Every field is read from the text shown on screen, not from the stored ids. Course rows
        // are read back from the row views.
        showLoading();
        SchoolByStudentsRequest req = new SchoolByStudentsRequest();
        req.setProvinceName(mTvProvince.getText().toString());
        req.setCityName(mTvCity.getText().toString());
        req.setSchoolType(mTvCategory.getText().toString());
        req.setStartTime(mTvTimeStart.getText().toString());
        req.setEndTime(mTvTimeEnd.getText().toString());
        req.setSchoolName(mTvSchool.getText().toString());
        req.setSectionClass(mTvTeachType.getText().toString());
        req.setCourseItemList(getCourseEntityList());
        req.setOut(mEditCount.getText().toString());
        Observable<ResponseEntity<SchoolByStudentsRequest>> saveSchool =
                mServer.saveSchoolByStudents(ReqManager.getRequest(req));
        // The request runs on a new thread and its result is delivered on the main thread, which
        // allows the callbacks to touch views.
        saveSchool.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SchoolByStudentsRequest>>() {
                    @Override
                    public void call(ResponseEntity<SchoolByStudentsRequest> data) {
                        // Success requires both `code` 0 and `status` 1. Anything else, or a
                        // thrown error, shows the retry snackbar.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            showSuccess("保存成功");
                        } else {
                            hideLoading();
                            showErrorDetails();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showErrorDetails();
                    }
                });

    }


    private void getSchoolDetails() {
        showLoading();
        Observable<ResponseEntity<SchoolByStudentsRequest>> schoolDetails =
                mServer.getSchoolByStudents(ReqManager.getRequest(null));
        schoolDetails.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SchoolByStudentsRequest>>() {
                    @Override
                    public void call(ResponseEntity<SchoolByStudentsRequest> data) {
                        // Only on success are the province and city ids kept. `initViewBySchool`
                        // hides the loading indicator itself, so it is not hidden here.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            SchoolByStudentsRequest school = data.getData();
                            mProvinceCode = school.getProvinceId();
                            mCityCode = school.getCityId();
                            initViewBySchool(school);
                        } else {
                            hideLoading();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                    }
                });
    }

    private void initViewBySchool(SchoolByStudentsRequest school) {
        // Empty or null values are shown as an empty string.
        mTvProvince.setText(TextUtils.isEmpty(school.getProvinceName()) ? "" : school.getProvinceName());
        mTvCity.setText(TextUtils.isEmpty(school.getCityName()) ? "" : school.getCityName());
        mTvCategory.setText(TextUtils.isEmpty(school.getSchoolType()) ? "" : school.getSchoolType());
        mTvTimeStart.setText(TextUtils.isEmpty(school.getStartTime()) ? "" : school.getStartTime());
        mTvTimeEnd.setText(TextUtils.isEmpty(school.getEndTime()) ? "" : school.getEndTime());
        mTvSchool.setText(TextUtils.isEmpty(school.getSchoolName()) ? "" : school.getSchoolName());
        // The section is blanked only when it is empty and the school type is not "高中" (senior
        // high). For example, with type "高中" and an empty section, the section value itself is
        // passed to `setText`.
        mTvTeachType.setText((TextUtils.isEmpty(school.getSectionClass()) && !TextUtils.equals("高中", school.getSchoolType())) ? "" : school.getSectionClass());
        mEditCount.setText(TextUtils.isEmpty(school.getOut()) ? "" : school.getOut());
        // Existing rows are removed first, so loading again does not double the list.
        mLayoutItem.removeAllViews();
        // The section row is shown only for the "高中" (senior high) school type.
        // `onEventMainThread` applies the same rule when the type changes.
        mLayoutTeachtype.setVisibility(TextUtils.equals("高中", school.getSchoolType()) ? View.VISIBLE : View.GONE);
        List<CourseItemEntity> itemList = school.getCourseItemList();
        for (CourseItemEntity item : itemList) {
            addSetItem(item);
        }
        // Scrolls back to the top after the rows are added, since each row extends the scroll
        // view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        hideLoading();
    }

    /**
     * The retry action calls `saveSchoolDetails` again, which rebuilds the request from the form
     * as it is at the time of the tap.
     */
    private void showErrorDetails() {
        Snackbar.make(mScrollView, "保存失败,请重新保存", Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSchoolDetails();
                    }
                }).show();
    }

    /**
     * Each tag matches the `data_tag` a picker was launched with. Tags not listed here are
     * ignored.
     */
    public void onEventMainThread(DataTypeEvent event) {
        String name = event.getInfo().getName();
        int id = event.getInfo().getId();
        switch (event.getTag()) {
            case 1:
                // Picking a different province clears the city and sets its id to -1. Picking the
                // same name keeps the current city.
                if (!TextUtils.equals(name, mTvProvince.getText().toString())) {
                    mCityCode = -1;
                    mTvCity.setText("");
                }
                mTvProvince.setText(name);
                mProvinceCode = id;
                break;

            case 2:
                // A different city clears the school. Changing the province alone leaves the
                // school text as it is.
                if (!TextUtils.equals(name, mTvCity.getText().toString())) {
                    mSchoolCode = -1;
                    mTvSchool.setText("");
                }
                mTvCity.setText(name);
                mCityCode = id;
                break;

            case 3:
                mSchoolCode = id;
                mTvSchool.setText(name);
                break;

            case 5:
                mTvCategory.setText(name);
                // Choosing "高中" (senior high) clears the section and shows its row. Any other type
                // hides the row but keeps its text.
                boolean isHigher = TextUtils.equals("高中", name);
                if (isHigher)
                    mTvTeachType.setText("");
                mLayoutTeachtype.setVisibility(isHigher ? View.VISIBLE : View.GONE);

                break;

            case 7:
                int position = event.getPosition();
                // A position of -1 appends a new course row. Any other position renames the row at
                // that index.
                if (position == -1) {
                    addCourseItem(event.getInfo());
                } else {
                    setCourseName(position, event.getInfo());
                }
                break;

            case 8:
                mTvTeachType.setText(name);
                break;
        }
    }


    @OnClick(R.id.layout_province)
    void getProvince() {
        // `getCity` calls this same endpoint with the province id.
        showLoading();
        Observable<ResponseEntity<ArrayList<DataEntity>>> province =
                mServer.getProvince(ReqManager.getRequest(new DataRequest(0)));
        province.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                    @Override
                    public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            hideLoading();
                            Intent intent = new Intent(SchoolByStudentsActivity.this, DataListActivity.class);
                            intent.putExtra("data_info", data.getData());
                            // Tag 1 makes the picker's reply land in the province case of
                            // `onEventMainThread`.
                            intent.putExtra("data_tag", 1);
                            startActivity(intent);
                        } else {
                            showError("获取省份失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError("获取省份失败");
                        LogUtil.e(throwable);
                    }
                });
    }

    /**
     * Opens a year-and-month picker. A start pick is always accepted. An end pick is rejected
     * unless it is more than 1,000,000 ms (about 16.7 minutes) after the stored start. For
     * example, picking the same date for both is refused, because start + 1,000,000 exceeds end.
     * With no start picked in this session, any end is accepted.
     */
    void openTimePicker(final boolean isStart) {
        TimePickerView pview = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        pview.setTitle("选择时间");
        pview.setCyclic(false);
        pview.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date) {
                final DateTime time = new DateTime(date.getTime());
                if (isStart) {
                    mStartTime = date;
                    // Displayed as year, "年", month, "月", with Joda's 1-based month, for example
                    // 2016年9月.
                    mTvTimeStart.setText(time.getYear() + "年" + time.getMonthOfYear() + "月");
                } else {
                    if (mStartTime != null && mStartTime.getTime() + 1000000L > date.getTime()) {
                        showError("结束时间必须大于开始时间");
                    } else {
                        mEndTime = date;
                        mTvTimeEnd.setText(time.getYear() + "年" + time.getMonthOfYear() + "月");
                    }

                }
            }
        });
        pview.show();
    }

    @OnClick({R.id.tv_time_start, R.id.tv_time_end})
    void likeTime(View view) {
        // One handler serves both time fields; the clicked view's id decides which one is set.
        openTimePicker(view.getId() == R.id.tv_time_start);

    }

    @OnClick(R.id.tv_teach_type)
    void likeTeach() {
        // The check reads `getClassList`, while `linkTeachType` sends `getClassEntityList`.
        if (mDataResponse == null || mDataResponse.getClassList() == null) {
            getCourseData(2, -1);
        } else {
            linkTeachType();
        }
    }

    private void linkTeachType() {
        Intent intent = new Intent(SchoolByStudentsActivity.this, DataListActivity.class);
        intent.putExtra("data_info", mDataResponse.getClassEntityList());
        intent.putExtra("data_tag", 8);
        startActivity(intent);
    }

    @OnClick(R.id.layout_city)
    void getCity() {
        // Blocks the city list until a province id is known.
        if (mProvinceCode <= 0) {
            showError("请先选择省份");
        } else {
            showLoading();
            Observable<ResponseEntity<ArrayList<DataEntity>>> city =
                    mServer.getProvince(ReqManager.getRequest(new DataRequest(mProvinceCode)));
            city.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                        @Override
                        public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                            if (data.getCode() == 0 && data.getStatus() == 1) {
                                hideLoading();
                                Intent intent = new Intent(SchoolByStudentsActivity.this, DataListActivity.class);
                                intent.putExtra("data_info", data.getData());
                                // Tag 2 routes the reply to the city case, which clears the school
                                // when the city changes.
                                intent.putExtra("data_tag", 2);
                                startActivity(intent);
                            } else {
                                showError("获取城市失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable);
                            showError("获取城市失败");
                        }
                    });
        }
    }

    @OnClick(R.id.layout_category)
    void getCategory() {
        if (mDataResponse == null || mDataResponse.getSchoolTypeList() == null) {
            getCourseData(3, -1);
        } else {
            linkSchoolType();
        }
    }

    private void linkSchoolType() {
        Intent intent = new Intent(SchoolByStudentsActivity.this, DataListActivity.class);
        intent.putExtra("data_info", mDataResponse.getSchoolTypeEntityList());
        intent.putExtra("data_tag", 5);
        startActivity(intent);
    }

    @OnClick(R.id.layout_specialty)
    void getSchool() {
        // Blocks the school list until a city id above zero is known.
        if (mCityCode <= 0) {
            showError("请先选择城市");
        } else {
            showLoading();
            Observable<ResponseEntity<ArrayList<DataEntity>>> school =
                    mServer.getSchool(ReqManager.getRequest(new DataRequest(mCityCode)));
            // Subscribes on the io scheduler, where the other requests use a new thread.
            school.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                        @Override
                        public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                            if (data.getCode() == 0 && data.getStatus() == 1) {
                                hideLoading();
                                Intent intent = new Intent(SchoolByStudentsActivity.this, DataListActivity.class);
                                intent.putExtra("data_info", data.getData());
                                // Tag 3 routes the reply to the school case.
                                intent.putExtra("data_tag", 3);
                                startActivity(intent);
                            } else {
                                showError("获取学校失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable);
                            showError("获取学校失败");
                        }
                    });
        }
    }

    @OnClick(R.id.btn_add_course)
    void onAddCourseSubmit() {
        // Reached from the add-course button. Position -1 tells the picker's reply to append a
        // row.
        if (mDataResponse == null || mDataResponse.getCourseList() == null) {
            getCourseData(1, -1);
        } else {
            jumpDataEntity(-1);
        }
    }

    /**
     * Also reached from a row's name with that row's index. If nothing is cached, the lists are
     * fetched and this is called again with the same position.
     */
    private void jumpDataEntity(int position) {
        if (mDataResponse == null) {
            getCourseData(1, position);
            return;
        }

        // The lists' `compare` is given the names currently in the rows. When it returns an empty
        // list, no picker opens and the user is told every course has been added.
        ArrayList<DataEntity> diffEntity = mDataResponse.compare(getCourseList());
		if (diffEntity.isEmpty()){
			showError("你已经添加全部的课程了");
		}else {
			Intent intent = new Intent(SchoolByStudentsActivity.this, DataListActivity.class);
			intent.putExtra("data_info", diffEntity);
			// The position goes out with the picker so that the course case of `onEventMainThread`
			// can append or rename.
			intent.putExtra("data_position", position);
			intent.putExtra("data_tag", 7);
			startActivity(intent);
		}
    }

    /**
     * Loads the course, school-type and class lists in one call and caches them. The tag chooses
     * which picker opens afterwards: 1 course, 2 teach type, 3 school type. Any other tag only
     * caches. The course picker gets the position, the row to rename or -1 to add one.
     */
    private void getCourseData(final int tag, final int position) {
        showLoading();
        Observable<ResponseEntity<CourseDataResponse>> courseList =
                mServer.getCourseList(ReqManager.getRequest(null));
        courseList.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CourseDataResponse>>() {
                    @Override
                    public void call(ResponseEntity<CourseDataResponse> res) {
                        // Loading is hidden before the check. On failure an earlier cached
                        // `mDataResponse` is kept, so the picker can still open with the old
                        // lists.
                        hideLoading();
                        if (res.getCode() == 0 && res.getStatus() == 1) {
                            mDataResponse = res.getData();
                        } else {
                            showError("抱歉，获取数据失败");
                        }

                        if (mDataResponse != null) {
                            // Only tags 1 to 3 open a picker; the position matters only for tag 1.
                            switch (tag) {
                                case 1:
                                    jumpDataEntity(position);
                                    break;

                                case 2:
                                    linkTeachType();
                                    break;

                                case 3:
                                    linkSchoolType();
                                    break;


                            }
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

    //add course list item
    private void addCourseItem(DataEntity entity) {
        // The new row's index is the child count before it is added. Tapping its name reopens the
        // course picker for the row's index at the time of the tap.
        int position = mLayoutItem.getChildCount();
        final View item = getLayoutInflater().inflate(R.layout.list_course_item, null);
        item.setTag(position);
        // A missing name view skips the name setup, but the row is still added.
        TextView tv = (TextView) item.findViewById(R.id.tv_course_select);
        if (tv != null) {
            // The tag strings hold the index at the time of adding and are not updated when
            // earlier rows are removed.
            tv.setTag("itme_tv_tag_" + position);
            tv.setText(entity.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpDataEntity(mLayoutItem.indexOfChild(item));
                }
            });
        }

        final EditText editValue = (EditText) item.findViewById(R.id.edit_course_count);
        editValue.setTag("itme_ed_tag_" + position);
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value that does not parse, such as "" or "-", leaves `markVal` at 0, so no cap
                // applies.
                if (s != null && !s.equals("")) {
                    int markVal = 0;
                    try {
                        markVal = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {}

                    // For example, typing 151 shows the toast and sets the text to 150. That
                    // re-enters this watcher, and 150 passes the check, so the loop ends.
                    if (markVal > 150) {
                        Toast.makeText(getBaseContext(), "分数不能超过150", Toast.LENGTH_SHORT).show();
                        editValue.setText(String.valueOf(150));
                    }

                }
                // The total is recomputed after every edit, so `mEditCount` always shows the
                // current sum.
                mEditCount.setText("" + getCourseSum());
            }
        });

        LogUtil.i("tag===>" + item.getTag());
        Button delete = (Button) item.findViewById(R.id.course_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("delete tag>>>" + item.getTag());
                // Later rows shift down by one index. The name click still finds the right row
                // because it asks `indexOfChild` at tap time.
                mLayoutItem.removeView(item);
                mEditCount.setText("" + getCourseSum());
            }
        });

        // Each row is full width and 45 dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(45, this));
        mLayoutItem.addView(item, params);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the bottom so the new row is in view.
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


    //add a course list item filled with a saved course
    private void addSetItem(CourseItemEntity entity) {
        // Same row as `addCourseItem`, but it does not scroll, and the score is not capped at 150.
        int position = mLayoutItem.getChildCount();
        final View item = getLayoutInflater().inflate(R.layout.list_course_item, null);
        item.setTag(position);
        TextView tv = (TextView) item.findViewById(R.id.tv_course_select);
        tv.setTag("itme_tv_tag_" + position);
        tv.setText(entity.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDataEntity(mLayoutItem.indexOfChild(item));
            }
        });

        final EditText editValue = (EditText) item.findViewById(R.id.edit_course_count);
        editValue.setTag("itme_ed_tag_" + position);
        // The saved score is set before the watcher is attached, so loading does not overwrite
        // `mEditCount`, which keeps its saved value.
        editValue.setText(entity.getValue());
        LogUtil.i("tag===>" + item.getTag());
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit replaces the total with the live sum of the rows.
                mEditCount.setText("" + getCourseSum());
            }
        });

        Button delete = (Button) item.findViewById(R.id.course_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("delete tag>>>" + item.getTag());
                mLayoutItem.removeView(item);
                mEditCount.setText("" + getCourseSum());
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(45, this));
        mLayoutItem.addView(item, params);

    }



    //course names of all list items; the name text sits in the first row of the swipe item's surface
    private ArrayList<String> getCourseList() {
        final int count = mLayoutItem.getChildCount();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SwipeLayout row = (SwipeLayout) mLayoutItem.getChildAt(i);
            // Depends on the row layout: the swipe row's child 1 is the surface, whose child 0
            // holds the name view at index 1. Changing `list_course_item` makes these casts fail.
            PercentLinearLayout nameLayout = (PercentLinearLayout) ((LinearLayout) row.getChildAt(1)).getChildAt(0);
            TextView nameText = (TextView) nameLayout.getChildAt(1);
            String name = nameText.getText().toString();
            names.add(name);
        }

        return names;
    }

    //course names and scores of all list items
    private ArrayList<CourseItemEntity> getCourseEntityList() {
        final int count = mLayoutItem.getChildCount();
        ArrayList<CourseItemEntity> itemList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SwipeLayout row = (SwipeLayout) mLayoutItem.getChildAt(i);
            LinearLayout surface = (LinearLayout) row.getChildAt(1);
            PercentLinearLayout nameLayout = (PercentLinearLayout) surface.getChildAt(0);
            // Child 2 of the surface holds the score `EditText` at index 1.
            PercentLinearLayout scoreLayout = (PercentLinearLayout) surface.getChildAt(2);
            TextView nameText = (TextView) nameLayout.getChildAt(1);
            EditText valueText = (EditText) scoreLayout.getChildAt(1);
            // Name and score are sent as text exactly as shown, with an empty score left empty.
            CourseItemEntity entity = new CourseItemEntity(nameText.getText().toString(), valueText.getText().toString());
            itemList.add(entity);
        }

        return itemList;
    }

    //sum of the scores of all list items
    private int getCourseSum() {
        final int count = mLayoutItem.getChildCount();
        int sum = 0;
        for (int i = 0; i < count; i++) {
            SwipeLayout row = (SwipeLayout) mLayoutItem.getChildAt(i);
            // Walks the same view path as `getCourseEntityList` to each score field.
            PercentLinearLayout scoreLayout = (PercentLinearLayout) ((LinearLayout) row.getChildAt(1)).getChildAt(2);
            EditText valueText = (EditText) scoreLayout.getChildAt(1);
            String score = valueText.getText().toString();
            // Empty scores add 0; for example, rows 90, empty and 120 sum to 210. A non-empty text
            // that is not a number makes `parseInt` throw `NumberFormatException`, which is not
            // caught here.
            if (!TextUtils.isEmpty(score)) {
                sum += Integer.parseInt(score);
            } else {
                sum += 0;
            }
        }

        return sum;
    }

    //set the course name of the list item at childIndex
    private void setCourseName(int childIndex, DataEntity entity) {
        final int count = mLayoutItem.getChildCount();
        // An index at or past the row count leaves the rows unchanged and only logs.
        if (childIndex < count) {
            SwipeLayout row = (SwipeLayout) mLayoutItem.getChildAt(childIndex);
            PercentLinearLayout nameLayout = (PercentLinearLayout) ((LinearLayout) row.getChildAt(1)).getChildAt(0);
            TextView nameText = (TextView) nameLayout.getChildAt(1);
            nameText.setText(entity.getName());
        } else {
            LogUtil.i("--------------------更改失败");
        }
    }

    public void onEventMainThread() {
    }
}
