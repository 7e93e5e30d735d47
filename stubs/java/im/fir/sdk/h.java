// Stand-in for the BugHD crash SDK's class h: queued task that sends the first-start report.
package im.fir.sdk;

final class h implements Runnable {

    private final ar a;

    h(c owner, ar sender) {
        a = sender;
    }

    @Override
    public void run() {
        c.b(a);
    }
}
