package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * 个人中心的查看数量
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
