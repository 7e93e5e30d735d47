// Stand-in for the BugHD crash SDK's class u: reads a server reply as text.
package im.fir.sdk;

import java.io.InputStream;
import java.util.Scanner;

final class u {

    private u() {
    }

    static String a(InputStream in) throws v {
        Scanner reply = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return reply.hasNext() ? reply.next() : "";
    }
}
