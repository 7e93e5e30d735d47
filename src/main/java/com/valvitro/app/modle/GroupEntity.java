/*
 * Wraps a reply whose items arrive under the key "list", typed by T.
 */
package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

import java.util.List;

/**
 * Paged list.
 */
public class GroupEntity<T> {

    @ParamName("list") private List<T> mList;

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
    }
}
