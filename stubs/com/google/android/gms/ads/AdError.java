// Stand-in for Google Mobile Ads' AdError (play-services-ads is not served): why a full-screen ad
// could not be shown. No ad is ever shown here, so none is ever made.
package com.google.android.gms.ads;

public class AdError {
}
