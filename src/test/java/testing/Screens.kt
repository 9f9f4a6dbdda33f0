package testing

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** What the screen tests share: running the main looper while the stand-in answers, and the texts shown. */
object Screens {

    /** Runs the main looper until [done] holds (or [seconds] pass), letting network threads answer meanwhile. */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The non-blank texts of the visible text views under [view], in layout order. */
    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * The pairs of texts and controls (a tappable text or image) shown under [root] that are drawn over
     * one another, neither holding the other: empty when each has a place of its own.
     */
    fun overlaps(root: View): List<String> {
        val shown = ArrayList<Pair<View, Rect>>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            val rect = Rect()
            val counts = (view is TextView && view.text.isNotBlank()) || (view.isClickable && (view is TextView || view is ImageView))
            if (counts && view.getGlobalVisibleRect(rect) && !rect.isEmpty) shown.add(view to rect)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        fun holds(outer: View, inner: View): Boolean = generateSequence(inner.parent) { it.parent }.any { it === outer }
        fun name(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        return shown.flatMapIndexed { i, (a, ra) ->
            shown.drop(i + 1).filter { (b, rb) -> Rect.intersects(ra, rb) && !holds(a, b) && !holds(b, a) }.map { (b, _) -> name(a) + " / " + name(b) }
        }
    }
}
