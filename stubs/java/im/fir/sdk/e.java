// Stand-in for the BugHD crash SDK's class e: queued task that sends the install information.
package im.fir.sdk;

final class e implements Runnable {

    private final ab a;

    e(c owner, ab sender) {
        a = sender;
    }

    @Override
    public void run() {
        c.b(a);
    }
}
