/*
 * Holds the three pages of a guide response under the @ParamName keys one, two and three, each
 * with a plain getter and setter that store or return the value as given.
 */
package com.valvitro.app.modle.guide;

import com.solnevio.core.ParamName;

import java.io.Serializable;
import java.util.List;

public class GuiDeResponse implements Serializable {

    @ParamName("one")
    private PageOne mOne;
    @ParamName("two")
    private PageTwo mTwo;
    /**
     * Unlike the single objects under one and two, this key holds a list of PageThree; the getter
     * returns that same list, which is null until set.
     */
    @ParamName("three")
    private List<PageThree> mThree;

    public PageOne getOne() {
        return mOne;
    }

    public void setOne(PageOne one) {
        mOne = one;
    }

    public PageTwo getTwo() {
        return mTwo;
    }

    public void setTwo(PageTwo two) {
        mTwo = two;
    }

    public List<PageThree> getThree() {
        return mThree;
    }

    public void setThree(List<PageThree> three) {
        mThree = three;
    }
}
