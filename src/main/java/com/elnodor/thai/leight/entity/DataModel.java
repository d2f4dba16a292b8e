/*
 * Carries one content row from the database reader to the screens as plain fields: the reader
 * fills it through the setters and the screens read it through the getters. Being Serializable, a
 * whole instance can be put into an Intent extra or a Bundle and rebuilt on the other side.
 */
package com.elnodor.thai.leight.entity;

import java.io.Serializable;

/**
 * One row of yingshimodel (classify 1), dianyingmodel (2) or datamodel (3), as DbHelper reads it.
 */
public class DataModel implements Serializable {
    /**
     * The row's key within its own table.
     */
    private int id;
    private String title;
    private String img;
    private String content;
    private String bianju;
    /**
     * Count, score and year are held as text exactly as stored, so code that compares or sorts
     * them numerically has to parse them first.
     */
    private String count;
    private String daoyan;
    private String miaoshu;
    private String score;
    private String sysid;
    private String year;
    private String type;
    private String zhuyan;
    /**
     * isCollect and history are ints rather than booleans, so callers test them by value.
     */
    private int isCollect;
    private int history;
    private int classify;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public void setContent(String content) {
        this.content = content;
    }

    public void setBianju(String bianju) {
        this.bianju = bianju;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDaoyan() {
        return daoyan;
    }

    public void setDaoyan(String daoyan) {
        this.daoyan = daoyan;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZhuyan() {
        return zhuyan;
    }

    public void setZhuyan(String zhuyan) {
        this.zhuyan = zhuyan;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }
}
