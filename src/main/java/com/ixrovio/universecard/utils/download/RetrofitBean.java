/*
 * Plain holder for a result list together with a total count and an incomplete-results flag.
 */
package com.ixrovio.universecard.utils.download;

import android.content.ClipData;

import java.util.ArrayList;
import java.util.List;

public class RetrofitBean {

    /**
     * Has no setter; callers fill and read the same mutable list that getItems returns, which
     * starts empty rather than null.
     */
    private List<ClipData.Item> items = new ArrayList<ClipData.Item>();
    /**
     * Boxed, so both values stay null until set, and unboxing one that is unset throws
     * NullPointerException.
     */
    private Integer total_count;
    private Boolean incompleteResults;

    public Integer getTotalCount() {
        return total_count;
    }

    public void setTotalCount(Integer total_count) {
        this.total_count = total_count;
    }

    public Boolean getIncompleteResults() {
        return incompleteResults;
    }

    public void setIncompleteResults(Boolean incompleteResults) {
        this.incompleteResults = incompleteResults;
    }

    public List<ClipData.Item> getItems() {
        return items;
    }


}
