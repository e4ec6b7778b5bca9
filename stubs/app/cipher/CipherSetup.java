package app.cipher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stand-in for androidx.webkit's boundary helper (androidx.webkit is not served): gives an object
 * the WebView provider handed over as an InvocationHandler the face of the given interface.
 */
public final class CipherSetup {
    private CipherSetup() {
    }

    public static Object castTo(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(CipherSetup.class.getClassLoader(), new Class[]{type}, handler);
    }
}
