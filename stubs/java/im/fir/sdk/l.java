// Stand-in for the BugHD crash SDK's class l: facts about the device (none are kept here).
package im.fir.sdk;

import android.content.Context;

final class l {

    l(Context context) {
    }
}
