// Stand-in for the BugHD crash SDK's class ak: one request to the BugHD server.
package im.fir.sdk;

interface ak {

    /** Sends the request and returns the server's reply. */
    String a() throws w, v;
}
