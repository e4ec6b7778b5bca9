// Stand-in for Google UMP's FormError (user-messaging-platform is not served): why a consent
// update or form failed. The stand-in never fails, so none is ever made.
package com.google.android.ump;

public final class FormError {
}
