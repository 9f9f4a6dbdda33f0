package B6

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.comic.task.ActivityTracker
import app.comic.task.LoginUtils
import app.common.createLocalizedContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.AppState
import utils.StatusBarUtils

/**
 * Base activity class that provides common functionality for all activities in the app
 * Handles activity creation, view binding, and base context setup
 *
 * kind is the number a subclass hands its base (its Hilt injection slot); it changes nothing here.
 */
abstract class BaseActivity<VB : ViewBinding> @JvmOverloads constructor(kind: Int = 0) : AppCompatActivity(),
    GeneratedComponentManager<Any> {

    init {
        // The Hilt injection step of the activities that extend this class directly (their
        // generated Hilt bases are not in the tree), run once a context is available.
        val mode = I6.ActivityInitTask.modeOf(this)
        if (mode >= 0) addOnContextAvailableListener(I6.ActivityInitTask(this, mode))
    }

    /**
     * Attaches base context with the saved app language
     *
     * Locale and font scale must be applied here, before the base context is attached, so every
     * resource this activity loads sees them.
     *
     * @param newBase Base context to attach
     */
    final override fun attachBaseContext(newBase: Context) {
        val locale = newBase.applicationContext.resources.configuration.locales.get(0)
        // Read before super.attachBaseContext so this activity's resources are built with the
        // saved language, which is also published to AppState.
        val language = LoginUtils.loadValue("pt", "s_app_language") as String
        AppState.language = language
        val newContext = createLocalizedContext(newBase, language)
        // The font-scale wrapper goes outside the locale wrapper, so it copies the localized
        // configuration and only pins the font scale.
        super.attachBaseContext(FixedFontScaleContext(newContext, 0))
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
            CompatHelper.useShortEdgesCutout(attributes)
            // The attributes object must be assigned back for the cutout change to take effect.
            window.attributes = attributes
        }

        // On true, setup stops here: no binding, no content view, no EventBus registration, not
        // added to the stack. _binding stays uninitialized, so requireBinding would throw.
        val crash = ActivityTracker.defaultMode(this, savedInstanceState) as Boolean
        if(crash)return
        // Binding comes before setContentView and initView; initObserver then initData run last,
        // after the activity is in the stack.
        _binding = createBinding()
        setContentView(requireBinding().root)
        StatusBarUtils.setTransparentStatusBar(this)
        onCreate()
        initView()
        initViews()
        setupViews()
        // EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        ActivityTracker.activityStack.add(this)
        initObserver()
        initObservers()
        observeData()
        observeViewModels()
        initData()
        loadData()
        fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The early return in onCreate can leave this activity never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        ActivityTracker.activityStack.remove(this)
    }

    /** View binding instance for the activity layout */
    lateinit var _binding: VB

    /** The binding under the names the subclasses read it by */
    val binding: VB @JvmName("bindingValue") get() = _binding

    fun binding(): VB = _binding

    fun getBinding(): VB = _binding

    /** The binding as the type the caller names (subclasses of the raw HiltActivityBase see it as ViewBinding). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("bindingAs")
    fun <T : ViewBinding> binding(): T = _binding as T

    val mBinding: VB get() = _binding

    /**
     * Gets the view binding instance
     *
     * @return View binding for the activity layout
     */
    fun requireBinding(): VB {
        // Throws UninitializedPropertyAccessException until createBinding has run in onCreate.
        return _binding
    }

    /**
     * Creates view binding for the activity
     * Implement this method to provide the layout inflation
     *
     * @return ViewBinding instance for the activity layout
     */
    open fun createBinding(): VB = inflateBinding()

    /** The name some subclasses give createBinding. */
    open fun inflateBinding(): VB = throw IllegalStateException("${javaClass.name} creates no binding")

    /** Runs once the content view is set, before initView. */
    open fun onCreate() {

    }

    /**
     * Called after view binding is initialized
     * Use this method to set up the activity UI
     */
    open fun initView() {

    }

    open fun initData(){

    }

    open fun initObserver(){

    }

    // The names some subclasses give initView, initObserver and initData; onCreate runs each
    // right after the step it names.
    open fun initViews() {}
    open fun setupViews() {}
    open fun initObservers() {}
    open fun observeData() {}
    open fun observeViewModels() {}
    open fun loadData() {}
    open fun fetchData() {}

    /** Set by ActivityInitTask once it has asked for this activity's component. */
    var injected = false

    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    /**
     * This activity's Hilt component: its own when it manages one (HiltActivityBase, MainActivity),
     * else one built once for it, as the generated Hilt activities do.
     */
    fun componentProvider(): Any =
        (this as? GeneratedComponentManager<*>)?.generatedComponent() ?: activityComponentManager.generatedComponent()

    /**
     * As the generated Hilt activity bases do (they are not in the tree): the activity's component,
     * built once for it, and view models built through the Hilt view-model component, so those
     * with injected constructors can be had through viewModels(). Hilt fragments need their
     * activity to be a component manager.
     */
    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Subclasses override this. Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent){
        // 请在子类中重写该方法，处理想要监听的消息
    }
}
