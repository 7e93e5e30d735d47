/*
 * Groups three lists of Contacts under the keys list, followList and friendsList. The setters keep
 * the list references they are given and the getters return those same references, so changing a
 * returned list changes this object's list; any of the three may be null.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;
import java.util.List;

public class ContactsOfTeacher implements Serializable{

    @ParamName("list")
    private List<Contacts> mList;

    // 关注列表
    @ParamName("followList")
    private List<Contacts> mFollowList;

    // 好友列表
    @ParamName("friendsList")
    private List<Contacts> mFriendsList;

    public void setList(List<Contacts> list) {
        this.mList = list;
    }

    public void setFollowList(List<Contacts> followList) {
        this.mFollowList = followList;
    }

    public List<Contacts> getList() {
        return mList;
    }

    public List<Contacts> getFollowList() {
        return mFollowList;
    }

    public List<Contacts> getFriendsList() {
        return mFriendsList;
    }

    public void setFriendsList(List<Contacts> friendsList) {
        this.mFriendsList = friendsList;
    }
}
