// Stand-in for the BugHD crash SDK's class l: facts about the device.
package im.fir.sdk;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

final class l {

    private final String mText;

    l(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mText = "manufacturer=" + Build.MANUFACTURER + "\nmodel=" + Build.MODEL
                + "\nosVersion=" + Build.VERSION.RELEASE + "\napiLevel=" + Build.VERSION.SDK_INT
                + "\nscreen=" + metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }

    @Override
    public String toString() {
        return mText;
    }
}
