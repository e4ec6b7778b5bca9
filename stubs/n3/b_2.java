// Stand-in for Firebase Crashlytics' breadcrumb source under its R8 name (firebase-crashlytics is
// not served): f registers the handler that receives its breadcrumbs.
package n3;

import p3.o_2;

public interface b_2 {
    void f(o_2 handler);
}
