/*
 * Forwards native-session queries to a delegate controller held in controllerRef and answers with
 * defaults while that reference is null. The constructor registers a DeferredCallback with the
 * bridge. Until the reference is set, hasSessionFor and hasSession return false and getLogger
 * returns the shared LOGGER. deferOpenSession never reads the reference: it logs at verbose level
 * and queues a DeferredSessionCall on the bridge, so the open runs when the component is ready.
 */
package app.crashreport;

import app.deferred.DeferredCallback;
import app.deferred.DeferredComponent;
import app.nativesession.DeferredSessionCall;
import app.session.SessionData;

import android.util.Log;

import androidx.activity.tanaka_2;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionController {
    public static final CrashLogger LOGGER = new CrashLogger();

    /**
     * deferred component that delivers the delegate instance
     */
    public final DeferredComponent bridge;

    /**
     * delegate instance; calls fall back to defaults while it is not set
     */
    public final AtomicReference<NativeSessionController> controllerRef = new AtomicReference<>(null);

    public NativeSessionController(final DeferredComponent bridge) {
        this.bridge = bridge;

        bridge.whenReady(new DeferredCallback(2, this));
    }

    public final boolean hasSessionFor(final String sessionId) {
        // The reference is read once into a local, so the null check and the forwarded call use
        // the same instance even if the reference changes in between.
        final NativeSessionController controller = controllerRef.get();
        return (controller == null) ? false : controller.hasSessionFor(sessionId);
    }

    public final CrashLogger getLogger(final String sessionId) {
        final NativeSessionController controller = controllerRef.get();
        return (controller == null) ? LOGGER : controller.getLogger(sessionId);
    }

    public final void deferOpenSession(
           final String sessionId, final String sessionName,
            final long timestamp, final SessionData appData) {
        // The message is built before the level check, so the string is concatenated even when
        // verbose logging is off.
        final String message = tanaka_2.mio("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        bridge.whenReady( new DeferredSessionCall(sessionId, sessionName, timestamp, appData,2) );
    }

    public final boolean hasSession() {
        final NativeSessionController controller = controllerRef.get();
        return (controller == null) ? false : controller.hasSession();
    }
}
