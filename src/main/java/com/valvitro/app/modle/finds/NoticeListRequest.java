/*
 * A page of the notice list, with an optional keyword. The int fields start at 0 until they are
 * set, so callers must set page to 1 or higher before sending.
 */
package com.valvitro.app.modle.finds;

import com.solnevio.core.ParamName;

/**
 * Query for the notice list.
 */
public class NoticeListRequest {

    // Starts at 1.
    @ParamName("page") private int mPage;
    /**
     * The number of notices asked for in one page.
     */
    @ParamName("page_size") private int mPageSize;
    // Search keyword.
    @ParamName("key") private String mKey;

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }
}
