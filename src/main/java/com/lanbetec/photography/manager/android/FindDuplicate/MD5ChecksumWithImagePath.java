/*
 * Holds the MD5 checksum string, file path, timestamp and resolution text of one image, with a
 * getter and a setter for each field and no logic of its own. @Keep stops shrinking from removing
 * or renaming the class and its members.
 */
package com.lanbetec.photography.manager.android.FindDuplicate;

import androidx.annotation.Keep;

@Keep
public class MD5ChecksumWithImagePath {
    private String md5Checksum;
    private String filePath;
    private long dateAndTime;
    private String imageResolution;

    public long getDateAndTime() {
        return dateAndTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImageResolution() {
        return imageResolution;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
    }
}
