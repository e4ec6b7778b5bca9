/*
 * Describes one selectable language with a display name, a language value, a code and a selection
 * flag. The two names are fixed at construction, while the code and the selection can change
 * later.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

@Keep
public class LanguageModel {

    private final String languageName;
    private final String language;
    private boolean isSelected;
    private String code;


    public LanguageModel(String languageName, String language, String code, boolean isSelected) {
        this.languageName = languageName;
        this.language = language;
        this.code = code;
        this.isSelected = isSelected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets the flag on this object only.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
