/*
 * Carries one page of run entries in the same two-level shape as the plan page. A single DataBean
 * holds the page number and the list of ListBean rows, and each row holds an open time and a
 * duration as ints. The code states no unit for either value and makes no check between them.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of drillRecord: one page of drill runs.
 */
public class PlanRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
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
            private int openTime;
            /**
             * Unset, the duration reads as 0, so a run with no duration set cannot be told apart
             * from one of zero length.
             */
            private int durationTime;

            public int getOpenTime() {
                return openTime;
            }

            public void setOpenTime(int openTime) {
                this.openTime = openTime;
            }

            public int getDurationTime() {
                return durationTime;
            }

            public void setDurationTime(int durationTime) {
                this.durationTime = durationTime;
            }
        }
    }
}
