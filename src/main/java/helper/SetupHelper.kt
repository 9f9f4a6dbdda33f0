package helper

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/**
 * The checks BRV's inline addType leaves in a setup block: whether the model class is an interface (its
 * layout goes to the interface pool, else to the type pool), and the layout id of an item.
 */
object SetupHelper {

    /** True when the model class is an interface. The names are those of the block's parameters. */
    @JvmStatic
    fun isInterfaceType(adapter: BindingAdapter, adapterName: String, rv: RecyclerView, rvName: String, modelClass: Class<*>): Boolean =
        modelClass.isInterface

    @JvmStatic
    fun matchesSetup(adapter: BindingAdapter, adapterName: String, rv: RecyclerView, rvName: String, modelClass: Class<*>): Boolean =
        isInterfaceType(adapter, adapterName, rv, rvName, modelClass)

    /** The layout of an item; every position of the model class gets the same layout. */
    @JvmStatic
    fun layoutId(position: Number, model: Any?, modelName: String, layout: Int): Int = layout
}
