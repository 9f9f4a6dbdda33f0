package B6

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import common.ActivityStackManager
import common.Prefs
import compat.CompatActivity
import state.AppState
import event.ActivityStateListener
import event.EventUtils
import org.greenrobot.eventbus.ThreadMode
import app.common.DataStoreSetup
import startup.ActivityInitializer

abstract class BaseActivity : CompatActivity() {

    /**
     * Locale and font scale must be applied here, before the base context is attached, so every
     * resource this activity loads sees them.
     */
    final override fun attachBaseContext(newBase: Context) {
        newBase.applicationContext.resources.configuration.locales[0]
        // AppState.language is set before wrapping so other code reads the same language this
        // context was built with.
        val language = Prefs.get("pt", "s_app_language") as String
        AppState.language = language

        val contextWithLocale = DataStoreSetup.wrapLocale(newBase, language)
        // The font-scale wrapper goes outside the locale wrapper, so it copies the localized
        // configuration and only pins the font scale.
        val finalContext = FixedFontScaleContext(contextWithLocale, 1)
        super.attachBaseContext(finalContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unless capture is allowed, FLAG_SECURE blocks screenshots and recordings of this window.
        if (!AppState.allowScreenshot) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        val window = window
        // Cutout mode exists from API 28. The attributes are reassigned so the window applies the
        // change.
        if (Build.VERSION.SDK_INT >= 28) {
            val layoutParams = window.attributes
            CutoutModeHelper.applyTo(layoutParams)
            window.attributes = layoutParams
        }

        // When this returns true, initialization, event registration and stack tracking are all
        // skipped. The matching checks in onDestroy then do nothing.
        if(ActivityStackManager.defaultMode(this, savedInstanceState)){
            return
        }
        ActivityInitializer.initialize(this)
        if (!EventUtils.instance().isRegistered(this)) {
            EventUtils.instance().register(this)
        }
        ActivityStackManager.activityStack.add(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (EventUtils.instance().isRegistered(this)) {
            EventUtils.instance().unregister(this)
        }
        ActivityStackManager.activityStack.remove(this)
    }

    /**
     * Subclasses override this. Events are delivered on the main thread.
     */
    @ActivityStateListener(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent) {
        // 请在子类中重写该方法，处理想要监听的消息
    }
}
