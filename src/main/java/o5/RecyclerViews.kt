package o5

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out as one vertical column. */
fun RecyclerView.setLinearLayout() {
    layoutManager = LinearLayoutManager(context)
}

/** Calls [listener] with the tapped row, its position and the list's adapter. */
fun RecyclerView.itemListener(listener: (View, Int, RecyclerView.Adapter<*>?) -> Unit) {
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val position = getChildAdapterPosition(it)
                if (position != RecyclerView.NO_POSITION) listener(it, position, adapter)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) = view.setOnClickListener(null)
    })
}
