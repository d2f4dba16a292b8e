/*
 * Carries a picking request to the picker and the result back again in one Parcelable object. The
 * caller sets it up through chained setters that each return this, and picked() marks it done and
 * stores the chosen list.
 */
package com.elnodor.thai.leight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What to pick (pictures or videos, how many, the caller's request code) and, coming back from
 * the picker, whether anything was picked and the picked list.
 */
public class PickerMediaParameter implements Parcelable {
    /** MediaModel flag of the media to list: 0 pictures, 2 videos. */
    private int flag;
    /**
     * Defaults to one item, so a caller that never calls max picks a single item.
     */
    private int max = 1;
    private int requestCode;
    private boolean isPicker;
    /**
     * Starts as an empty list rather than null, so reading the result of an unpicked parameter
     * gives zero items.
     */
    private ArrayList<MediaModel> resultData = new ArrayList<>();

    public PickerMediaParameter() {
    }

    /**
     * The setters return this, so a request can be written as new
     * PickerMediaParameter().video().max(9).requestCode(100), which gives flag 2, max 9 and
     * request code 100.
     */
    public PickerMediaParameter picture() {
        flag = 0;
        return this;
    }

    public PickerMediaParameter video() {
        flag = 2;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Marks this parameter as picked, with the picked list. */
    public PickerMediaParameter picked(ArrayList<MediaModel> list) {
        // The given list replaces the old one by reference, so later changes to it show through
        // getResultData.
        isPicker = true;
        resultData = list;
        return this;
    }

    public int getFlag() {
        return flag;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flag);
        dest.writeInt(max);
        dest.writeInt(requestCode);
        // The boolean travels as an int, 1 for true, and createFromParcel turns it back by
        // comparing with 1. The fields are written in exactly the order createFromParcel reads
        // them.
        dest.writeInt(isPicker ? 1 : 0);
        dest.writeTypedList(resultData);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            PickerMediaParameter p = new PickerMediaParameter();
            p.flag = in.readInt();
            p.max = in.readInt();
            p.requestCode = in.readInt();
            p.isPicker = in.readInt() == 1;
            p.resultData = in.createTypedArrayList(MediaModel.CREATOR);
            return p;
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
