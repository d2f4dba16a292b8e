/*
 * Record of one device video: its name, location, byte size, length and a date value. LitePal maps
 * each private field to a column, and the LitePalSupport base supplies saving and querying.
 */
package com.elnodor.thai.leight.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A video of the device as LocalVideoActivity lists it; saved with the time it was last played.
 */
public class LocalVideoInfo extends LitePalSupport {
    private String name;
    private String url;
    /**
     * A long, so files larger than 2 GB do not overflow.
     */
    private long size;
    private long duration;
    private long dateLong;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateLong() {
        return dateLong;
    }

    public void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }
}
