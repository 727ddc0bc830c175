/*
 * Carries one page of questionnaire entries. A single DataBean holds the list of ListBean rows,
 * and each row has a title, an int add time, an int status and a recordId. Unlike the other page
 * holders in this package, this DataBean carries no page number or total, so no paging information
 * is kept here.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of investigationRecord: one page of questionnaires.
 */
public class QuestionnaireSurveyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            private int addTime;
            /**
             * status is an int code with no range check or named constants; unset it reads 0.
             */
            private int status;
            /**
             * recordId is a plain int, so an unset id reads 0, the same as an explicit 0.
             */
            private int recordId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAddTime() {
                return addTime;
            }

            public void setAddTime(int addTime) {
                this.addTime = addTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }
        }
    }
}
