// Stand-in for the BugHD crash SDK's class y: the request for the client's settings.
package im.fir.sdk;

final class y {

    y(k config) {
    }

    void a(l device) {
    }

    void a(a app) {
    }
}
