package com.valvitro.app.modle.space;

import com.solnevio.core.ParamName;

/**
 * 个人空间的公告列表
 */
public class NoticeRequest {

    // 从 1 开始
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
