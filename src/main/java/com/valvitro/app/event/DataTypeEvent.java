package com.valvitro.app.event;

import com.valvitro.app.modle.account.DataEntity;

/**
 * DataListActivity 选中的一项：tag 为打开列表时的 data_tag，position 为 data_position
 */
public class DataTypeEvent {

    private int mTag;
    private DataEntity mInfo;
    private int mPosition;

    public DataTypeEvent(int tag, DataEntity info) {
        mTag = tag;
        mInfo = info;
    }

    public int getTag() {
        return mTag;
    }

    public DataEntity getInfo() {
        return mInfo;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
