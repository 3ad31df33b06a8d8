/*
 * Holds a list of FilterInfo entries, each pairing a study-type string with an array of integer
 * ids.
 */
package com.brabevel.bean.module;

import java.util.List;

public class StudyFilterIdsData {
    public static final class FilterInfo {
        /**
         * Stored and returned by reference; being boxed, its elements may be null.
         */
        private Integer[] ids;
        private String studyType;

        public void setIds(Integer[] ids) {
            this.ids = ids;
        }

        public void setStudyType(String studyType) {
            this.studyType = studyType;
        }

        public String getStudyType() {
            return studyType;
        }

        public Integer[] getIds() {
            return ids;
        }
    }

    /**
     * Public as well as settable, and null until assigned.
     */
    public List<FilterInfo> data;

    public void setData(List<FilterInfo> data) {
        this.data = data;
    }

    public List<FilterInfo> getData() {
        return data;
    }
}
