/*
 * Contact search query holding one keyword, which is sent under the JSON key key.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * Searches the contacts by keyword.
 */
public class SearchRequest implements Serializable {

    @ParamName("key") private String mKey;

    public SearchRequest(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }
}
