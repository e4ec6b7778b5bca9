/*
 * Holds a set of keys, tags, counters and a URL that Gson reads from JSON, with one getter and one
 * setter per field. Each field is matched to the JSON key in its @SerializedName. @Keep stops
 * shrinking from removing or renaming the class, which keeps the reflective mapping working. Only
 * getAiAaKey changes a value on the way out.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdModel {

    @SerializedName("ai_aa_key")
    private String aiAaKey;

    @SerializedName("ai_bb_key")
    private String aiBbKey;

    @SerializedName("ai_br_key")
    private String aiBrKey;

    @SerializedName("ai_fe_key")
    private String aiFeKey;

    @SerializedName("ai_gc_key")
    private String aiGcKey;

    /**
     * A missing int key leaves the field at 0, and a missing String key leaves it null.
     */
    @SerializedName("app_a")
    private int appA;

    @SerializedName("app_v")
    private int appV;

    @SerializedName("f_appid")
    private String fAppid;

    @SerializedName("f_clienttoken")
    private String fClienttoken;

    @SerializedName("g_ao_tag")
    private String gAoTag;

    @SerializedName("g_b_editimg")
    private String gBEditimg;

    @SerializedName("g_b_folderdetails")
    private String gBFolderDetails;

    @SerializedName("g_b_hidepgr")
    private String gBHidepgr;

    @SerializedName("g_b_home")
    private String gBHome;

    @SerializedName("g_b_imgpgr")
    private String gBImgpgr;

    @SerializedName("g_b_tag")
    private String gBTag;

    @SerializedName("g_i_tag")
    private String gITag;

    @SerializedName("g_n1_tag")
    private String gN1Tag;

    @SerializedName("g_n_tag")
    private String gNTag;

    @SerializedName("g_url")
    private String gUrl;

    /**
     * These int keys, like app_a and app_v above, come back as raw numbers with no range check.
     */
    @SerializedName("inner_count")
    private int innerCount;

    @SerializedName("t_sec")
    private int tSec;


    /**
     * Prefixes the stored value with "Bearer ", so a stored abc comes back as "Bearer abc". A null
     * value gives "Bearer null" through string concatenation. This is the only accessor here that
     * does not return its field as stored.
     */
    public String getAiAaKey() {
        return "Bearer " + aiAaKey;
    }

    public String getAiBbKey() {
        return aiBbKey;
    }

    public String getAiBrKey() {
        return aiBrKey;
    }

    public String getAiFeKey() {
        return aiFeKey;
    }

    public String getAiGcKey() {
        return aiGcKey;
    }

    public int getAppA() {
        return appA;
    }

    public int getAppV() {
        return appV;
    }

    public int getInnerCount() {
        return innerCount;
    }

    /**
     * Getter names keep the field's lowercase letter right after get, as in getfAppid, so callers
     * must use that exact spelling.
     */
    public String getfAppid() {
        return fAppid;
    }

    public String getfClienttoken() {
        return fClienttoken;
    }

    public String getgAoTag() {
        return gAoTag;
    }

    public String getgBEditimg() {
        return gBEditimg;
    }

    public String getgBFolderDetails() {
        return gBFolderDetails;
    }

    public String getgBHidepgr() {
        return gBHidepgr;
    }

    public String getgBHome() {
        return gBHome;
    }

    public String getgBImgpgr() {
        return gBImgpgr;
    }

    public String getgBTag() {
        return gBTag;
    }

    public String getgITag() {
        return gITag;
    }

    public String getgN1Tag() {
        return gN1Tag;
    }

    public String getgNTag() {
        return gNTag;
    }

    public String getgUrl() {
        return gUrl;
    }

    public int gettSec() {
        return tSec;
    }

    /**
     * Stores the raw value, and the "Bearer " prefix is added only when reading. Setting "Bearer
     * x" therefore reads back as "Bearer Bearer x".
     */
    public void setAiAaKey(String aiAaKey) {
        this.aiAaKey = aiAaKey;
    }

    public void setAiBbKey(String aiBbKey) {
        this.aiBbKey = aiBbKey;
    }

    public void setAiBrKey(String aiBrKey) {
        this.aiBrKey = aiBrKey;
    }

    public void setAiFeKey(String aiFeKey) {
        this.aiFeKey = aiFeKey;
    }

    public void setAiGcKey(String aiGcKey) {
        this.aiGcKey = aiGcKey;
    }

    public void setAppA(int appA) {
        this.appA = appA;
    }

    public void setAppV(int appV) {
        this.appV = appV;
    }

    public void setInnerCount(int innerCount) {
        this.innerCount = innerCount;
    }

    public void setfAppid(String fAppid) {
        this.fAppid = fAppid;
    }

    public void setfClienttoken(String fClienttoken) {
        this.fClienttoken = fClienttoken;
    }

    public void setgAoTag(String gAoTag) {
        this.gAoTag = gAoTag;
    }

    public void setgBEditimg(String gBEditimg) {
        this.gBEditimg = gBEditimg;
    }

    public void setgBFolderDetails(String gBFolderDetails) {
        this.gBFolderDetails = gBFolderDetails;
    }

    public void setgBHidepgr(String gBHidepgr) {
        this.gBHidepgr = gBHidepgr;
    }

    public void setgBHome(String gBHome) {
        this.gBHome = gBHome;
    }

    public void setgBImgpgr(String gBImgpgr) {
        this.gBImgpgr = gBImgpgr;
    }

    public void setgBTag(String gBTag) {
        this.gBTag = gBTag;
    }

    public void setgITag(String gITag) {
        this.gITag = gITag;
    }

    public void setgN1Tag(String gN1Tag) {
        this.gN1Tag = gN1Tag;
    }

    public void setgNTag(String gNTag) {
        this.gNTag = gNTag;
    }

    public void setgUrl(String gUrl) {
        this.gUrl = gUrl;
    }

    /**
     * Setters assign without checks, so any value is stored as given, including null or a negative
     * count.
     */
    public void settSec(int tSec) {
        this.tSec = tSec;
    }
}
