package app.support;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Stand-in for androidx.webkit's WebView provider factory (androidx.webkit is not served): what the
 * installed WebView offers, per WebView and as static calls, and which features it has.
 */
public interface SupportFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();
}
