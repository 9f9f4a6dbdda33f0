package d7;

import I6.InjectionListener;

import android.app.Activity;

import androidx.lifecycle.n_2;

import B6.BaseActivity;

import Y7.tamako_2;

import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity;

/**
 * The variant selects the concrete activity: 1 is read, 2 is task center, and any other value is
 * launcher.
 */
public abstract class HiltActivityBase extends BaseActivity implements tamako_2 {
    public volatile dagger.hilt.android.internal.managers.tamako_2 componentManager;
    public final Object lock;
    public boolean injected = false;
    public final int variant;

    /**
     * Each cast throws ClassCastException if the subclass does not match its variant.
     */
    public HiltActivityBase(final int variant) {
        this.variant = variant;
        // The lock must exist before tamako can run, because it guards the lazy creation of the
        // component manager.
        this.lock = new Object();
        // Registers the injection listener for the concrete activity.
        switch (variant) {
            case 1:
                yuu(new InjectionListener((ReadActivity) this, 9));
                return;
            case 2:
                yuu(new InjectionListener((TaskCenterActivity) this, 15));
                return;
            default:
                yuu(new InjectionListener((LauncherActivity) this, 5));
                return;
        }
    }

    @Override
    public final n_2 mochizou() {
        // Every branch does the same thing, so adding a variant needs no change here.
        switch (this.variant) {
            case 0:
                return P8.mochizou_2.weldenor(this, super.mochizou());
            case 1:
                return P8.mochizou_2.weldenor(this, super.mochizou());
            default:
                return P8.mochizou_2.weldenor(this, super.mochizou());
        }
    }

    @Override
    public final Object tamako() {
        switch (this.variant) {
            case 0:
                // Double-checked locking creates one manager per activity. The volatile field
                // makes sure other threads see it fully built, and the inner check stops a second
                // creation after waiting on the lock.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new dagger.hilt.android.internal.managers.tamako_2((Activity) this);
                        }
                    }
                }
                return this.componentManager.tamako();
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new dagger.hilt.android.internal.managers.tamako_2((Activity) this);
                        }
                    }
                }
                return this.componentManager.tamako();
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new dagger.hilt.android.internal.managers.tamako_2((Activity) this);
                        }
                    }
                }
                return this.componentManager.tamako();
        }
    }
}
