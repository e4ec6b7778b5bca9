// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served): the request an ad
// view or loader is asked to load. It carries nothing, as no ad is ever fetched.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
