/*
 * A fragment block that shows a two-tab pager of history and collection lists and drives one
 * action text from app-wide counts and events. It first builds its binding by looking up views by
 * id. observeViewModel then caches each count and shows the action text only while the matching
 * tab is current and that count is positive. initView wires the pager, tabs, analytics callback
 * and click handler. onEvent flips collectMode on either of two event codes and swaps the action
 * text's string.
 */
package V6

import setup.ContentSetupBlock
import N6.TabTitleStrategy as MultiModeHandler
import B6.BaseEvent as AppEvent
import state.AppState
import app.binding.FragmentTabsBinding
import app.click.ClickDispatcher
import F6.toResString
import N6.TabPagerAdapter
import N6.TabSelectionHandler
import androidx.viewbinding.ViewBindings as ViewLookup
import app.downgrade.Analytics
import W6.CollectFragment as CollectListFragment
import X6.HistoryFragment as HistoryListFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import utils.fitStatusBar
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 历史收藏内容块
 *
 * 功能描述：
 * 1.显示观看历史和收藏标签页
 * 2.根据事件切换操作文本
 */
class HistoryCollectBlock : ContentSetupBlock<FragmentTabsBinding>() {

    // 集合模式标志：是否处于多选模式
    var collectMode: Boolean = false
    
    // 历史和收藏数量缓存
    var historyCount = 0
    /**
     * The matching count only changes the action text when its own tab is current; the other count
     * is kept here without touching the view.
     */
    var collectCount = 0

    // 标签页列表
    val tabPages = ArrayList<Fragment>()
    
    // 当前选中的标签页：1-历史，2-收藏
    var currentTab = 1

    /**
     * 视图绑定初始化
     * @param inflater 布局加载器
     * @param container 父容器
     * @return 视图绑定对象
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabsBinding {
        val view = inflater.inflate(2131427465, container, false)
        // id always holds the id of the last lookup, so when one fails the exception names that
        // missing view, not a later one.
        var id = 2131230856
        val bgTopBar = ViewLookup.findChildViewById(view, 2131230856) as View?
        if (bgTopBar != null) {
            id = 2131231491
            val actionText = ViewLookup.findChildViewById(view, 2131231491) as TextView?
            if (actionText != null) {
                id = 2131231569
                val tabLayout = ViewLookup.findChildViewById(view, 2131231569) as TabLayout?
                if (tabLayout != null) {
                    id = 2131231852
                    val viewPager = ViewLookup.findChildViewById(view, 2131231852) as ViewPager2?
                    if (viewPager != null) {
                        // The root is cast to ConstraintLayout, so the inflated layout must have
                        // that as its root type or this throws ClassCastException.
                        return FragmentTabsBinding(view as ConstraintLayout, bgTopBar, actionText, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 监听收藏数量和历史数量变化，并更新操作文本显示
     */
    override fun observeViewModel() {
        AppState.historyCount.observe(this) {
            historyCount = it
            // Only positive counts show the action text; zero hides it with GONE so it takes no
            // space.
            if (currentTab == 1) {
                binding.actionText.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        }
        AppState.collectCount.observe(this) {
            collectCount = it
            if (currentTab == 2) {
                binding.actionText.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 初始化视图
     * 配置标签页、设置点击事件和埋点上报
     */
    override fun initView() {
        binding.bgTopBar.fitStatusBar()
        
        // 设置操作文本点击事件
        binding.actionText.setOnClickListener(ClickDispatcher(7, this))
        
        // 初始化标签页适配器
        tabPages.add(HistoryListFragment()) // 历史标签页
        // Order matters: history is added first and collection second, matching pager positions 0
        // and 1 in onPageSelected.
        tabPages.add(CollectListFragment()) // 收藏标签页
        val tabsAdapter = TabPagerAdapter(
            this@HistoryCollectBlock,
            childFragmentManager,
            this@HistoryCollectBlock.lifecycle,
            1
        )
        binding.viewPager.adapter = tabsAdapter
        
        // 绑定标签页和页面指示器
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MultiModeHandler(19)
        ).attach()

        // 注册页面切换回调，用于埋点上报
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // 未附加到宿主时抛出异常
                        requireContext()
                        Analytics.logEvent("pageShow", mapOf(Pair("historyPageShow", "showSuccess")))
                    }
                    1 -> {
                        // 未附加到宿主时抛出异常
                        requireContext()
                        Analytics.logEvent("pageShow", mapOf(Pair("collectPageShow", "showSuccess")))
                    }
                }
            }
        })
        
        // 注册标签页选择监听器
        binding.tabLayout.addOnTabSelectedListener(TabSelectionHandler(1, this@HistoryCollectBlock))
    }

    /**
     * 事件分发处理
     * @param event 业务事件
     */
    override fun onEvent(event: AppEvent) {
        when (event.code) {
            // 切换多选模式并更新操作文本
            1025, 1027 -> {
                // The two codes share this branch, so each arrival of either one toggles the mode;
                // two events in a row restore the original text.
                collectMode = collectMode.not()
                val text = if (collectMode) 2131755135 else 2131755133
                binding.actionText.text = text.toResString()
            }
        }
    }
}
