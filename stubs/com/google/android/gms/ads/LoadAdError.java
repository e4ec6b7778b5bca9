// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served): why an ad did not
// load.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** The code the ads service gives when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
