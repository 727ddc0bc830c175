/*
 * Holds one grid entry whose fields are filled by whichever of four constructors is used; fields a
 * constructor skips stay at 0 or null, and statu is set only through its setter. Overloads are
 * picked by argument types, so argument order decides which fields get set.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields makes earlier serialized forms fail to load.
 */
public class HomeGridBean implements Serializable {
    private String title;
    private String titles;
    private int img;
    private int statu;
    private int ids;

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public HomeGridBean(String title, String titles, int img) {
        this.title = title;
        this.titles = titles;
        this.img = img;
    }

    public HomeGridBean(String title, String titles, String levelid, int img) {
        this.title = title;
        this.titles = titles;
        this.levelid = levelid;
        this.img = img;
    }

    private String levelid;
    private int type;
    private String imgs;

    /**
     * Differs from the next constructor only in argument order and types: new HomeGridBean("a",
     * "b", 2, "x", 5) matches the next one and sets type 2, imgs x and ids 5, leaving levelid null
     * and img 0.
     */
    public HomeGridBean(String title, String titles, String levelid, int type, String imgs) {
        this.title = title;
        this.titles = titles;
        this.levelid = levelid;
        this.type = type;
        this.imgs = imgs;
    }

    public HomeGridBean(String title, String titles, int type, String imgs, int ids) {
        this.title = title;
        this.titles = titles;
        this.type = type;
        this.imgs = imgs;
        this.ids = ids;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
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

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }
}
