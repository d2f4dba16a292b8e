/*
 * Describes one media item by its path, name, duration text and kind. It cannot change after
 * construction, and it is Parcelable so that lists of picked items can be written into a Parcel by
 * PickerMediaParameter.
 */
package com.elnodor.thai.leight.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture, audio file or video of the device. Two models with the same path are equal, so a
 * picked list finds a model read again from another list.
 */
public class MediaModel implements Parcelable {
    private final String path;
    private final String name;
    private final String duration;
    /** 0 picture, 1 audio, 2 video. */
    private final int flag;

    public MediaModel(String path, String name, String duration, int flag) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public boolean equals(Object o) {
        // Equality looks only at path. String.valueOf turns a null path into text, so two models
        // with null paths count as equal and comparing them throws no NullPointerException.
        return o instanceof MediaModel && String.valueOf(path).equals(String.valueOf(((MediaModel) o).path));
    }

    @Override
    public int hashCode() {
        // Hashes the same String.valueOf(path) that equals compares, so equal models fall into the
        // same bucket of a HashSet or HashMap.
        return String.valueOf(path).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(duration);
        dest.writeInt(flag);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the three strings and the int are
            // read in the order writeToParcel wrote them. Reordering the constructor's parameters
            // would scramble the fields.
            return new MediaModel(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
