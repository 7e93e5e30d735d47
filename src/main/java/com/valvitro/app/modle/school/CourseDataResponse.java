/*
 * Holds five string lists (specialties, classes, courses, school types and titles) and turns them
 * into DataEntity lists, building each entry with id -1 and the string as its name. getDiffEntity
 * and compare both check mCourseList against a caller's list: the first returns strings found on
 * only one side, the second only the courses the other list lacks. Each conversion method reads
 * its field directly, so the matching list must be set first, or the loop throws
 * NullPointerException.
 */
package com.valvitro.app.modle.school;

import com.solnevio.core.ParamName;
import com.valvitro.app.modle.account.DataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于重置更新所有的数据
 */
public class CourseDataResponse {

    //专长类型
    @ParamName("specialtyList")
    private ArrayList<String> mSpecialtyList;
    //年级班次
    @ParamName("classList")
    private ArrayList<String>  mClassList;
    //学科科目
    @ParamName("courseList")
    private ArrayList<String>  mCourseList;
    //学校类型
    @ParamName("schoolTypeList")
    private ArrayList<String>  mSchoolTypeList;
    //职务级别
    @ParamName("theTitleList")
    private ArrayList<String>  mTheTitleList;

    public ArrayList<String> getSpecialtyList() {
        return mSpecialtyList;
    }

    public void setSpecialtyList(ArrayList<String> specialtyList) {
        mSpecialtyList = specialtyList;
    }

    public ArrayList<String> getClassList() {
        return mClassList;
    }

    public void setClassList(ArrayList<String> classList) {
        mClassList = classList;
    }

    public ArrayList<String> getCourseList() {
        return mCourseList;
    }

    public void setCourseList(ArrayList<String> courseList) {
        mCourseList = courseList;
    }

    /**
     * Builds a new list on each call, one DataEntity per course in the same order, all with id -1;
     * the stored strings are left unchanged.
     */
    public ArrayList<DataEntity> getCourseEntityList() {
        ArrayList<DataEntity> courseList = new ArrayList<>();
        for (String each : mCourseList) {
            DataEntity entity = new DataEntity(-1 ,each);
            courseList.add(entity);
        }
        return courseList;
    }

    public ArrayList<String> getSchoolTypeList() {
        return mSchoolTypeList;
    }

    public void setSchoolTypeList(ArrayList<String> schoolTypeList) {
        mSchoolTypeList = schoolTypeList;
    }

    public ArrayList<String> getTheTitleList() {
        return mTheTitleList;
    }

    public void setTheTitleList(ArrayList<String> theTitleList) {
        mTheTitleList = theTitleList;
    }

    /**
     * Returns the strings that occur exactly once across both lists combined. Example: courses [A,
     * B] and other [B, C] give counts A=1, B=2, C=1, so A and C come back. Result order follows
     * HashMap iteration, not either input.
     */
    public ArrayList<DataEntity> getDiffEntity(ArrayList<String> otherList){
        Map<String,Integer> maps = new HashMap<>(mCourseList.size() + otherList.size());
        ArrayList<DataEntity> diff= new ArrayList<>();
        // Each course is put with count 1, so a course repeated in mCourseList still counts once
        // and is returned if other lacks it.
        for (String each:mCourseList) {
            maps.put(each,1);
        }
        // Each string in other adds one to its count or starts at 1, so a value repeated in other
        // alone reaches 2 and drops out.
        for (String other : otherList) {
            Integer count = maps.get(other);
            if (count != null) {
                maps.put(other,++count);
            }else {
                maps.put(other,1);
            }
        }
        for (Map.Entry<String ,Integer> entry :maps.entrySet()) {
            if (entry.getValue()==1) {
                diff.add(new DataEntity(-1,entry.getKey()));
            }
        }
        return diff;
    }

    /**
     * Keeps only the course strings that other lacks, in mCourseList order. Example: courses [A,
     * B, A] and other [B] give A, A, because duplicates survive here, unlike in getDiffEntity.
     * contains compares with equals and scans other in full for each course.
     */
    public ArrayList<DataEntity> compare(ArrayList<String> other) {
        ArrayList<String> missing = new ArrayList<>();
        ArrayList<DataEntity> dataEntities = new ArrayList<>();
        for (int i = 0; i < mCourseList.size(); i++) {
            String data = mCourseList.get(i);
            if (!other.contains(data)) {
                missing.add(data);
            }
        }
        for (int i = 0; i < missing.size(); i++) {
            DataEntity dataEntity = new DataEntity(-1 , missing.get(i));
            dataEntities.add(dataEntity);
        }
        return dataEntities;
    }

    /**
     * Same conversion as getCourseEntityList, applied to mClassList; the three methods below do
     * the same for school types, titles and specialties.
     */
    public ArrayList<DataEntity> getClassEntityList() {
        ArrayList<DataEntity> classList = new ArrayList<>();
        for (String each : mClassList) {
            DataEntity entity = new DataEntity(-1 ,each);
            classList.add(entity);
        }
        return classList;
    }

    public ArrayList<DataEntity> getSchoolTypeEntityList() {
        ArrayList<DataEntity> schoolTypeList = new ArrayList<>();
        for (String each : mSchoolTypeList) {
            DataEntity entity = new DataEntity(-1 ,each);
            schoolTypeList.add(entity);
        }
        return schoolTypeList;
    }

    public ArrayList<DataEntity> getTheTitleEntityList() {
        ArrayList<DataEntity> theTitleList = new ArrayList<>();
        for (String each : mTheTitleList) {
            DataEntity entity = new DataEntity(-1 ,each);
            theTitleList.add(entity);
        }
        return theTitleList;
    }

    public ArrayList<DataEntity> getSpecialtyEntityList() {
        ArrayList<DataEntity> specialtyList = new ArrayList<>();
        for (String each : mSpecialtyList) {
            DataEntity entity = new DataEntity(-1 ,each);
            specialtyList.add(entity);
        }
        return specialtyList;
    }
}
