// Stand-in for the BugHD crash SDK's class VersionCheckCallback.
package im.fir.sdk;

/**
 * Hears a version check: onStart on the calling thread, then onSuccess with the server's reply or
 * onFail on the main thread.
 */
public abstract class VersionCheckCallback {

    public void onStart() {
    }

    public void onSuccess(String versionJson) {
    }

    public void onFail(Exception exception) {
    }
}
