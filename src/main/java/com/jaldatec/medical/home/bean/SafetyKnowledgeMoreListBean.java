/*
 * Holds a parsed server reply as a list of article entries. Each entry carries a parent-node
 * string, a sub-category name, a cover picture string and an integer release time, and each is
 * filled and read through plain setters and getters.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of knowledgeDisplaydata: the articles of a sub-category.
 */
public class SafetyKnowledgeMoreListBean {
    /**
     * Null, not an empty list, until setData is called, so a caller reading getData on an unfilled
     * reply gets null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String fatherNode;
        private String subclassificationName;
        private String coverPicture;
        /**
         * Held as an int, so it reads 0 when never set, and any value outside the 32-bit range
         * cannot be held here.
         */
        private int releaseTime;

        public String getFatherNode() {
            return fatherNode;
        }

        public void setFatherNode(String fatherNode) {
            this.fatherNode = fatherNode;
        }

        public String getSubclassificationName() {
            return subclassificationName;
        }

        public void setSubclassificationName(String subclassificationName) {
            this.subclassificationName = subclassificationName;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public int getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(int releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}
