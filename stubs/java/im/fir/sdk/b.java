// Stand-in for the BugHD crash SDK's class b: its task queue; here each task runs at once.
package im.fir.sdk;

final class b {

    private b() {
    }

    static void a(Runnable task) {
        task.run();
    }
}
