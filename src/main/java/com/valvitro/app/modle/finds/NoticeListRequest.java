package com.valvitro.app.modle.finds;

import com.solnevio.core.ParamName;

/**
 * 招生公告列表查询
 */
public class NoticeListRequest {

    // 从 1 开始
    @ParamName("page") private int mPage;
    @ParamName("page_size") private int mPageSize;
    // 搜索关键字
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
