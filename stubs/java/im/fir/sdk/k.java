// Stand-in for the BugHD crash SDK's class k: the settings of one client.
package im.fir.sdk;

final class k {

    /** General key. */
    final String e;
    /** Time the client started, not kept here. */
    long f;
    /** User attached to reports, or null. */
    t g;

    k(String apiKey) {
        e = apiKey;
    }
}
