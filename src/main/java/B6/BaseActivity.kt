package B6

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import core.ActivityStack
import core.Prefs
import display.SystemBars
import ext.ContextKit
import state.AppState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenActivity

/**
 * Base activity class that provides common functionality for all activities in the app
 * Handles activity creation, view binding, and base context setup
 */
abstract class BaseActivity : ScreenActivity() {

    /**
     * Attaches base context with the saved app language
     *
     * @param newBase Base context to attach
     */
    final override fun attachBaseContext(newBase: Context) {
        val locale = newBase.applicationContext.resources.configuration.locales.get(0)
        // Read before super.attachBaseContext so this activity's resources are built with the
        // saved language, which is also published to AppState.
        val language = Prefs.get("pt", "s_app_language") as String
        AppState.language = language
        val newContext = ContextKit.applyLanguage(newBase, language)
        super.attachBaseContext(BaseContextWrapper(newContext, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set only when allowScreenshot is exactly false, blocking screenshots and
        // screen recording of this window.
        if (AppState.allowScreenshot==false) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            // display cutout setting (API 28+)
            CutoutSetter.apply(attributes)
            // The attributes object must be assigned back for the cutout change to take effect.
            window.attributes = attributes
        }

        // On true, setup stops here: no binding, no content view, no EventBus registration, not
        // added to the stack. _binding stays uninitialized, so requireBinding would throw.
        val crash = ActivityStack.interceptor(this, savedInstanceState) as Boolean
        if(crash)return
        // Binding comes before setContentView and initViews; onSetup then onReady run last, after
        // the activity is in the stack.
        _binding = createBinding()
        setContentView(requireBinding().root)
        SystemBars.setup(this)
        initViews()
        // EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        ActivityStack.activities.add(this)
        onSetup()
        onReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The early return in onCreate can leave this activity never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        ActivityStack.activities.remove(this)
    }

    /** View binding instance for the activity layout */
    lateinit var _binding: ViewBinding

    /**
     * Gets the view binding instance
     *
     * @return View binding for the activity layout
     */
    fun requireBinding(): ViewBinding {
        // Throws UninitializedPropertyAccessException until createBinding has run in onCreate.
        return _binding
    }

    /**
     * Creates view binding for the activity
     * Implement this method to provide the layout inflation
     *
     * @return ViewBinding instance for the activity layout
     */
    abstract fun createBinding(): ViewBinding

    /**
     * Called after view binding is initialized
     * Use this method to set up the activity UI
     */
    abstract fun initViews()

    open fun onReady(){

    }

    open fun onSetup(){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: AppEvent){

    }
}
