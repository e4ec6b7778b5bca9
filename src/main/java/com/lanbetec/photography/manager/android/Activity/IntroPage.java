package com.lanbetec.photography.manager.android.Activity;

/**
 * One page of the intro walkthrough: its picture, title and description.
 */
public final class IntroPage {
    public final int imageRes;
    public final String title;
    public final String description;

    public IntroPage(int imageRes, String title, String description) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }
}
