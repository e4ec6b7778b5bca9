// Stand-in for Google UMP's ConsentRequestParameters (user-messaging-platform is not served; the
// code names it consent.RequestParameters): what a consent information update is asked with. The
// stand-in has no consent server to pass them to, so it keeps none.
package consent;

public final class RequestParameters {

    public static final class Builder {
        public Builder setConsentDebugSettings(DebugSettings debugSettings) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
