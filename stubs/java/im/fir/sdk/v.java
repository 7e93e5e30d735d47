// Stand-in for the BugHD crash SDK's class v: the server's reply could not be read.
package im.fir.sdk;

final class v extends Exception {
}
