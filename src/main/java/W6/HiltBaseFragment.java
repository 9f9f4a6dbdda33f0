/*
 * Hilt base for a view-binding fragment. It builds one component manager lazily, wraps the host
 * context and the layout inflater so views and lookups see Hilt's context, and routes view-model
 * creation through Hilt's factory. Attaching runs a one-time injection step guarded by injected,
 * which casts the fragment to CollectFragment and the component to FragmentInjector. The component
 * context is created once, on the first attach or the first getContext call, and is reused after
 * that.
 */
package W6;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import B6.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment <T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Hilt wrapper around the host context; null until ensureComponentContext first runs.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * getContext reads this to decide whether to keep returning the wrapper once the host context
     * is gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile, so a manager published under the lock is seen fully by threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Limits the injection step to the first attach, even when both onAttach overloads run.
     */
    public boolean injected;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped for this fragment instead of the bare inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper other = this.componentContext;
        // A second attach passes only when it comes from the same activity as the existing
        // wrapper.
        Preconditions.checkState(other == null || FragmentComponentManager.findActivity(other) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // Any subclass other than CollectFragment throws ClassCastException at attach.
            CollectFragment fragment = (CollectFragment) this;
            // the injection itself is empty; only the null check on the component remains
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The cast needs the generated component to implement FragmentInjector, or attach
            // throws.
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            CollectFragment fragment = (CollectFragment) this;
            // the injection itself is empty; only the null check on the component remains
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's fragment factory builds the Hilt view models and hands every other view model to
        // the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    // wraps the host context once so the fragment hands out the Hilt-aware one
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext() ;
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // the check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context, null is returned unless the flag saved in ensureComponentContext
        // is true; in that case the wrapper made earlier is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
