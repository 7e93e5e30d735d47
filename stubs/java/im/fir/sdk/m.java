// Stand-in for the BugHD crash SDK's class m: the state of the app when an error happens.
package im.fir.sdk;

import android.content.Context;

final class m {

    private final String mText;

    m(Context context) {
        Runtime runtime = Runtime.getRuntime();
        mText = "memoryUsed=" + (runtime.totalMemory() - runtime.freeMemory()) + "\nmemoryMax=" + runtime.maxMemory()
                + "\nfreeDisk=" + context.getFilesDir().getFreeSpace() + "\nthread=" + Thread.currentThread().getName();
    }

    @Override
    public String toString() {
        return mText;
    }
}
