package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * View count shown in the personal centre.
 */
public class Count {

    @ParamName("count") private int mCount;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }
}
