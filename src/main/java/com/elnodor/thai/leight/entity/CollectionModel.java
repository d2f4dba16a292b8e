/*
 * Plain record of one collected video's title, cover, path and time. Extending LitePalSupport lets
 * LitePal map each private field to a column and gives the model its save and delete calls.
 */
package com.elnodor.thai.leight.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A collected short video, saved through LitePal.
 */
public class CollectionModel extends LitePalSupport {
    private String title;
    private String img;
    private String path;
    /**
     * The time is kept as text, exactly as the setter receives it.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
