/*
 * Asks for one page of the personal space notice list. It has no keyword, unlike
 * NoticeListRequest. Page stays 0 until it is set.
 */
package com.valvitro.app.modle.space;

import com.solnevio.core.ParamName;

/**
 * Notice list of the personal space.
 */
public class NoticeRequest {

    // Starts at 1.
    @ParamName("page") private int mPage;
    @ParamName("page_size") private int mPageSize;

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
}
