package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

import java.util.List;

/**
 * 图片列表
 */
public class ImageEntity {

    @ParamName("results") private List<ResultsEntity> mResults;

    public List<ResultsEntity> getResults() {
        return mResults;
    }

    public static class ResultsEntity {

        @ParamName("url") private String mUrl;

        public String getUrl() {
            return mUrl;
        }
    }
}
