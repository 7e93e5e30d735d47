// Stand-in for the BugHD crash SDK's class r: the uncaught-exception handler.
package im.fir.sdk;

final class r implements Thread.UncaughtExceptionHandler {

    private final c mClient;
    private final Thread.UncaughtExceptionHandler mPrevious;

    private r(c client, Thread.UncaughtExceptionHandler previous) {
        mClient = client;
        mPrevious = previous;
    }

    /** Installs the handler; a handler installed by an earlier client is replaced, not chained. */
    static void a(c client) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof r) {
            previous = ((r) previous).mPrevious;
        }
        Thread.setDefaultUncaughtExceptionHandler(new r(client, previous));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        mClient.a(throwable);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
