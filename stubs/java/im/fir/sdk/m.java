// Stand-in for the BugHD crash SDK's class m: the app's state at an error (none is kept here).
package im.fir.sdk;

import android.content.Context;

final class m {

    m(Context context) {
    }
}
