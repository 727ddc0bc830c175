/*
 * Wraps a list of announcement summaries; unlike the detail bean, each DataBean flattens the
 * sender to a userName string instead of a nested object and adds an id and a count. Accessors
 * store and return references as given, so the list is shared with whoever set it.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Reply of announcement: the announcements of one classification.
 */
public class AnnouncementsBean {
    /**
     * Null until set; a missing list and an empty list are different cases for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that is 0 when never set, so an absent id cannot be told apart from a real id of
         * 0.
         */
        private int id;
        private String notificationTitle;
        private String notificationContent;
        private String userName;
        /**
         * releaseTime and count are plain ints that default to 0, so an absent value reads as 0.
         */
        private int releaseTime;
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public void setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
        }

        public String getNotificationContent() {
            return notificationContent;
        }

        public void setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(int releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
