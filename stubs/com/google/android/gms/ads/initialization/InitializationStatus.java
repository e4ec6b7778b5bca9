// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served): the state
// of the SDK after start-up. This stand-in starts no mediation adapter, so it reports none.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
