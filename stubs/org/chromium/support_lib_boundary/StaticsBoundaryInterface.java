package org.chromium.support_lib_boundary;

/**
 * Stand-in for the WebView provider's interface of static calls (androidx.webkit is not served).
 */
public interface StaticsBoundaryInterface {
}
