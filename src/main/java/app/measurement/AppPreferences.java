/*
 * Groups the app's persisted measurement settings as typed preference wrappers over one
 * SharedPreferences instance, which setupHealthMonitor opens and assigns to prefs. getPrefs checks
 * initialization and runs initialize() before handing that instance out. Every direct read or
 * write goes through it, including deferred collection, consent source and consent settings.
 * setupHealthMonitor also records the first open and builds the health monitor from a clamped flag
 * window.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.util.Pair;

import U1.rushiya_2;
import h5.kaori_2;
import r3.amerika_2;

public final class AppPreferences extends BasePreferenceHelper
{
	/**
	 * A shared constant pairing an empty key with 0L.
	 */
	public static final Pair emptySession = new Pair("", 0L);
	public SharedPreferences prefs;
	public final LongPreference sessionTimeout;
	public final BooleanPreference startNewSession;
	public final LongPreference lastPauseTime;
	public final LongPreference sessionId;
	/**
	 * The current session key and start time are plain fields and are not written to preferences
	 * by this class.
	 */
	public String currentSessionKey;
	public long sessionStartTime;
	public final rushiya_2 nonPersonalizedAds;
	public final BooleanPreference allowRemoteDynamite;
	public final LongPreference firstOpenTime;
	public final rushiya_2 appInstanceId;
	public final BooleanPreference appBackgrounded;
	public final BooleanPreference deepLinkRetrievalComplete;
	public final LongPreference deepLinkRetrievalAttempts;
	public final rushiya_2 firebaseFeatureRollouts;
	public final rushiya_2 deferredAttributionCache;
	public final LongPreference deferredAttributionCacheTimestamp;
	public HealthMonitorState healthMonitor;
	public boolean dataCollectionEnabled;
	/**
	 * Holds the stored value as it was before setupHealthMonitor writes true, so it is false only
	 * on the first run.
	 */
	public boolean hasBeenOpened;
	public final kaori_2 experimentHelper;

	public AppPreferences(AnalyticsContext context) {
		super(context);
		// The default session timeout is 1800000 ms, which is 30 minutes.
		this.sessionTimeout = new LongPreference(this, "session_timeout", 1800000L);
		this.startNewSession = new BooleanPreference(this, "start_new_session", true);
		this.lastPauseTime = new LongPreference(this, "last_pause_time", 0L);
		this.sessionId = new LongPreference(this, "session_id", 0L);
		this.nonPersonalizedAds = new rushiya_2(this, "non_personalized_ads");
		this.allowRemoteDynamite = new BooleanPreference(this, "allow_remote_dynamite", false);
		this.firstOpenTime = new LongPreference(this, "first_open_time", 0L);
		amerika_2.tanaka("app_install_time");
		this.appInstanceId = new rushiya_2(this, "app_instance_id");
		this.appBackgrounded = new BooleanPreference(this, "app_backgrounded", false);
		this.deepLinkRetrievalComplete = new BooleanPreference(this, "deep_link_retrieval_complete", false);
		this.deepLinkRetrievalAttempts = new LongPreference(this, "deep_link_retrieval_attempts", 0L);
		this.firebaseFeatureRollouts = new rushiya_2(this, "firebase_feature_rollouts");
		this.deferredAttributionCache = new rushiya_2(this, "deferred_attribution_cache");
		this.deferredAttributionCacheTimestamp = new LongPreference(this, "deferred_attribution_cache_timestamp", 0L);
		this.experimentHelper = new kaori_2(this);
	}

	public final void setDeferredAnalyticsCollection(boolean flag) {
		this.ensureInitialized();
		ScreenLogger logger = ((AnalyticsContext)this.service).logger;
		AnalyticsContext.checkInitialized(logger);
		logger.settingLogger.logWithArg(flag, "App measurement setting deferred collection");
		SharedPreferences.Editor editor = this.getPrefs().edit();
		editor.putBoolean("deferred_analytics_collection", flag);
		// apply() commits the change in memory and writes it to disk asynchronously, so the method
		// returns before the write finishes.
		editor.apply();
	}

	public final SharedPreferences getPrefs() {
		this.ensureInitialized();
		this.initialize();
		amerika_2.weldenor(this.prefs);
		return this.prefs;
	}

	/**
	 * True when the requesting source number is at most the stored one. With no stored source the
	 * default 100 is used, so a request from 30 passes, but with a stored 20 it fails.
	 */
	public final boolean isConsentAllowed(int reqSource) {
		int source = this.getPrefs().getInt("consent_source", 100);
		ConsentSettings defaults = ConsentSettings.defaults;
		return reqSource <= source;
	}

	public final ConsentSettings getConsentSettings() {
		this.ensureInitialized();
		// With nothing stored, the settings string falls back to "G1" and the source falls back to
		// 100.
		String settings = this.getPrefs().getString("consent_settings", "G1");
		return ConsentSettings.of(this.getPrefs().getInt("consent_source", 100), settings);
	}

	/**
	 * Timed out only when strictly more than the timeout has passed since the last pause: with a
	 * timeout of 1800000 and a pause at 1000000, now 2800001 is timed out but 2800000 is not.
	 */
	public final boolean isSessionTimedOut(long now) {
		return now - this.sessionTimeout.getValue() > this.lastPauseTime.getValue();
	}

	public final void setupHealthMonitor() {
		this.prefs = ((AnalyticsContext)this.service).appContext
			.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
		this.hasBeenOpened = this.prefs.getBoolean("has_been_opened", false);
		// The flag is written once, so later startups see has_been_opened as true.
		if (!this.hasBeenOpened) {
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putBoolean("has_been_opened", true);
			editor.apply();
		}

		// A negative flag value is clamped to 0.
		long window = Math.max(0L, ((Long)Flags.monitorWindow.evaluate(null))
			.longValue());
		HealthMonitorState monitor = new HealthMonitorState();
		monitor.owner = this;
		amerika_2.tanaka("health_monitor");
		amerika_2.tamako(window > 0L);
		// The count and value keys set here are what HealthMonitorState.reset removes, and the
		// start key is where it writes the current time.
		monitor.startKey = "health_monitor:start";
		monitor.timestamps = "health_monitor:count";
		monitor.events = "health_monitor:value";
		monitor.valueSum = window;
		this.healthMonitor = monitor;
	}

	@Override
	public final boolean isEnabled() {
		// Always reports this helper as enabled.
		return true;
	}
}
