// Stand-in for the BugHD crash SDK's class j: hands the version check's reply to its callback.
package im.fir.sdk;

final class j implements Runnable {

    private final VersionCheckCallback a;
    private final String b;

    j(c owner, VersionCheckCallback callback, String reply) {
        a = callback;
        b = reply;
    }

    @Override
    public void run() {
        a.onSuccess(b);
    }
}
