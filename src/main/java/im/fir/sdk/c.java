/*
 * Client for the BugHD service. The constructor resolves a non-null key, builds the objects that
 * share it, and queues startup work through b.a. Crash reports and update checks are wrapped in
 * Runnables such as d and f and are likewise queued through b.a. Those Runnables call back into
 * the static access methods, which do the sending and route failures to log warnings, to e.a for
 * later sending, or to the caller's callback on the main thread.
 */
package im.fir.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class c {
	
	private final Context a;
	final k b_3;
	final a c;
    private final l d;
	final p e;

    c(Context context) {
        this(context, null);
    }

    c(Context context, String apiKey){
    	this(context, apiKey, true);
    }
    
    c(Context context, String apiKey, boolean installHandler) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        }
        // The application context is kept rather than the caller's, so a short-lived Activity
        // context is not retained.
        a = context.getApplicationContext();
        
        // Fall back to the key declared in the manifest meta-data
        if (TextUtils.isEmpty(apiKey)) {
			// If the lookup throws, for example when the manifest has no meta-data bundle, the
			// trace is printed and apiKey keeps the value it was given.
			try {
				apiKey = a.getPackageManager().getApplicationInfo(
						a.getPackageName(),
						PackageManager.GET_META_DATA).metaData
						.getString("BUG_HD_SDK_GENERAL_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
        if (apiKey == null) {
            throw new NullPointerException("You must provide a BugHD General key");
        }
        
        b_3 = new k(apiKey);
        c = new a(a, b_3);
        
        d = new l(a);
        e = new p(b_3, a);
        
        // Passing false skips r.a(this); both shorter constructors end up passing true.
        if (installHandler) {
        	r.a(this);
        }
        e.a();
        
        aa installCollector = new aa(a, b_3);
        installCollector.a(d);
        installCollector.a(c);
        ab factory = new ab(b_3);
        factory.a(installCollector);
        b.a(new e(this, factory));
        
        y configCollector = new y(b_3);
        configCollector.a(d);
        configCollector.a(c);
        z updateCollector = new z(b_3);
		updateCollector.a(configCollector);
		b.a(new g(this, updateCollector));
		
		aq checker = new aq(a);
		checker.a(b_3.f);
		checker.a(b_3.e);
		// The extra sender task is queued only when checker.e() returns true.
		if (checker.e()) {
			ar extraSender = new ar(a, b_3);
			extraSender.a(checker);
			b.a(new h(this, extraSender));
		}
    }
    
	/**
	 * Report crash to BugHD
	 * @param throwable throwable
	 */
	public final void a(Throwable throwable, al callback) {
		n error = new n(b_3, throwable);
		error.a(callback);
		a(error);
	}
	
	/**
	 * This is the shared path for both public report methods: it attaches d, c and a new m to the
	 * report, then queues a d Runnable holding the report and its sender.
	 */
	private void a(n error) {
        error.a(d);
        error.a(c);
        error.a(new m(a));
        
        o sender = new o(b_3);
        sender.a(error);
        b.a(new d(this, sender, error));
	}

	/**
	 * Check updates
	 */
	public final void a(String bundleId, int platform, VersionCheckCallback callback) {
		// callback must be non-null here, because onStart runs directly on the calling thread
		// before the check is queued.
		callback.onStart();
		b.a(new f(this, bundleId, platform, callback));
	}
	
	public final void a(Throwable throwable) {
		n error = new n(b_3, throwable);
		error.a();
		a(error);
	}
	
    /**
     * Returns the result of action.a(), or null on any exception; w and v get their own warnings,
     * and every other exception goes to ah.a.
     */
    static String b(ak action) {
		try {
			return action.a();
		} catch (w e) {
			Log.w("FIR", "Could not send install info to BugHD, saving to disk to send later");
		} catch (v e) {
			Log.w("FIR", "Bad response when sending data to BugHD");
		} catch (Exception e) {
			ah.a("Problem sending error to BugHD", e);
		}
		return null;
	}
    
	public final t a() {
		return b_3.g;
	}

	public final void a(t info) {
		b_3.g = info;
	}
	
	/**
	 * With a null callback the error is dropped without any notice.
	 */
	private void a(Exception e, VersionCheckCallback callback) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new i(this, callback, e));
		}
	}

	/**
	 * Called from d.run. Only a w failure also hands the report to e.a, matching the warning that
	 * it will be saved to send later, and the value returned by sender.a() is ignored.
	 */
	static void access$6600(c owner, ak sender, n report) {
		try {
			sender.a();
		} catch (w e) {
			Log.w("FIR", "Could not send error(s) to BugHD, saving to disk to send later");
			owner.e.a(report);
		} catch (v e) {
			Log.w("FIR", "Bad response when sending data to BugHD");
		} catch (Exception e) {
			ah.a("Problem sending error to BugHD", e);
		}
	}

	/**
	 * Called from f.run on whatever thread b.a uses. A null result or a null callback posts
	 * nothing at all, and all three catch branches report the error through the same main-thread
	 * path.
	 */
	static void access$6700(c owner, String appId, int type, VersionCheckCallback callback) {
		try {
			String result = u.a(new as(owner.b_3, owner.c.a(), appId, type).b());
			if (result != null && callback != null) {
				// call the response on main-thread
				new Handler(Looper.getMainLooper()).post(new j(owner, callback, result));
			}
		} catch (w e) {
			owner.a(e, callback);
		} catch (v e) {
			owner.a(e, callback);
		} catch (Exception e) {
			owner.a(e, callback);
		}
	}

}
