/*
 * Shows the update page: a RecyclerView inside a SmartRefreshLayout whose items come from
 * UpdateViewModel. loadData asks the view model to load, observeData hands every new list to
 * UpdateBinder(0), and setupViews registers the outer row types and the refresh listener. All of
 * these go through binding, whose views are looked up in inflateBinding.
 */
package R6

import setup.ContentSetupBlock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel
import app.binding.FragmentUpdateBinding
import listeners.RefreshListener
import I6.LiveDataObserver as ObserverAdapter
import com.drake.brv.utils.RecyclerUtils as RecyclerViews
import ui.ViewUtils
import androidx.viewbinding.ViewBindings as ChildViews

class UpdateFragment : ContentSetupBlock<FragmentUpdateBinding>() {
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * while the fragment lives.
     */
    private val viewModel: UpdateViewModel by viewModels()

    override fun loadData() {
        viewModel.load()
    }

    override fun inflateBinding(inflater: LayoutInflater, view: ViewGroup?): FragmentUpdateBinding {
        val root = inflater.inflate(2131427466, view, false)
        val layout = root as ConstraintLayout
        // id follows the view being looked up, so the exception names the first required child
        // that was not found.
        var id = 2131231426
        val rv = ChildViews.findChildViewById<View>(root, 2131231426) as RecyclerView?
        if (rv != null) {
            id = 2131231503
            val refreshLayout = ChildViews.findChildViewById<View>(root, 2131231503) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = 2131231853
                val top: View? = ChildViews.findChildViewById<View>(root, 2131231853)
                if (top != null) {
                    return FragmentUpdateBinding(layout, rv, refreshLayout, top)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeData() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.updateList.observe(viewLifecycleOwner, ObserverAdapter(UpdateBinder(this, 0)))
    }

    override fun setupViews() {
        RecyclerViews.setup(binding!!.rv, UpdateClickHandler(this, 2))
        ViewUtils.initTopView(binding!!.viewSimpleUpdateTop)
        // A pull starts a reload, and UpdateBinder(0) stops the spinner when the next list
        // arrives.
        binding!!.refreshLayout.setOnRefreshListener(RefreshListener(11, this))
    }
}
