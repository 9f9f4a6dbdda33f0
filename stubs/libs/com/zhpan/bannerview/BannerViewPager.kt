// Stand-in for BannerViewPager (com.zhpan.bannerview), written from the project's calls.
// A ViewPager2 that pages through the adapter's items, looping (a wide virtual range mapped back to
// the real index) and turning pages by itself every `interval` ms while its lifecycle is resumed.
// Short field names (tsugeru = the pager, kakusu = the adapter, kaori = the real page index,
// amerika = the lifecycle it follows) are the ones the project's call sites use.
package com.zhpan.bannerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Holds one page's view. */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
    fun setText(id: Int, text: CharSequence?) { findViewById<TextView>(id).text = text }
}

/** Makes the pages: getLayoutId() per page, bindData() with the page's item and real index. */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    /** The items (one per real page). */
    @JvmField var liyuu: MutableList<T> = ArrayList()
    val data: MutableList<T> get() = liyuu
    internal var canLoop = true
    /** Called with the page's view and real index when a page is tapped. */
    var pageClickListener: ((View, Int) -> Unit)? = null

    abstract fun getLayoutId(viewType: Int): Int
    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)
    open fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T> = BaseViewHolder(itemView)

    fun getListSize(): Int = liyuu.size
    fun liyuu(): Int = liyuu.size
    fun realPosition(position: Int): Int = if (liyuu.isEmpty()) 0 else position % liyuu.size

    override fun getItemCount(): Int = if (canLoop && liyuu.size > 1) LOOP_RANGE else liyuu.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return createViewHolder(parent, view, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val real = realPosition(position)
        bindData(holder, liyuu[real], real, liyuu.size)
        holder.itemView.setOnClickListener { v ->
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) pageClickListener?.invoke(v, realPosition(p))
        }
    }

    companion object {
        const val LOOP_RANGE = 1000
    }
}

open class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    @JvmField val tsugeru: ViewPager2 = ViewPager2(context)
    @JvmField var kakusu: BaseBannerAdapter<T>? = null
    @JvmField var kaori: Int = 0
    @JvmField var amerika: Any? = null

    var interval = 3000L
    var autoPlay = true
    var canLoop = true
    private val handler = Handler(Looper.getMainLooper())
    private var playing = false
    private val pageCallbacks = ArrayList<ViewPager2.OnPageChangeCallback>()
    private val turn = object : Runnable {
        override fun run() {
            val size = kakusu?.getListSize() ?: 0
            if (size > 1) tsugeru.currentItem = tsugeru.currentItem + 1
            handler.postDelayed(this, interval)
        }
    }

    init {
        addView(tsugeru, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tsugeru.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                kaori = kakusu?.realPosition(position) ?: 0
                pageCallbacks.forEach { it.onPageSelected(kaori) }
            }
        })
    }

    val viewPager: ViewPager2 get() = tsugeru
    val data: List<T> get() = kakusu?.data ?: emptyList()
    val currentItem: Int get() = kaori
    fun midori(): Boolean = canLoop

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> = apply { kakusu = adapter }
    fun setInterval(ms: Long): BannerViewPager<T> = apply { interval = ms }
    fun setAutoPlay(value: Boolean): BannerViewPager<T> = apply { autoPlay = value }
    fun setCanLoop(value: Boolean): BannerViewPager<T> = apply { canLoop = value }
    fun setOnPageClickListener(listener: (View, Int) -> Unit): BannerViewPager<T> =
        apply { kakusu?.pageClickListener = listener }
    /** Pages receive onPageSelected with the real index. */
    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> =
        apply { pageCallbacks.add(callback) }

    /** Follows [lifecycle]: turning stops on pause and resumes on resume. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> = apply {
        amerika = lifecycle
        lifecycle.addObserver(this)
    }

    /** Shows [list] from its first page. */
    fun create(list: List<T>?) {
        val adapter = kakusu ?: throw IllegalStateException("BannerViewPager has no adapter")
        adapter.canLoop = canLoop
        adapter.liyuu = ArrayList(list ?: emptyList())
        if (tsugeru.adapter !== adapter) tsugeru.adapter = adapter
        adapter.notifyDataSetChanged()
        val size = adapter.getListSize()
        kaori = 0
        tsugeru.setCurrentItem(if (canLoop && size > 1) BaseBannerAdapter.LOOP_RANGE / 2 - (BaseBannerAdapter.LOOP_RANGE / 2) % size else 0, false)
        startLoop()
    }

    fun refreshData(list: List<T>?) = create(list)
    fun tanaka(list: List<T>?) = create(list)

    fun startLoop() {
        stopLoop()
        if (autoPlay && (kakusu?.getListSize() ?: 0) > 1) {
            playing = true
            handler.postDelayed(turn, interval)
        }
    }

    fun stopLoop() {
        if (playing) handler.removeCallbacks(turn)
        playing = false
    }

    override fun onResume(owner: LifecycleOwner) = startLoop()
    override fun onPause(owner: LifecycleOwner) = stopLoop()
    override fun onDestroy(owner: LifecycleOwner) = stopLoop()

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }
}
