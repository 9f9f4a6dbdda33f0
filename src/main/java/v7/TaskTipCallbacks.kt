/*
 * Lifecycle callbacks for the floating task tip view; only view creation does work, wiring the
 * tv_view_all text to a TaskTipClick, and binding defers to the interface default.
 */
package v7

import com.petterp.floatingx.listener.IFxViewLifecycle as FloatViewCallbacks
import android.view.View
import android.widget.TextView
import com.petterp.floatingx.view.FxViewHolder
import com.dratedor.oversea.comic.R

class TaskTipCallbacks: FloatViewCallbacks{
    override fun onPostAttach() {

    }

    override fun onPreDetach() {

    }

    override fun onDetached() {

    }

    override fun onBindHolder(holder: FxViewHolder) {
        super.onBindHolder(holder)
    }

    override fun onViewCreated(view: View) {
        view.findViewById<TextView>(R.id.tv_view_all).setOnClickListener(TaskTipClick())
    }

    override fun onAttached() {

    }

    override fun onDestroyed() {

    }
}
