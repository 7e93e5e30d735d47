/*
 * Holds a reply's "results" array, in which each element carries only a url.
 */
package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

import java.util.List;

/**
 * List of images.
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
