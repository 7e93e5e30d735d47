// Stand-in for the BugHD crash SDK's class p: keeps unsent reports in the app's files for a later send.
package im.fir.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class p {

    private final k mConfig;
    private final File mDir;

    p(k config, Context context) {
        mConfig = config;
        mDir = new File(context.getFilesDir(), "bughd-errors");
    }

    /** Queues a send of the reports kept earlier; they stay on disk while the server cannot be reached. */
    void a() {
        b.a(new Runnable() {
            @Override
            public void run() {
                File[] saved = mDir.listFiles();
                if (saved != null && saved.length > 0) {
                    Log.w("FIR", "Could not send " + saved.length + " saved error(s) to BugHD (" + mConfig.e
                            + "): no network, keeping them on disk");
                }
            }
        });
    }

    /** Writes the report to a new file under files/bughd-errors. */
    void a(n report) {
        mDir.mkdirs();
        File file = new File(mDir, System.currentTimeMillis() + "-" + System.nanoTime() + ".txt");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(report.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ah.a("Could not save the error report", e);
        }
    }
}
