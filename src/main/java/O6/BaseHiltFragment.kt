/*
 * Base fragment that wires up Hilt by hand. It wraps its Context and LayoutInflater in Hilt's
 * fragment context wrapper, sends view model creation through Hilt's factory, and fills in
 * dependencies when attached. On attach, initContextWrapper builds the wrapper once, and then
 * injectIfNeeded runs once. That step reads the activity component from generatedComponent to set
 * the coupon dialog and a prebuilt subscribe-expired dialog on the HomeFragment.
 * generatedComponent lazily creates a single FragmentComponentManager under a lock.
 */
package O6

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import B6.BaseFragment
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.view.dialog.SubscribeExpiredDialog
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import di.FragmentComponentImpl
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt 注入的 Fragment 基类 */
abstract class BaseHiltFragment<T : ViewBinding> : BaseFragment<T>(), GeneratedComponentManager<Any> {
    /**
     * Created once by initContextWrapper, then returned by getContext in place of the plain host
     * context.
     */
    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    /**
     * Set from FragmentGetContextFix; when true, getContext still returns the wrapper after the
     * host context has become null.
     */
    var hasInjectedContext = false
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock: Any = Any()
    /**
     * Guards injectIfNeeded so field setup runs at most once per instance, even when both attach
     * overloads run for one attach.
     */
    var injectionDone = false

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with the wrapper gives every view inflated by this fragment the Hilt-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Returns null only while the base context is null and the get-context fix flag is false;
        // otherwise it makes sure the wrapper exists and returns it.
        return if (super.getContext() == null && !hasInjectedContext) null else {
            initContextWrapper()
            contextWrapper
        }
    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrapperActivity = contextWrapper
        // A repeat attach is allowed only to the same activity the existing wrapper was built on;
        // any other activity makes this throw IllegalStateException.
        check(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity) {
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        }
        initContextWrapper()
        injectIfNeeded()
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectIfNeeded()
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            // Reads the base context from super so this does not recurse through the overridden
            // getContext.
            val baseContext = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this) as ViewComponentManager.FragmentContextWrapper
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(baseContext)
        }
    }

    fun injectIfNeeded() {
        if (!injectionDone) {
            // The flag is set before the work, so if anything below throws it is not retried on a
            // later attach.
            injectionDone = true
            // These casts require this instance to be a HomeFragment with a
            // FragmentComponentImpl; anything else throws ClassCastException.
            val injector = generatedComponent() as PopularMarker
            val activity = this as HomeFragment
            val activityComponent = (injector as FragmentComponentImpl).activityComponent
            activity.couponSecondDialog = activityComponent.createCouponDialog()
            val context = activityComponent.activity
            // SubscribeInfoHandler sets these same popup option values for its subscribe dialog.
            val popupConfig = com.lxj.xpopup.core.PopupInfo()
            popupConfig.liyuu = true
            popupConfig.tamako = true
            popupConfig.kazuya = true
            popupConfig.yuu = 0
            popupConfig.mochizou = null
            popupConfig.tanaka = null
            popupConfig.midori = true
            popupConfig.kana = true
            popupConfig.weldenor = 0
            popupConfig.shiori = true
            popupConfig.mio = false
            // Built here against the activity but only shown later, by SubscribeInfoHandler when
            // the renewal state is 2.
            val popUpView: BasePopupView = SubscribeExpiredDialog(context)
            popUpView.popupInfo = popupConfig
            activity.subscribeExpiredDialog = popUpView
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            // Double-checked locking: the second null check under componentLock stops two threads
            // from each creating a manager.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }


}
