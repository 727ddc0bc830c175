/*
 * Holds a list of notice entries. The outer object carries only the list, and each DataBean
 * carries one notice's title, body text and an int time value. Only the nested entry type
 * implements Serializable, so one entry can pass through Java serialization on its own while the
 * outer wrapper cannot.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of information: system notices.
 */
public class NoticeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes to that list
     * show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String messageTitle;
        private String content;
        /**
         * A plain int with no range check, so an unset time reads as 0.
         */
        private int notificationTime;

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getNotificationTime() {
            return notificationTime;
        }

        public void setNotificationTime(int notificationTime) {
            this.notificationTime = notificationTime;
        }
    }
}
