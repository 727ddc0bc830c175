/*
 * Holds a parsed reply as a list of entries, each pairing an integer id with a sub-category name
 * through plain getters and setters.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of knowledgeSubcategory: the sub-categories of a category.
 */
public class SafetyKnowledgeMoreTitleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int defaults to 0, so an entry whose id was never set reads as id 0.
         */
        private int id;
        private String subclassificationName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubclassificationName() {
            return subclassificationName;
        }

        public void setSubclassificationName(String subclassificationName) {
            this.subclassificationName = subclassificationName;
        }
    }
}
