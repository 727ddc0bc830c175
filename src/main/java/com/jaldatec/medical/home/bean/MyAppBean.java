/*
 * Groups a title with a list of grid entries. Inside this file the name HomeGridBean means the
 * nested class below, not the top-level HomeGridBean in the same package; the two differ, for
 * example ids is a String here and an int there. The list is stored and returned as the same
 * reference.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes every list element, so the list and each element must be
 * Serializable, or writing fails with NotSerializableException.
 */
public class MyAppBean implements Serializable {
    private String title;
    private List<HomeGridBean> homeGridBeans;

    public MyAppBean(String title, List<HomeGridBean> homeGridBeans) {
        this.title = title;
        this.homeGridBeans = homeGridBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeGridBean> getHomeGridBeans() {
        return homeGridBeans;
    }

    public void setHomeGridBeans(List<HomeGridBean> homeGridBeans) {
        this.homeGridBeans = homeGridBeans;
    }

    public static class HomeGridBean implements Serializable {
        @Override
        public String toString() {
            // Prints title, img, imgs, statu and ids, but not levelid.
            return "HomeGridBean{" +
                    "title='" + title + '\'' +
                    ", img=" + img +
                    ", imgs='" + imgs + '\'' +
                    ", statu=" + statu +
                    ", ids='" + ids + '\'' +
                    '}';
        }

        private String title;
        private int img;
        private String imgs;
        private int statu;
        private String ids;
        private String levelid;

        public String getLevelid() {
            return levelid;
        }

        public void setLevelid(String levelid) {
            this.levelid = levelid;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public HomeGridBean(String title, String imgs, String ids) {
            this.title = title;
            this.imgs = imgs;
            this.ids = ids;
        }

        /**
         * All four parameters are Strings, so swapping levelid and imgs in a call still compiles
         * and stores each in the other's field; the three-String constructor takes imgs second.
         */
        public HomeGridBean(String title, String levelid, String imgs, String ids) {
            this.title = title;
            this.levelid = levelid;
            this.imgs = imgs;
            this.ids = ids;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        /**
         * Sets only title and img; imgs, ids and levelid stay null and statu stays 0.
         */
        public HomeGridBean(String title, int img) {
            this.title = title;
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }
}
