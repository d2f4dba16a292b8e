/*
 * Holds one episode row and implements Parcelable so episodes can be passed inside an Intent. The
 * Parcel constructor and writeToParcel must handle the four fields in the same order (id, title,
 * content, parentid), because a Parcel carries no field names.
 */
package com.elnodor.thai.leight.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fenjimodel row: an episode whose parentid is the owning show's id.
 */
public class JishuModel implements Parcelable {
    private int id;
    private String title;
    private String content;
    private String parentid;

    /**
     * Lets a reader create an empty model and fill it through the setters.
     */
    public JishuModel() {
    }

    protected JishuModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        parentid = in.readString();
    }

    /**
     * CREATOR is the static field that Android looks up to rebuild instances from a Parcel;
     * newArray only sizes an array.
     */
    public static final Creator<JishuModel> CREATOR = new Creator<JishuModel>() {
        @Override
        public JishuModel createFromParcel(Parcel in) {
            return new JishuModel(in);
        }

        @Override
        public JishuModel[] newArray(int size) {
            return new JishuModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(parentid);
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
