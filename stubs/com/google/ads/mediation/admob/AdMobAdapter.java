// Stand-in for the AdMob mediation adapter class (play-services-ads is not served): ad requests
// name it to pass AdMob-specific extras, such as a collapsible banner.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
