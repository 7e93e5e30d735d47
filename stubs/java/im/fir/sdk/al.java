// Stand-in for the BugHD crash SDK's class al: a callback that sees a report before it is sent.
package im.fir.sdk;

interface al {
}
