// Stand-in for the BugHD crash SDK's class u: reads a server reply.
package im.fir.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class u {

    private u() {
    }

    /** Reads the whole reply as UTF-8 text and closes it. */
    static String a(InputStream in) throws v {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new v("Could not read the reply", e);
        }
    }
}
