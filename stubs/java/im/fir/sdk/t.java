// Stand-in for the BugHD crash SDK's class t: the user a report is attached to.
package im.fir.sdk;

final class t {
}
