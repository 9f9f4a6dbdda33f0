package app.ext

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models

/** Replaces the models of the list's BindingAdapter. */
fun RecyclerView.setModels(list: List<Any?>?) {
    models = list
}
