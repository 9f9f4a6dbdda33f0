/*
 * Hosts a two-page ViewPager2 with a TabLayout and a top bar, and restyles them in response to
 * UiEvent codes. initViews builds the page list, adapter, page-change analytics, tab titles and
 * tab selection handler in that order. TabSelectionHandler writes pageMode and reads lightTabs,
 * while onEvent writes lightTabs and reads pageMode, so the tab colours depend on which of them
 * ran last. binding is read with !! throughout, so these methods expect the binding to exist.
 */
package N6

import setup.ContentSetupBlock
import N6.ShowUpdatesTab as PostedTask

import app.binding.FragmentHomeTabsBinding

import O6.HomeFragment as HomePageFragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayoutMediator

class TabsFragment : ContentSetupBlock<FragmentHomeTabsBinding>(), EventSubscriber {

    /**
     * True after event 1058 and false after 1057; it picks the light or dark tab colours for every
     * tab except the second.
     */
    var lightTabs = false
    var firstPage: HomePageFragment? = null
    var pageMode = 1 // 1 = first tab selected, 2 = second tab selected
    /**
     * Holds the pages in display order: the HomePageFragment, then an UpdateFragment.
     */
    val pages = ArrayList<Any>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131427461, container, false)
        // id of the view looked up last, reported if it is missing
        var id = 2131230856
        val bgTopBar: View? = ViewBindings.findChildViewById(view, 2131230856)
        if (bgTopBar != null) {
            id = 2131231203
            val ivSearch = ViewBindings.findChildViewById(view, 2131231203) as ImageView?
            if (ivSearch != null) {
                id = 2131231569
                val tabLayout = ViewBindings.findChildViewById(view, 2131231569) as TabLayout?
                if (tabLayout != null) {
                    id = 2131231852
                    val viewPager = ViewBindings.findChildViewById(view, 2131231852) as ViewPager2?
                    if (viewPager != null) {
                        return FragmentHomeTabsBinding(view as ConstraintLayout, bgTopBar, ivSearch, tabLayout, viewPager)
                    }
                }
            }
        }
        // Each found view moves id on before the next lookup, so the message names the first
        // missing view. For example, if bgTopBar is found and ivSearch is missing, id still holds
        // 2131231203.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {}

    override fun initViews() {
        utils.StatusBarUtils.adjustTopBar(binding!!.bgTopBar)
        binding!!.ivSearch.setOnClickListener(app.common.ThrottledClickListener(2, this))

        firstPage = HomePageFragment()
        pages.add(firstPage!!)
        pages.add(R6.UpdateFragment())

        val adapter = TabPagerAdapter(this, childFragmentManager, lifecycle, 0)
        // The adapter must be set before TabLayoutMediator.attach below, which throws
        // IllegalStateException when the ViewPager2 has no adapter.
        binding!!.viewPager.adapter = adapter

        binding!!.viewPager.registerOnPageChangeCallback(
            PageChangeListener(this)
        )

        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TabTitleStrategy(17))
            .attach()
        // With kind 0 the handler updates pageMode, the tab colours, the search icon and the tab
        // scale on this fragment.
        binding!!.tabLayout.addOnTabSelectedListener(
            TabSelectionHandler(0, this)
        )
    }

    override fun onEvent(event: events.UiEvent) {
        when (event.code) {
            1057 -> {
                binding!!.bgTopBar.setBackgroundColor(Color.WHITE)
                binding!!.ivSearch.setImageResource(2131558492)
                lightTabs = false
                // Tab text is repainted only while the first tab is selected. On the second tab
                // the grey/dark pair set by TabSelectionHandler stays, and the new lightTabs takes
                // effect when another tab is selected.
                if (pageMode == 1) {
                    binding!!.tabLayout.setTabTextColors(
                        Color.parseColor("#C2BEC0"),
                        Color.parseColor("#232323")
                    )
                }
            }
            1058 -> {
                binding!!.bgTopBar.setBackgroundColor(Color.TRANSPARENT)
                binding!!.ivSearch.setImageResource(2131558493)
                lightTabs = true
                if (pageMode == 1) {
                    binding!!.tabLayout.setTabTextColors(
                        Color.parseColor("#99FFFFFF"),
                        Color.WHITE
                    )
                }
            }
            1059 -> {
                binding!!.tabLayout.visibility = View.VISIBLE
                binding!!.ivSearch.visibility = View.VISIBLE
            }
            1060 -> {
                // Posting to viewPager queues PostedTask on the UI thread's message queue instead
                // of running it inside this event callback.
                binding!!.viewPager.post(PostedTask(this))
            }
        }
    }
}
