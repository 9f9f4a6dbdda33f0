/*
 * Resolves typed flag values per package. If there is no package, or its config string is empty or
 * does not parse, the flag is evaluated with null instead. It also reads boolean entries from the
 * app's manifest metadata through the package manager, logging and returning null when the bundle
 * or ApplicationInfo cannot be loaded. The lite-mode result is cached after the first lookup.
 * System properties are read reflectively, and each failure is logged and yields an empty string.
 */
package app.measurement;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

import r3.amerika_2;
import y3.tamako_2;

public final class FlagReader extends ValueHolder {
	/**
	 * Null until the first isAppMeasurementLite call, after which it holds the metadata value, or
	 * FALSE when that is absent.
	 */
	public Boolean appMeasurementLite;
	/**
	 * Must be non-null before any typed getter is called with a non-null package name.
	 */
	public ConfigReader configReader;
	public Boolean screenReporting;

	public FlagReader(AnalyticsContext context) {
		super(context);
	}

	public final long getLongFlag(String packageName, FlagDefinition flag) {
		if (packageName == null) {
			return (Long) flag.evaluate(null);
		} else {
			// The flag's defaultValue is passed as the lookup name, the same argument slot that
			// isEventSampled fills with a literal setting name.
			String value = this.configReader.getString(packageName, flag.defaultValue);
			if (TextUtils.isEmpty(value)) {
				return (Long) flag.evaluate(null);
			} else {
				try {
					// For example "250" evaluates with 250L, while "abc" throws
					// NumberFormatException and falls back to evaluate(null).
					return (Long) flag.evaluate(Long.parseLong(value));
				} catch (NumberFormatException e) {
					return (Long) flag.evaluate(null);
				}
			}
		}
	}

	public final int getIntFlag(String packageName, FlagDefinition flag) {
		if (packageName == null) {
			return (Integer) flag.evaluate(null);
		} else {
			String value = this.configReader.getString(packageName, flag.defaultValue);
			if (TextUtils.isEmpty(value)) {
				return (Integer) flag.evaluate(null);
			} else {
				try {
					return (Integer) flag.evaluate(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					return (Integer) flag.evaluate(null);
				}
			}
		}
	}

	public final boolean getBooleanFlag(String packageName, FlagDefinition flag) {
		if (packageName == null) {
			return (Boolean) flag.evaluate(null);
		} else {
			String value = this.configReader.getString(packageName, flag.defaultValue);

			if (TextUtils.isEmpty(value)) {
				return (Boolean) flag.evaluate(null);
			} else {
				// Only the exact string "1" counts as true; "true" or "0" both give false, so a
				// boolean value never falls back to evaluate(null) after a non-empty read.
				boolean val = "1".equals(value);
				return (Boolean) flag.evaluate(val);
			}
		}
	}

	public final double getDoubleFlag(String packageName, FlagDefinition flag) {
		if (packageName == null) {
			return (Double) flag.evaluate(null);
		} else {
			String value = this.configReader.getString(packageName, flag.defaultValue);
			if (TextUtils.isEmpty(value)) {
				return (Double) flag.evaluate(null);
			} else {
				try {
					return (Double) flag.evaluate(Double.parseDouble(value));
				} catch (NumberFormatException e) {
					return (Double) flag.evaluate(null);
				}
			}
		}
	}

	public final boolean isCollectionDeactivated() {
		((AnalyticsContext)this.service).getClass();
		Boolean deactivated = this.getMetadataBoolean("firebase_analytics_collection_deactivated");
		// Returns false when the metadata bundle is missing or has no such key.
		return deactivated != null && deactivated;
	}

	public final boolean isEventSampled(String packageName) {
		String value =
			this.configReader.getString(
				packageName,
				"measurement.event_sampling_enabled"
			);
		return "1".equals(value);
	}

	public final boolean isAppMeasurementLite() {
		if (appMeasurementLite == null) {
			appMeasurementLite = this.getMetadataBoolean("app_measurement_lite");
			// Absent metadata is cached as FALSE so the package manager is queried only once, but
			// fullMeasurement is still checked on every call.
			if (appMeasurementLite == null) {
				appMeasurementLite = Boolean.FALSE;
			}
		}
		return appMeasurementLite || !((AnalyticsContext)this.service).fullMeasurement;
	}

	public final boolean isScreenReportingEnabled() {
		Boolean enabled = this.getMetadataBoolean("google_analytics_automatic_screen_reporting_enabled");
		// Reporting stays on unless the metadata explicitly sets the key to false.
		return enabled == null || enabled;
	}

	public final Boolean getMetadataBoolean(String key) {
		amerika_2.tanaka(key);
		Bundle bundle = this.getMetadataBundle();
		if (bundle == null) {
			ScreenLogger logger = ((AnalyticsContext)this.service).logger;
			AnalyticsContext.checkInitialized(logger);
			logger.errorReporter.log("Failed to load metadata: Metadata bundle is null");
			return null;
		}
		else {
			// A missing key gives null, which is kept distinct from an explicit false.
			if (!bundle.containsKey(key)) {
				return null;
			}
			else {
				return bundle.getBoolean(key);
			}
		}
	}

	public final String getSystemProperty(String name) {
		ReflectiveOperationException error;
		String message;
		try {
			// Calls SystemProperties.get(name, "") by reflection; each of the four reflective
			// failures gets its own log message before falling through to return "".
			Class targetClass = Class.forName("android.os.SystemProperties");
			Class[] params = new Class[]{String.class, String.class};
			String result = (String)
				targetClass.getMethod(
					"get",
					params)
				.invoke(null, name, "");
			amerika_2.weldenor(result);
			return result;
		} catch (ClassNotFoundException e) {
			error = e;
			message = "Could not find SystemProperties class";
		} catch (NoSuchMethodException e) {
			error = e;
			message = "Could not find SystemProperties.get() method";
		} catch (IllegalAccessException e) {
			error = e;
			message = "Could not access SystemProperties.get()";
		} catch (InvocationTargetException e) {
			error = e;
			message = "SystemProperties.get() threw an exception";
		}
		ScreenLogger logger = ((AnalyticsContext)this.service).logger;
		AnalyticsContext.checkInitialized(logger);
		logger.errorReporter.logWithArg(error, message);
		return "";
	}

	public final Bundle getMetadataBundle() {
		AnalyticsContext context = (AnalyticsContext)this.service;
		try {
			if (context.appContext.getPackageManager() == null) {
				ScreenLogger logger = context.logger;
				AnalyticsContext.checkInitialized(logger);
				logger.errorReporter.log("Failed to load metadata: PackageManager is null");
				return null;
			}

			ApplicationInfo info = tamako_2.liyuu(context.appContext)
				.kazuya(128, context.appContext.getPackageName());
			if (info == null) {
				ScreenLogger logger = context.logger;
				AnalyticsContext.checkInitialized(logger);
				logger.errorReporter.log("Failed to load metadata: ApplicationInfo is null");
				return null;
			}

			// metaData is null when the app declares no metadata, and callers then log it as a
			// null bundle.
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			ScreenLogger logger = context.logger;
			AnalyticsContext.checkInitialized(logger);
			logger.errorReporter.logWithArg(e, "Failed to load metadata: Package name not found");
			return null;
		}
	}

	public final void requireInitialized() {
		((AnalyticsContext)this.service)
			.getClass();
	}
}
