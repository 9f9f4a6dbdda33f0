package helper

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Intrinsics

/**
 * The bodies of a list's setup and click blocks: the clicked row's model, and whether a model type
 * goes to the adapter's interface pool.
 */
object ItemHelper {
    fun itemOf(position: Number, holder: BindingAdapter.BindingViewHolder, name: String): Any? {
        Intrinsics.checkNotNullParameter(holder, name)
        return holder.getModel<Any?>()
    }

    fun isInterfaceModel(adapter: BindingAdapter, name: String, rv: RecyclerView, rvName: String, type: Class<*>): Boolean {
        Intrinsics.checkNotNullParameter(adapter, name)
        Intrinsics.checkNotNullParameter(rv, rvName)
        return Modifier.isInterface(type.modifiers)
    }

    /** The clicked row's model, as the list click callbacks name it. */
    fun modelOf(position: Number, holder: BindingAdapter.BindingViewHolder, name: String): Any? = itemOf(position, holder, name)

    /** The body of an item-type block: the row's layout id (the position is not used). */
    fun bindItem(position: Number, receiver: Any?, name: String, layoutId: Int): Int {
        Intrinsics.checkNotNullParameter(receiver, name)
        return layoutId
    }

    /** itemOf and isInterfaceModel under the names the today-update list's setup calls them. */
    fun getModel(position: Number, holder: BindingAdapter.BindingViewHolder, name: String): Any? = itemOf(position, holder, name)

    fun isInterfaceType(adapter: BindingAdapter, name: String, rv: RecyclerView, rvName: String, type: Class<*>): Boolean =
        isInterfaceModel(adapter, name, rv, rvName, type)
}
