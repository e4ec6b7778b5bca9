package org.chromium.support_lib_boundary;

/**
 * Stand-in for the WebView provider's per-WebView interface (androidx.webkit is not served).
 */
public interface WebViewProviderBoundaryInterface {
}
