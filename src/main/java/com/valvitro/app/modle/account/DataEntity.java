package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * One item of a pick list (provinces, cities, schools and so on). An id of -1 marks local data.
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
