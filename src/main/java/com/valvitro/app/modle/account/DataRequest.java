package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * 按上级 id 取下级列表：0 取省份，省份 id 取城市，城市 id 取学校
 */
public class DataRequest {

    @ParamName("id") private int mId;

    public DataRequest(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }
}
