/*
 * One teacher certificate with its id, name and image. The shared Gson maps each field through its
 * @ParamName key. It is Serializable, so the whole object can go through Java serialization.
 */
package com.valvitro.app.modle.school;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * A teacher's qualification certificate.
 */
public class CertificateRequest implements Serializable {

    @ParamName("id") private int mId;
    @ParamName("name") private String mName;
    @ParamName("img") private String mImg;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }
}
