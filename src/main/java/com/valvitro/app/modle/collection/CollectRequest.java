/*
 * Holds one integer nid for a request; the constructor and setter only store it, and getNid
 * returns it unchanged.
 */
package com.valvitro.app.modle.collection;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class CollectRequest implements Serializable{

    @ParamName("nid")
    private int mNid;

    public CollectRequest(int nid) {
        this.mNid = nid;
    }

    public int getNid() {
        return mNid;
    }

    public void setNid(int nid) {
        this.mNid = nid;
    }

}
