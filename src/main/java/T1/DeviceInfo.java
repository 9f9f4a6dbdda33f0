/*
 * Supplies device identifiers, package lookups, an event-database provider graph and an
 * instant-app check, all through the held Context. The kind field is fixed at construction and
 * picks the identifier that getDeviceId returns. Kind 0 reads the Android secure ID. Any other
 * kind reads the build serial, but only when the platform, the target SDK and the phone-state
 * check all allow it. The no-arg constructor leaves context null, so context must be assigned
 * before any method that reads it. createEventDatabase checks for this explicitly, then wires its
 * providers in dependency order.
 */
package T1;

import adapters.AdapterFactory;
import adapters.DaoAdapter;

import app.downgrade.DeviceIdProvider;

import apps.InstantAppCheck;

import factories.ComponentFactory;
import factories.ModuleFactory;

import logging.Logger;
import logging.LoggerManager;

import memo.Memoizer;

import platform.SdkVersions;

import provision.ValueSource;

import storage.CompositeFactory;
import storage.DefaultInstances;
import storage.EventDatabase;

import wiring.WorkFactory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.util.Collections;
import java.util.List;

public final class DeviceInfo implements DeviceIdProvider {
    /**
     * Selects the source in getDeviceId: 0 means the Android secure ID, and every other value
     * means the build serial.
     */
    public final int kind;
    /**
     * Public and mutable, and null after the no-arg constructor.
     */
    public Context context;

    public DeviceInfo() {
        // Kind 2 falls into the default branch of getDeviceId, so instances built here take the
        // build-serial path.
        kind = 2;
    }

    /**
     * Parameter order is the reverse of PackageManager.getApplicationInfo: flags come first, then
     * the name. NameNotFoundException propagates when the package is not installed.
     */
    public ApplicationInfo getApplicationInfo2(int flag, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    @Override
    public String getDeviceId() {
        switch (kind) {
            case 0: {
                Logger logger = LoggerManager.getInstance();
                List<String> logTag = Collections.singletonList("HardwareUtils");
                Object[] logArgs = new Object[0];
                ((LoggerManager) logger).log(0, logTag, "[DeviceMeta] Try to get android id by secure.getString", logArgs);
                // Settings.Secure.getString returns null when the setting is absent, so this
                // branch can yield null, while the default branch yields "".
                return Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
            default:
                // The checks short-circuit in order, so Build.getSerial, which exists only from
                // API 26, is reached only when all three pass.
                if (Build.VERSION.SDK_INT >= 26
                        && context.getApplicationInfo().targetSdkVersion >= 26
                        && UdidListUtil.canReadPhoneState(context)) {
                    Logger logger = LoggerManager.getInstance();
                    Object[] logArgs = new Object[0];
                    ((LoggerManager) logger)
                            .log(0, UdidListUtil.LOG_TAG, "[DeviceMeta&READ_PHONE_STATE] Try to get build serial.", logArgs);
                    return Build.getSerial();
                }
                // The empty string means the serial was not read.
                return "";
        }
    }

    public PackageInfo getPackageInfo(int flag, String packageName) throws PackageManager.NameNotFoundException {
        // Same reversed parameter order and exception behaviour as getApplicationInfo2.
        return context.getPackageManager().getPackageInfo(packageName, flag);
    }

    public EventDatabase createEventDatabase() {
        // Fails before any provider is built, so no partly wired database is returned.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        EventDatabase db = new EventDatabase();
        // Static, adapter, session, store and root providers are all wrapped by Memoizer.memoize.
        // contextModule and contextAdapter are used unwrapped.
        db.staticProvider = Memoizer.memoize(DefaultInstances.INSTANCE);
        // ModuleFactory of kind 2 around the context; every later provider is built from it
        // directly or indirectly.
        ModuleFactory contextModule = new ModuleFactory(2, context);
        db.contextModule = contextModule;
        DaoAdapter eventDaoAdapter = new DaoAdapter(contextModule);
        db.adapterProvider = Memoizer.memoize(new AdapterFactory(contextModule, eventDaoAdapter));
        db.contextAdapter = new DaoAdapter((ValueSource) db.contextModule);
        // Session source: a kind-1 ModuleFactory layered on the context module.
        ValueSource sessionDao = Memoizer.memoize(new ModuleFactory(1, db.contextModule));
        // storeProvider is passed to several consumers (twice to sdk, three times to workFactory,
        // and to db3 and component), so all of them share this one wrapped instance.
        ValueSource storeProvider = Memoizer.memoize(new CompositeFactory(db.contextAdapter, sessionDao));
        db.storeProvider = storeProvider;
        ComponentFactory db3 = new ComponentFactory(db.contextModule, storeProvider, new ModuleFactory());
        CompositeFactory sdk = new CompositeFactory(db.staticProvider, db.adapterProvider, db3, storeProvider, storeProvider);
        WorkFactory workFactory = new WorkFactory(db.contextModule, db.adapterProvider, storeProvider, db3, db.staticProvider, storeProvider, storeProvider);
        ComponentFactory component = new ComponentFactory(db.staticProvider, storeProvider, db3, storeProvider);
        // Must come last because it combines sdk, workFactory and component, which depend on every
        // earlier provider. db3, sdk, workFactory and component are reachable only through
        // rootProvider.
        db.rootProvider = Memoizer.memoize(new CompositeFactory(sdk, workFactory, component));
        return db;
    }

    /**
     * When the calling UID is this process's own, it asks InstantAppCheck about this app.
     * Otherwise, if SdkVersions reports instant-app support, it resolves the caller's package by
     * UID and asks PackageManager. It returns false when the UID has no package name or support is
     * absent.
     */
    public boolean isInstantAppCaller() {
        boolean flag = false;
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            flag = InstantAppCheck.isInstantApp(context);
        } else if (SdkVersions.supportsInstantApps()) {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                flag = context.getPackageManager().isInstantApp(packageName);
            }
        }
        return flag;
    }

    public DeviceInfo(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
