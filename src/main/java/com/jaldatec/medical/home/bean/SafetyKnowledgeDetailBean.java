/*
 * Carries one article: the outer object holds a single DataBean with a title, a parent node
 * string, an int release time and the article body in taskContentDetails. All members are plain
 * get/set pairs, so the string fields stay null and releaseTime stays 0 until set.
 */
package com.jaldatec.medical.home.bean;

/**
 * Reply of knowledgeDetails: one knowledge article.
 */
public class SafetyKnowledgeDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String fatherNode;
        /**
         * A plain int with no unit stated in the code; nothing here formats it for display.
         */
        private int releaseTime;
        /**
         * The body is held as one String with no length limit or format handling here, and the
         * getter returns it unchanged, including any markup it carries.
         */
        private String taskContentDetails;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFatherNode() {
            return fatherNode;
        }

        public void setFatherNode(String fatherNode) {
            this.fatherNode = fatherNode;
        }

        public int getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(int releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getTaskContentDetails() {
            return taskContentDetails;
        }

        public void setTaskContentDetails(String taskContentDetails) {
            this.taskContentDetails = taskContentDetails;
        }
    }
}
