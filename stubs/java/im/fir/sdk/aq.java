// Stand-in for the BugHD crash SDK's class aq: tells whether this is the first start of the app's
// current version, remembered in SharedPreferences.
package im.fir.sdk;

import android.content.Context;
import android.content.SharedPreferences;

final class aq {

    private final SharedPreferences mPrefs;
    private final int mVersionCode;
    private long mStarted;
    private String mKey;

    aq(Context context) {
        mPrefs = context.getSharedPreferences("bughd", Context.MODE_PRIVATE);
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            ah.a("Could not read the app's version", e);
        }
        mVersionCode = code;
    }

    void a(long started) {
        mStarted = started;
    }

    void a(String key) {
        mKey = key;
    }

    /** True once per version: the version and start time are stored on the first start. */
    boolean e() {
        String name = "version_" + mKey;
        if (mPrefs.getInt(name, -1) == mVersionCode) {
            return false;
        }
        mPrefs.edit().putInt(name, mVersionCode).putLong("first_start_" + mKey, mStarted).apply();
        return true;
    }

    @Override
    public String toString() {
        return "key=" + mKey + "\nversionCode=" + mVersionCode + "\nfirstStart=" + mStarted;
    }
}
