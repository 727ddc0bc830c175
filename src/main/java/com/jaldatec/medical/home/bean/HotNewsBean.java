/*
 * Wraps a list of news items, each with a headline, source, body text, cover image string and an
 * int time.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of hotNews: news items.
 */
public class HotNewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only the item class implements Serializable, so a single item can go through Java
     * serialization while the outer bean cannot; its fields are String and int, which serialize as
     * they are. No serialVersionUID is declared, so the runtime derives one from the class shape
     * and changing the fields changes it.
     */
    public static class DataBean implements Serializable {
        private String headlines;
        private String newsSource;
        private String newsContent;
        private int addTime;
        private String coverImage;

        public String getHeadlines() {
            return headlines;
        }

        public void setHeadlines(String headlines) {
            this.headlines = headlines;
        }

        public String getNewsSource() {
            return newsSource;
        }

        public void setNewsSource(String newsSource) {
            this.newsSource = newsSource;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }
    }
}
