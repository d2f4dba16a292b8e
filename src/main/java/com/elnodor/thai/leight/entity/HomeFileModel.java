package com.elnodor.thai.leight.entity;

import java.io.File;

/**
 * A file row of HomeFileAdapter. flag 9 loads the file as an image; other flags show icon (a
 * drawable resource).
 */
public class HomeFileModel {
    private final String fileName;
    private final String time;
    private final int flag;
    private final int icon;
    private final File file;
    private final String count;

    public HomeFileModel(String fileName, String time, int flag, int icon, File file, String count) {
        this.fileName = fileName;
        this.time = time;
        this.flag = flag;
        this.icon = icon;
        this.file = file;
        this.count = count;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTime() {
        return time;
    }

    public int getFlag() {
        return flag;
    }

    public int getIcon() {
        return icon;
    }

    public File getFile() {
        return file;
    }

    public String getCount() {
        return count;
    }
}
