/*
 * A shared base for three Hilt-injected activities that picks its behaviour from the variant
 * passed to the constructor. The constructor registers the injection listener for the matching
 * concrete activity. getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's
 * activity factory. generatedComponent lazily builds one ActivityComponentManager per instance,
 * guarded by the lock field. The variant must agree with the actual subclass, because the
 * constructor casts this to that type.
 */
package d7;

import I6.ActivityInitTask;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import B6.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity;

public abstract class HiltActivityBase extends BaseActivity<androidx.viewbinding.ViewBinding> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public final int variant;

    public HiltActivityBase(final int variant) {
        this.variant = variant;
        // The lock must exist before generatedComponent can run, because it guards the lazy creation of the
        // component manager.
        this.lock = new Object();
        // Registers the injection listener for the concrete activity.
        switch (variant) {
            // Variant 1 casts to ReadActivity and 2 to TaskCenterActivity, and any other value, 0
            // included, casts to LauncherActivity; a variant that names the wrong subclass throws
            // ClassCastException here.
            case 1:
                addOnContextAvailableListener(new ActivityInitTask((ReadActivity) (Object) this, 9));
                return;
            case 2:
                addOnContextAvailableListener(new ActivityInitTask((TaskCenterActivity) this, 15));
                return;
            default:
                addOnContextAvailableListener(new ActivityInitTask((LauncherActivity) this, 5));
                return;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every branch returns the same result, so the variant does not change the factory; the
        // superclass factory is handed to Hilt as the delegate.
        switch (this.variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                // The outer null check avoids taking the lock once the manager exists, and the
                // inner check under the lock stops two threads from each creating one; the field
                // is volatile, so an unlocked reader sees a fully built manager.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
        }
    }
}
