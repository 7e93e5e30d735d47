// Stand-in for the BugHD crash SDK's class w: the server could not be reached.
package im.fir.sdk;

final class w extends Exception {

    w(String message) {
        super(message);
    }
}
