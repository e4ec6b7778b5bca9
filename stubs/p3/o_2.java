// Stand-in for Firebase Crashlytics' breadcrumb handler under its R8 name (firebase-crashlytics is
// not served): a is the core whose log receives the breadcrumbs.
package p3;

public final class o_2 {
    public final q_2 a;

    public o_2(q_2 core) {
        this.a = core;
    }
}
