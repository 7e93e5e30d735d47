/*
 * Runnable that forwards a queued error report and its sender to c.access$6600.
 */
package im.fir.sdk;

final class d implements Runnable {

	final c c_2;
	final o a;
	final n b;
	
	d(c owner, o sender, n report) {
		c_2 = owner;
		a = sender;
		b = report;
	}

	@Override
	public final void run() {
		c.access$6600(c_2, a, b);
	}

}
