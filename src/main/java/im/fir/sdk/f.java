/*
 * Runnable that holds an update-check request and runs it through c.access$6700 when it executes.
 */
package im.fir.sdk;

final class f implements Runnable {

	final c d;
	final String a;
	final int b;
	final VersionCheckCallback c_2;

	f(c owner, String appId, int type, VersionCheckCallback callback) {
		d = owner;
		a = appId;
		b = type;
		c_2 = callback;
	}

	@Override
	public final void run() {
		c.access$6700(d, a, b, c_2);
	}

}
