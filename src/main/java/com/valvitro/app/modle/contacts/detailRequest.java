/*
 * Wraps one String id tagged with the key id; getKey and setKey read and write it, and the
 * constructor gives its initial value.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class detailRequest implements Serializable {

    @ParamName("id")
    private String mId;

    public detailRequest(String id) {
        this.mId = id;
    }

    public String getKey() {
        return mId;
    }

    public void setKey(String id) {
        this.mId = id;
    }


}
