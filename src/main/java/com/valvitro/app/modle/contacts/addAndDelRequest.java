/*
 * Wraps one String id tagged with the key mid; getKey and setKey read and write it, and the
 * constructor sets its first value.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class addAndDelRequest implements Serializable{

    @ParamName("mid")
    private String mId;

    public addAndDelRequest(String id) {
        this.mId = id;
    }

    public String getKey() {
        return mId;
    }

    public void setKey(String id) {
        this.mId = id;
    }

}
