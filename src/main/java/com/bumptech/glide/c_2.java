package com.bumptech.glide;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Merged class: the base of the app's task executors, and the text editor's font helpers. Fonts
 * are asset files under fonts/, named as TextStickerConfig.fontName holds them.
 */
public abstract class c_2 {
    /**
     * Shows text in the named font.
     */
    public static void K(Context context, TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }

    /**
     * The font names the editor offers, in list order; fontIndex points into it.
     */
    public static ArrayList x() {
        ArrayList fonts = new ArrayList();
        fonts.add("00.ttf");
        return fonts;
    }
}
