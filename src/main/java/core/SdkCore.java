/*
 * Central SDK state, kept in SdkCoreHolder.state and read by other classes such as the JS bridge.
 * init checks the context and a pre-init flag in device prefs, then sets the app key, session id
 * and application context. It also creates the collaborators, registers activity lifecycle
 * callbacks, attaches the event database helper and starts an InitTask on a single-thread
 * executor. Each early failure marks EventQueueHolder.instance.initSuccess false and passes a code
 * to the callback. The getters create their objects lazily, so callers get non-null objects even
 * before init.
 */
package core;

import identity.IdentityManager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.z0_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SdkCore {

    public PendingParams pendingParams;
    public InitConfig initParams;
    public logs.SdkLogger logger;
    public String appKey;
    public component.ComponentHolder componentHolder;
    public store.DataStore dataStore;
    public IdentityManager networkClient;
    public buffer.EventBuffer eventBuffer;
    public Context context;
    public JsAppInterface jsInterface;
    public String sessionId;
    public ActivityLifecycleTracker activityCallbacks;
    public device.DevicePrefs prefs;
    public Timer timer;
    public model.SessionConfig sessionStore;
    /**
     * Volatile, so a store assigned by init or getEventStore on one thread is seen by readers on
     * others.
     */
    public volatile model.DeviceAdInfo eventStore;
    public int sessionCount;
    public logging.LogSettings logHolder;
    public tracker.InitCallback callback;
    public util.AppInterface appInterface;
    public String cachePath;
    public boolean flushing;
    public boolean initialized;

    public final model.SessionConfig getSessionStore() {
        if (this.sessionStore == null) {
            this.sessionStore = new model.SessionConfig();
        }
        return this.sessionStore;
    }

    public final model.DeviceAdInfo getEventStore() {
        if (this.eventStore == null) {
            this.eventStore = new model.DeviceAdInfo();
        }
        return this.eventStore;
    }

    /**
     * Failure codes passed to the callback: 103 for a null context, 101 when pre-init was not
     * done, 102 for an empty app id. The callback is stored only when non-null.
     */
    public final void init(Context context, InitConfig params, tracker.InitCallback initCallback) {
        if (util.ObjectUtil.isNotNull(initCallback)) {
            this.callback = initCallback;
        }

        if (context == null) {
            Log.e("TorleLiaSDK.Global", "context can not be null");
            EventQueueHolder.instance.initSuccess = false;
            if (util.ObjectUtil.isNotNull(initCallback)) {
                tracker.InitCallback.onInitFailed(103);
            }
            return;
        }

        // getInstance is called before the static DevicePrefs.preferences is read on the next
        // line.
        if (this.prefs == null) {
            this.prefs = device.DevicePrefs.getInstance(context);
        }
        // The flag defaults to false, so without a stored is_pre_init of true, init fails with
        // code 101.
        if (!device.DevicePrefs.preferences.getBoolean("is_pre_init", false)) {
            Log.e("TorleLiaSDK.Global", "please preInit first !");
            EventQueueHolder.instance.initSuccess = false;
            if (util.ObjectUtil.isNotNull(initCallback)) {
                tracker.InitCallback.onInitFailed(101);
            }
            return;
        }

        String appId = "YOUR_APP_KEY";
        
        if (TextUtils.isEmpty(appId)) {
            Log.e("TorleLiaSDK.Global", "advertiserID appID userId or token can not be empty");
            EventQueueHolder.instance.initSuccess = false;
            if (util.ObjectUtil.isNotNull(initCallback)) {
                tracker.InitCallback.onInitFailed(102);
            }
            return;
        }

        this.appKey = appId;
        this.initParams = params;
        params.getClass();
        
        this.context = context;
        // A new 32-hex-character id per init call: a random UUID with its four dashes removed.
        this.sessionId = UUID.randomUUID().toString().replace("-", "");
        
        logging.LogSettings logLevelHolder = new logging.LogSettings(25);
        SdkCore state = SdkCoreHolder.state;
        this.logHolder = logLevelHolder;

        // The application context is kept rather than an activity, so this long-lived object does
        // not hold an activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }

        // cachePath stays null when the files directory is absent.
        File filesDir = context.getFilesDir();
        if (util.ObjectUtil.isNotNull(filesDir)) {
            if (filesDir.exists()) {
                this.cachePath = context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
            }
        }

        int level = settings.SdkSettings.level;

        this.logger = new logs.SdkLogger(false);
        
        HashMap initParamMap = this.initParams.extraParams;
        ConcurrentHashMap concurrentMap = new ConcurrentHashMap<>();
        
        if (util.ObjectUtil.isNotNull(initParamMap)) {
            // ConcurrentHashMap rejects null keys and values, so such an entry in extraParams
            // makes putAll throw.
            concurrentMap.putAll(initParamMap);
        }

        this.appInterface = new util.AppInterface();
        this.componentHolder = params.componentHolder;
        // The event store is replaced on every init, unlike the network client, buffer, JS
        // interface and session store, which are kept if already set.
        this.eventStore = new model.DeviceAdInfo();

        if (this.networkClient == null) {
            this.networkClient = new IdentityManager(2);
        }
        if (this.eventBuffer == null) {
            this.eventBuffer = new buffer.EventBuffer();
        }
        if (this.jsInterface == null) {
            this.jsInterface = new JsAppInterface();
        }
        if (this.sessionStore == null) {
            this.sessionStore = new model.SessionConfig();
        }

        this.dataStore = new store.DataStore(18);

        new WeakReference<>(context);
        // Success is marked before lifecycle registration and database setup, so their failures do
        // not reset it.
        EventQueueHolder.instance.initSuccess = true;

        // The cast requires the application context to be an Application.
        Application app = (Application) context.getApplicationContext();
        
        if (util.ObjectUtil.isNotNull(app)) {
            this.activityCallbacks = new ActivityLifecycleTracker();
            app.registerActivityLifecycleCallbacks(this.activityCallbacks);
        }

        store.DataStore storeInst = z0_2.tanaka;
        // The helper is assigned under the shared store's lock, so code synchronizing on the same
        // object sees a complete assignment.
        synchronized (storeInst) {
            storeInst.delegate = new db.EventDbHelper(context, "se_track_event", null, 3, 1);
        }

        // Remaining setup runs on its own thread; each init call creates a new executor.
        Executors.newSingleThreadExecutor().submit(new InitTask(4));

        logHolder.getClass(); 
        Log.e("TorleLiaSDK.Global", "solar engine SDK init success!");
    }

    /**
     * Created on first use, so callers never receive null even before init.
     */
    public final buffer.EventBuffer getEventBuffer() {
        if (this.eventBuffer == null) {
            this.eventBuffer = new buffer.EventBuffer();
        }
        return this.eventBuffer;
    }

    public final logs.SdkLogger getLogger() {
        if (this.logger == null) {
            this.logger = new logs.SdkLogger(false);
        }
        return this.logger;
    }

    public final IdentityManager getNetworkClient() {
        if (this.networkClient == null) {
            this.networkClient = new IdentityManager(2);
        }
        return this.networkClient;
    }
}
