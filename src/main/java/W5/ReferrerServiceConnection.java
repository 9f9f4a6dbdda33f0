package W5;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Waits once, with a timeout, for the binder delivered to a service connection. onServiceConnected
 * puts the binder into a one-slot queue, and awaitBinder takes it out, giving up after
 * timeoutMillis.
 */
public final class ReferrerServiceConnection implements ServiceConnection {

    /**
     * Set on the first awaitBinder call so that a second call throws IllegalStateException.
     */
    public boolean used = false;
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);
    public final long timeoutMillis;


    public ReferrerServiceConnection(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public IBinder awaitBinder() throws InterruptedException{
        if (used) {
            throw new IllegalStateException();
        }
        used = true;
        // poll returns null if no binder arrives within timeoutMillis, so callers must handle a
        // null result.
        return (IBinder) binderQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // put blocks while the single slot is still full, for example if a second connection
            // arrives before the first binder was taken.
            binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
