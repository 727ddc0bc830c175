/*
 * Holds one announcement as nested plain objects: the outer bean wraps a DataBean, which carries
 * the title, body, release time, a TuserBean for the sender's name and a list of AnnexListBean
 * attachments. Every getter hands back the stored reference and every setter stores what it is
 * given, so lists and nested beans are shared with the caller rather than copied.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Reply of anndetails: one announcement with its sender and attachments.
 */
public class AnnounceDetailBean {
    /**
     * Null until set, so a caller reading getData().getTuser() or getData().getAnnexList() needs
     * both the outer and the inner object to be present.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String notificationTitle;
        private String notificationContent;
        /**
         * A 32-bit int whose unit this class does not fix; it stays 0 when never set.
         */
        private int releaseTime;
        private TuserBean tuser;
        /**
         * Null when never set, which is a different case from an empty list; each entry holds one
         * attachment path.
         */
        private List<AnnexListBean> annexList;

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

        public int getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(int releaseTime) {
            this.releaseTime = releaseTime;
        }

        public TuserBean getTuser() {
            return tuser;
        }

        public void setTuser(TuserBean tuser) {
            this.tuser = tuser;
        }

        public List<AnnexListBean> getAnnexList() {
            return annexList;
        }

        public void setAnnexList(List<AnnexListBean> annexList) {
            this.annexList = annexList;
        }

        public static class TuserBean {
            private String userName;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * click turns false once the attachment was tapped, so a second tap is ignored.
         */
        public static class AnnexListBean {
            private String attachmentPath;
            /**
             * Starts true for every instance made with new, so an attachment counts as clickable
             * until setClick(false) is called.
             */
            private boolean click = true;

            public String getAttachmentPath() {
                return attachmentPath;
            }

            public void setAttachmentPath(String attachmentPath) {
                this.attachmentPath = attachmentPath;
            }

            public boolean getClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }
    }
}
