package setup

import B6.BaseEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the tab pages (home tabs, updates, VIP zone, shelf, mine): inflates the page's binding,
 * then sets up its views, its observers and its data, and receives EventBus events while it lives.
 * Pages name these steps differently; each step runs every name a page may override.
 */
abstract class ContentSetupBlock<T : ViewBinding> : Fragment() {

    var viewBinding: ViewBinding? = null
        private set

    /** The page's binding; set from onCreateView until onDestroyView. */
    @Suppress("UNCHECKED_CAST")
    val binding: T
        get() = viewBinding as T

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        throw IllegalStateException("${javaClass.name} creates no binding")

    open fun initViews() {}
    open fun initView() {}
    open fun setupViews() {}
    open fun setupRecyclerViews() {}
    open fun setupDrawer() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun observeHotList() {}
    open fun initData() {}
    open fun loadData() {}
    open fun requestData() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent) {}

    /**
     * The pages' view models take repositories, so they come from the host activity's factory (the
     * app's DI graph under MainActivity), as for the app's Hilt fragments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflateBinding(inflater, container)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initView()
        setupViews()
        setupRecyclerViews()
        setupDrawer()
        observeData()
        observeViewModel()
        observeHotList()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initData()
        loadData()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
