// Stand-in for BannerViewPager (com.zhpan.bannerview), written from the project's calls.
// A ViewPager2 that pages through the adapter's items, looping (a wide virtual range mapped back to
// the real index) and turning pages by itself every `interval` ms while its lifecycle is resumed.
// Short names (tsugeru = the pager, kakusu = the adapter, kaori = the real page index, amerika = the
// lifecycle it follows, tanaka = show this list, tsuusetsu.liyuu() = the options: miyako the
// indicator (slider widths shiori/mio, gap kana), shiori its margin, tamako looping; on the adapter
// liyuu = the items, kazuya = who hears page taps) are the ones the project's call sites use.
// The indicator is a row of sliders drawn over the pages, the current one in the checked colour;
// lemon (a PageIndicator) tracks which page it shows checked (null: no indicator).
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Holds one page's view. */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
}

/** Makes the pages: getLayoutId() per page, bindData() with the page's item and real index. */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    /** The items (one per real page). */
    @JvmField var liyuu: MutableList<T> = ArrayList()
    internal var canLoop = true
    /** Who hears page taps. */
    @JvmField var kazuya: BannerViewPager.PageClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int
    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)
    open fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T> = BaseViewHolder(itemView)

    fun getListSize(): Int = liyuu.size
    fun liyuu(): Int = liyuu.size
    fun realPosition(position: Int): Int = PositionUtils.realPosition(position, liyuu.size)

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
            val listener = kazuya
            if (p != RecyclerView.NO_POSITION && listener != null) listener.onClick(v, p, realPosition(p))
        }
    }

    companion object {
        const val LOOP_RANGE = 1000
    }
}

/** Maps an adapter position in the looped range to the real page index. */
object PositionUtils {
    @JvmStatic
    fun realPosition(position: Int, pageSize: Int): Int = if (pageSize == 0) 0 else position % pageSize
}

/** Hears the pager's scrolling and page changes. */
interface Indicator {
    fun onScrolled(offset: Float, position: Int)
    fun onSelected(position: Int)
}

/** The indicator's state: the page shown checked; each change redraws [pager], which draws it. */
open class PageIndicator(private val pager: View) : Indicator {
    var checked: Int = 0
        private set

    /** A scroll that has come to rest (offset 0) on [position] checks that page. */
    override fun onScrolled(offset: Float, position: Int) {
        if (offset == 0f && position != checked) onSelected(position)
    }

    override fun onSelected(position: Int) {
        checked = position
        pager.invalidate()
    }
}

/** The indicator's look: normal and checked slider widths (px), the gap between sliders and their height. */
class IndicatorOptions {
    @JvmField var shiori: Float = 0f
    @JvmField var mio: Float = 0f
    @JvmField var kana: Int = 0
    @JvmField var sliderHeight: Float = 0f
    @JvmField var normalColor: Int = Color.parseColor("#80FFFFFF")
    @JvmField var checkedColor: Int = Color.WHITE
}

/** The indicator's distance (px) from the pager's right and bottom edges. */
class IndicatorMargin(@JvmField val right: Int, @JvmField val bottom: Int)

/** The pager's options: its indicator, the indicator's margin and whether the pages loop. */
class BannerOptions {
    @JvmField val miyako = IndicatorOptions()
    @JvmField var shiori: IndicatorMargin? = null
    @JvmField var tamako: Boolean = true
}

/** Holds the pager's options. */
class BannerManager {
    private val options = BannerOptions()
    fun liyuu(): BannerOptions = options
}

open class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    @JvmField val tsugeru: ViewPager2 = ViewPager2(context)
    @JvmField var kakusu: BaseBannerAdapter<T>? = null
    @JvmField var kaori: Int = 0
    @JvmField var amerika: Any? = null
    @JvmField val tsuusetsu = BannerManager()
    @JvmField var lemon: PageIndicator? = PageIndicator(this)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderRect = RectF()

    private val interval = 3000L
    private val canLoop get() = tsuusetsu.liyuu().tamako
    private val handler = Handler(Looper.getMainLooper())
    private var playing = false
    private val turn = Runnable { liyuu(this) }

    init {
        addView(tsugeru, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tsugeru.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                kaori = kakusu?.realPosition(position) ?: 0
                lemon?.onSelected(kaori)
            }
        })
    }

    /** The items shown. */
    val data: List<T> get() = kakusu?.liyuu ?: emptyList()
    /** Whether the pages loop. */
    fun midori(): Boolean = canLoop

    /**
     * Hears taps on [misuzu]'s pages for [mitsuki] (a [OnPageClickListener]); with kaori set, the
     * pager also moves to the tapped page.
     */
    class PageClickListener(@JvmField val misuzu: BannerViewPager<*>, @JvmField val mitsuki: Any?) {
        @JvmField var kaori: Boolean = false

        fun onClick(view: View, adapterPosition: Int, realPosition: Int) {
            (mitsuki as? OnPageClickListener)?.onPageClick(view, realPosition)
            if (kaori) misuzu.tsugeru.currentItem = adapterPosition
        }
    }

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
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
        lemon?.onSelected(0)
        tsugeru.setCurrentItem(if (canLoop && size > 1) BaseBannerAdapter.LOOP_RANGE / 2 - (BaseBannerAdapter.LOOP_RANGE / 2) % size else 0, false)
        startLoop()
    }

    fun tanaka(list: List<T>?) = create(list)

    fun startLoop() {
        stopLoop()
        if ((kakusu?.getListSize() ?: 0) > 1) {
            playing = true
            handler.postDelayed(turn, interval)
        }
    }

    fun stopLoop() {
        if (playing) handler.removeCallbacks(turn)
        playing = false
    }

    /** Draws the indicator: one slider per page at the bottom right, the current one checked. */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val size = kakusu?.getListSize() ?: 0
        val checkedPage = lemon?.checked ?: return
        if (size < 2) return
        val indicator = tsuusetsu.liyuu().miyako
        val margin = tsuusetsu.liyuu().shiori
        val normal = if (indicator.shiori > 0) indicator.shiori else 8 * resources.displayMetrics.density
        val checked = if (indicator.mio > 0) indicator.mio else normal
        val height = if (indicator.sliderHeight > 0) indicator.sliderHeight else normal / 2
        val gap = indicator.kana.toFloat()
        val total = normal * (size - 1) + checked + gap * (size - 1)
        var left = width - (margin?.right ?: 0) - total
        val bottom = this.height - (margin?.bottom ?: 0).toFloat()
        for (i in 0 until size) {
            val w = if (i == checkedPage) checked else normal
            indicatorPaint.color = if (i == checkedPage) indicator.checkedColor else indicator.normalColor
            sliderRect.set(left, bottom - height, left + w, bottom)
            canvas.drawRoundRect(sliderRect, height / 2, height / 2, indicatorPaint)
            left += w + gap
        }
    }

    override fun onResume(owner: LifecycleOwner) = startLoop()
    override fun onPause(owner: LifecycleOwner) = stopLoop()
    override fun onDestroy(owner: LifecycleOwner) = stopLoop()

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    companion object {
        /** One turn of the auto-play loop: the next page (with more than one), the next turn after the interval. */
        @JvmStatic
        fun liyuu(pager: BannerViewPager<*>) {
            val size = pager.kakusu?.getListSize() ?: 0
            if (size > 1) pager.tsugeru.currentItem = pager.tsugeru.currentItem + 1
            pager.handler.postDelayed(pager.turn, pager.interval)
        }
    }
}
