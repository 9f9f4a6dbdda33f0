package B6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base fragment class that provides common functionality for all fragments in the app
 * Handles view binding and fragment lifecycle management
 *
 * @param T Type parameter extending ViewBinding
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    /**
     * Drops the EventBus subscription made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /** View binding instance for the fragment layout */
    @JvmField
    var _binding: T? = null

    /** The binding; non-null from onCreateView until onDestroyView clears it. */
    val binding: T
        get() = _binding!!

    fun requireBinding(): T = _binding!!
    /**
     * The binding is non-null from here until onDestroyView clears it.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        return _binding!!.root
    }

    /**
     * setupViews runs before registration, so no event reaches the fragment before its views are
     * set up.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        onViewReadyHook()
        onViewCreated()
    }

    /**
     * Creates view binding for the fragment
     * Implement this method to provide the specific binding class for your layout
     *
     * @param inflater Layout inflater
     * @param container Parent view container
     * @return ViewBinding instance for the fragment layout
     */
    abstract  fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Sets up the views and UI elements
     * Called after binding is initialized
     */
    abstract fun setupViews()

    /**
     * Additional setup after views are ready
     * Called after setupViews()
     */
    open fun onViewReadyHook() {
        // To be implemented by subclasses if needed
    }

    /**
     * Additional setup after views are ready
     * Called after setupViews()
     */
    open fun onViewCreated() {
        // To be implemented by subclasses if needed
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding releases the view tree; subclasses must not use binding after this.
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent){

    }
}
