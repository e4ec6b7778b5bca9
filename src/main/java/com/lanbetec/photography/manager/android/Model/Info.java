/*
 * Holds two icon ids, an id, a summary, a title and a value of any type for one info entry. The
 * fields are public and can also be reached through matching getters and setters.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

@Keep
public class Info {
    public int mIcon;
    public int mIcon2;
    public int mId;
    public String mSummary;
    public String mTitle;
    /**
     * getValue returns Object, so callers must cast it to whatever type was stored with setValue.
     * A wrong cast fails with ClassCastException.
     */
    public Object mValue;

    public int getIcon() {
        return mIcon;
    }

    public int getIcon2() {
        return mIcon2;
    }

    public int getId() {
        return mId;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    public Object getValue() {
        return mValue;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public void setIcon2(int icon2) {
        mIcon2 = icon2;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setValue(Object value) {
        mValue = value;
    }
}
