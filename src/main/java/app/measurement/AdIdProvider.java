/*
 * Looks up the advertising id and its limit-tracking flag for a key and caches each answer in a
 * HashMap keyed by that key. Entries expire on the elapsed-realtime clock. The cache lifetime and
 * a retry grace period come from FlagReader flags read for the same key. Any fetch that throws is
 * logged and cached as an empty id with false, so it is not retried until that entry expires.
 * getHashedId runs the looked-up id, or a fixed string when tracking is not allowed, through
 * EventLogger's digest and renders it as uppercase hex.
 */
package app.measurement;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

import j3.liyuu_2;
import j3.tamako_2;

public final class AdIdProvider extends InitializableTask
{
	public final LongPreference lastDeleteStale;
	public final LongPreference backoff;
	public final LongPreference lastUpload;
	public final LongPreference lastUploadAttempt;
	public final LongPreference midnightOffset;
	public final HashMap cache;

	/**
	 * Each of the five preferences re-reads the shared AppPreferences and checks it for null
	 * before wrapping it, and all of them default to 0L.
	 */
	public AdIdProvider(AnalyticsEventController controller) {
		super(controller);
		this.cache = new HashMap();
		AppPreferences preferences = ((AnalyticsContext)this.service).preferences;
		AnalyticsContext.checkNotNull(preferences);
		this.lastDeleteStale = new LongPreference(preferences, "last_delete_stale", 0L);
		preferences = ((AnalyticsContext)this.service).preferences;
		AnalyticsContext.checkNotNull(preferences);
		this.backoff = new LongPreference(preferences, "backoff", 0L);
		preferences = ((AnalyticsContext)this.service).preferences;
		AnalyticsContext.checkNotNull(preferences);
		this.lastUpload = new LongPreference(preferences, "last_upload", 0L);
		preferences = ((AnalyticsContext)this.service).preferences;
		AnalyticsContext.checkNotNull(preferences);
		this.lastUploadAttempt = new LongPreference(preferences, "last_upload_attempt", 0L);
		preferences = ((AnalyticsContext)this.service).preferences;
		AnalyticsContext.checkNotNull(preferences);
		this.midnightOffset = new LongPreference(preferences, "midnight_offset", 0L);
	}

	@Override
	public final void onInitialize() {
	}

	public final Pair getAdIdInfo(String base) {
		this.ensureInitialized();
		((AnalyticsContext)this.service).clock
			.getClass();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		ConfigSnapshot snapshot = (ConfigSnapshot)this.cache.get(base);
		// The cache is hit only while now is before the stored expiry: fetched at 5000 with a 1000
		// lifetime gives timeoutMillis 6000, so a call at 5999 hits and a call at 6000 fetches
		// again.
		if (snapshot != null && elapsedRealtime < snapshot.timeoutMillis) {
			return new Pair(snapshot.name, snapshot.allowed);
		}
		else {
			// The expiry is computed before fetching, so time spent in the fetch counts against
			// the cache lifetime.
			long expiresAt = elapsedRealtime + ((AnalyticsContext)this.service).flagReader.getLongFlag(base, Flags.adIdCacheTtl);

			fetch: {
				liyuu_2 info;
				try {
					long retryDelay = ((AnalyticsContext)this.service).flagReader.getLongFlag(base, Flags.adIdRetryDelay);
					// With a positive retry delay, a NameNotFoundException keeps serving the
					// expired entry for that long: with timeout 6000 and delay 500, the old pair
					// is returned until 6499.
					if (retryDelay > 0L) {
						try {
							// the fetcher may throw NameNotFoundException without declaring it
							if (false) {
								throw (PackageManager.NameNotFoundException) null;
							}
							info = tamako_2.liyuu(((AnalyticsContext)this.service).appContext);
						} catch (PackageManager.NameNotFoundException e) {
							if (snapshot != null && elapsedRealtime < snapshot.timeoutMillis + retryDelay) {
								return new Pair(snapshot.name, snapshot.allowed);
							}

							info = null;
						}
					}
					else
						info = tamako_2.liyuu(((AnalyticsContext)this.service).appContext);

					// A null result returns a fixed pair without touching the cache, so the next
					// call fetches again.
					if (info == null) {
						return new Pair("00000000-0000-0000-0000-000000000000", Boolean.valueOf(false));
					}

					String adId = info.liyuu;
					boolean limitAdTracking = info.tamako;
					// A null id is stored as an empty string, so callers always get a non-null
					// name from a cached entry.
					if (adId != null)
						snapshot = new ConfigSnapshot(adId, limitAdTracking, expiresAt);
					else
						snapshot = new ConfigSnapshot("", limitAdTracking, expiresAt);
					break fetch;
				} catch (Exception e) {
					ScreenLogger logger = ((AnalyticsContext)this.service).logger;
					AnalyticsContext.checkInitialized(logger);
					logger.debugGate.logWithArg(e, "Unable to get advertising id");
					snapshot = new ConfigSnapshot("", false, expiresAt);
				}
			}

			// Reached both by the successful break and by the catch path, so failures are cached
			// as well.
			cache.put(base, snapshot);
			return new Pair(snapshot.name, snapshot.allowed);
		}
	}

	public final String getHashedId(String adId, boolean trackingAllowed) {
		this.ensureInitialized();
		// The first argument is used only as the key for getAdIdInfo; the string that is hashed is
		// the id it returns.
		String id = trackingAllowed ? (String) getAdIdInfo(adId).first : "00000000-0000-0000-0000-000000000000";
		MessageDigest digest = EventLogger.getMessageDigest();
		// When no digest is available this returns null; otherwise the hex form is zero-padded to
		// at least 32 digits.
		if (digest == null)
			return null;
		else
			return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest(id.getBytes())));
	}
}
