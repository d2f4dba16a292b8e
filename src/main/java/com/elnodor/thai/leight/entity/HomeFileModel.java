package com.elnodor.thai.leight.entity;

import java.io.File;
import java.util.Objects;

/**
 * A file row of HomeFileAdapter. flag 9 loads the file as an image; other flags show icon (a
 * drawable resource). Equal by value, so HomeFileAdapter's selection (contains/remove) matches
 * a row rebuilt with the same contents.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeFileModel)) return false;
        HomeFileModel m = (HomeFileModel) o;
        return flag == m.flag && icon == m.icon && Objects.equals(fileName, m.fileName)
                && Objects.equals(time, m.time) && Objects.equals(file, m.file)
                && Objects.equals(count, m.count);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName, time, flag, icon, file, count);
    }
}
