// Stand-in for the BugHD crash SDK's class i: hands a failed version check to its callback.
package im.fir.sdk;

final class i implements Runnable {

    private final VersionCheckCallback a;
    private final Exception b;

    i(c owner, VersionCheckCallback callback, Exception e) {
        a = callback;
        b = e;
    }

    @Override
    public void run() {
        a.onFail(b);
    }
}
