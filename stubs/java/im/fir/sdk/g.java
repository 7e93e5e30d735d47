// Stand-in for the BugHD crash SDK's class g: queued task that sends the settings request.
package im.fir.sdk;

final class g implements Runnable {

    private final z a;

    g(c owner, z sender) {
        a = sender;
    }

    @Override
    public void run() {
        c.b(a);
    }
}
