package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * 选择列表的一项（省份、城市、学校等），id 为 -1 表示本地数据
 */
public class DataEntity implements Serializable {

    @ParamName("id") private int mId;
    @ParamName("name") private String mName;

    public DataEntity() {
    }

    public DataEntity(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
