package com.valvitro.app.event;

import com.valvitro.app.modle.account.DataEntity;

/**
 * The item picked in DataListActivity: tag is the data_tag the list was opened with, position
 * is data_position.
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
