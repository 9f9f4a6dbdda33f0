/*
 * Shows the VIP zone screen. Both requestData and the swipe-to-refresh listener call
 * viewModel.loadVipZone. observeHotList sends hotList updates through a LiveDataObserver that
 * wraps a ListCallback. setupViews logs a page-show event, applies top spacing, and sets up the
 * RecyclerView. In that list each Recommend uses the item_vip_zone_comic layout and is bound by
 * VipZoneComicBinder. Tapping an item's root_view opens ChapterListActivity for that book.
 */
package c7

import setup.ContentSetupBlock
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dratedor.oversea.comic.databinding.FragmentVipZoneBinding
import app.downgrade.Analytics
import feedback.DispatchLambda as ListCallback
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import I6.LiveDataObserver
import ui.ViewUtils

class VipZoneFragment : ContentSetupBlock<FragmentVipZoneBinding>() {
    private val viewModel: VipZoneViewModel by viewModels()
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentVipZoneBinding.inflate(inflater, container, false)
    
    override fun requestData() {
        viewModel.loadVipZone()
    }
    
    override fun setupViews() {
        // Throws if the fragment is not attached
        requireContext()
        Analytics.logEvent("pageShow",mapOf<String, String>("vipAreaPageShow" to "showSuccess"))
        ViewUtils.applyTopSpacing(binding.vVipZoneTop)
        binding.srlVipZone.setOnRefreshListener {
            viewModel.loadVipZone()
        }
        binding.rvVipZone.apply {
            // With no item animator, list updates after a refresh are applied without change
            // animations.
            itemAnimator = null
            com.drake.brv.utils.RecyclerUtils.e(this) { adapter, _ ->
                // Interface models are registered in a separate pool
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    // The lambda ignores both the model and the position, so every Recommend gets
                    // the same layout.
                    adapter.shiori[typeOf<Recommend>()] = { _: Any?, _: Int -> R.layout.item_vip_zone_comic }
                } else {
                    adapter.weldenor[typeOf<Recommend>()] = { _: Any?, _: Int -> R.layout.item_vip_zone_comic }
                }
                adapter.mochizou = VipZoneComicBinder
                // The click handler is attached to views with id root_view. Items whose bookId is
                // null do nothing when tapped.
                adapter.sakura(intArrayOf(R.id.root_view)) { holder, _ ->
                    val id = (holder.kazuya() as Recommend).bookId
                    if(id !=  null){
                        // The same string is sent as the analytics click value and as the comicId
                        // extra.
                        val sComicId = id.toString()
                        // Throws if the fragment is not attached
                        requireContext()
                        Analytics.logEvent("pageClick",mapOf<String, String>("vipAreaPageClick" to sComicId))
                        startActivity(Intent(requireContext(),
                            ChapterListActivity::class.java).apply {
                            putExtra("comicId", sComicId)
                            // enter_from tells ChapterListActivity that it was opened from this
                            // page.
                            putExtra("enter_from","vipAreaPage")
                        })
                    }
                }
            }
            // Spacing type 0 gives only the first item an extra 18dp top offset.
            addItemDecoration(VipZoneSpacingDecoration(0))
        }
    }
    
    override fun observeHotList() {
        // Because the observer is tied to viewLifecycleOwner, updates stop once the fragment's
        // view is destroyed.
        viewModel.hotList.observe(viewLifecycleOwner, LiveDataObserver(ListCallback(10,this)))
    }
}
