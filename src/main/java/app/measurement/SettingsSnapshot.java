/*
 * Copies app settings out of an optional g_2 source into mutable fields, alongside the application
 * Context.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import validation.Validator;

public final class SettingsSnapshot {
    public final Long sessionStart;
    public com.google.android.gms.internal.measurement.g_2 source;

    public String appId;
    public String gmpAppId;
    public String firebaseInstanceId;
    public boolean enabled;
    public long updatedAt;
    public String ownerName;
    public Boolean dataCollectionDefault;

    public final Context appContext;

    public SettingsSnapshot(Context context,
                             com.google.android.gms.internal.measurement.g_2 source,
                             Long sessionStart) {
        // enabled defaults to true and keeps that value when source is null; the other fields then
        // stay null or 0.
        this.enabled = true;

        Validator.requireNonNull(context);
        // Both the given context and its application context must be non-null, and only the
        // application context is kept.
        Context applicationContext = context.getApplicationContext();
        Validator.requireNonNull(applicationContext);

        this.appContext = applicationContext;
        this.sessionStart = sessionStart;

        if (source != null) {
            this.source = source;
            this.appId = source.tsugeru;
            this.gmpAppId = source.tazusawaru;
            this.firebaseInstanceId = source.lemon;
            this.enabled = source.mitsuki;
            this.updatedAt = source.misuzu;
            this.ownerName = source.miwatasu;
            BaseBundle extras = source.tsuusetsu;
            // dataCollectionDefault stays null without an extras bundle; with one, a missing key
            // yields true.
            if (extras != null) {
                this.dataCollectionDefault = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
