package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * Gets the list under a parent id: 0 gives the provinces, a province id its cities, a city id its
 * schools.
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
