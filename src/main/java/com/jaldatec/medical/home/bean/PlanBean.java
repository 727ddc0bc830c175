/*
 * Carries one page of plan entries in two levels: the top object holds a single DataBean, which
 * holds the page number and the list of ListBean rows, each with an id, a title and two name
 * strings. A row is reached through getData().getList(). Either step can return null when nothing
 * was set, because neither field starts with a value.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of drillPlans: one page of emergency plans.
 */
public class PlanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * A plain int with no range check; left unset it reads as 0, which looks the same as a
         * page numbered 0.
         */
        private int pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public static class ListBean {
            /**
             * The id is an int with no check for uniqueness across the list, so two rows may carry
             * the same id.
             */
            private int id;
            private String title;
            private String directName;
            private String viceDirectName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDirectName() {
                return directName;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public String getViceDirectName() {
                return viceDirectName;
            }

            public void setViceDirectName(String viceDirectName) {
                this.viceDirectName = viceDirectName;
            }
        }
    }
}
