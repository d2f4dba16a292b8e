/*
 * Record of one short video's title, playable path and cover image, set once in the constructor
 * and never changed, since there are no setters.
 */
package com.elnodor.thai.leight.entity;

/**
 * 短视频
 */
public class VideoModel {
    private String title;
    private String path;
    private String img;

    public VideoModel(String title, String path, String img) {
        this.title = title;
        this.path = path;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getImg() {
        return img;
    }
}
