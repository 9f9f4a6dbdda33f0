// Stand-in for BRV's adapter (com.drake.brv.BindingAdapter), written from the project's calls.
// Binds a list of models to item layouts: each model's class (or type) picks a layout through the
// type pools, onBind/onCreate run for each row, click handlers fire for the view ids they were set
// on, and setChecked keeps a checked set (one at a time in single mode) reported through onChecked.
// Several members have a second name: the one the project's call sites use for it.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import kotlin.reflect.KType

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout per model class (key: KClass or KType); the function gets the model and its position. */
    @JvmField val typePool: MutableMap<Any, Any?.(Int) -> Any?> = LinkedHashMap()
    /** Layout per interface the model implements. */
    @JvmField val interfacePool: MutableMap<Any, Any?.(Int) -> Any?> = LinkedHashMap()
    @JvmField val weldenor: MutableMap<Any, Any?.(Int) -> Any?> = typePool
    @JvmField val shiori: MutableMap<Any, Any?.(Int) -> Any?> = interfacePool
    val typeLayouts get() = typePool
    val classTypes get() = typePool
    val modelTypes get() = typePool
    val itemTypes get() = typePool
    val matchedTypeLayouts get() = interfacePool
    val interfaceTypes get() = interfacePool

    var onBind: (BindingViewHolder.() -> Any?)? = null
    var onCreate: ((BindingViewHolder, Int) -> Any?)? = null
    var onChecked: ((Int, Boolean, Boolean) -> Any?)? = null

    var mochizou
        get() = onBind
        set(v) { onBind = v }
    var itemBlock
        get() = onBind
        set(v) { onBind = v }
    var block
        get() = onBind
        set(v) { onBind = v }
    var onBindBlock
        get() = onBind
        set(v) { onBind = v }
    var createBlock
        get() = onBind
        set(v) { onBind = v }
    var kazuya
        get() = onCreate
        set(v) { onCreate = v }
    var midori
        get() = onChecked
        set(v) { onChecked = v }
    var holderBlock
        get() = onChecked
        set(v) { onChecked = v }
    var onSelectBlock
        get() = onChecked
        set(v) { onChecked = v }
    var bindBlock
        get() = onChecked
        set(v) { onChecked = v }

    /** When true, checking one position unchecks the others. */
    var singleMode = false
    fun momoko() { singleMode = true }
    fun enableSelection() { singleMode = true }
    fun update() { singleMode = true }
    fun onCreateChanged() { singleMode = true }

    /** True when every row is checked (and there is at least one). */
    fun isCheckedAll(): Boolean = itemCount > 0 && checked.size == itemCount
    fun shiori(): Boolean = isCheckedAll()

    private val clickers = HashMap<Int, Pair<(BindingViewHolder, Int) -> Any?, Boolean>>()
    private val checked = ArrayList<Int>()
    private var lastFastClick = 0L

    /** The rows' models; an ArrayList given here is kept (not copied), so later changes to it show after a notify. */
    var models: List<Any?>? = null
        set(value) {
            @Suppress("UNCHECKED_CAST")
            field = (value as? ArrayList<Any?>) ?: value?.let { ArrayList(it) }
            checked.clear()
            notifyDataSetChanged()
        }
    val misuzu: List<Any?>? get() = models
    /** The models of the checked rows, in row order. */
    fun tanaka(): List<Any?> = checked.sorted().mapNotNull { models?.getOrNull(it) }
    fun setList(list: List<Any?>?) { models = list }
    @JvmName("replaceModels")
    fun setModels(list: List<Any?>?) { models = list }
    fun submit(list: List<Any?>?) { models = list }
    fun setData(list: List<Any?>?) { models = list }
    fun submitList(list: List<Any?>?) { models = list }
    fun yukari(list: List<Any?>?) { models = list }

    /** Inserts [list] at [index] of the models (appends when index is -1 or past the end). */
    fun addModels(list: List<Any?>?, animation: Boolean, index: Int) {
        if (list.isNullOrEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val current = models as? ArrayList<Any?>
        if (current == null || index < 0 || index > current.size) { addModels(list); return }
        current.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    /** Appends [list] to the models (a next page). */
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val current = models as? ArrayList<Any?>
        if (current == null) { models = list; return }
        val start = current.size
        current.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Rows after the models. */
    val footers: MutableList<Any?> = ArrayList()

    fun addFooter(model: Any?) {
        footers.add(model)
        notifyItemInserted(itemCount - 1)
    }

    fun clearFooter() {
        if (footers.isEmpty()) return
        val start = (models?.size ?: 0)
        val n = footers.size
        footers.clear()
        notifyItemRangeRemoved(start, n)
    }

    fun onBind(block: BindingViewHolder.() -> Any?) { onBind = block }

    /** Runs [block] when a view with one of [ids] is clicked in a row (the row itself for its own id). */
    fun onClick(ids: IntArray, block: (BindingViewHolder, Int) -> Any?) {
        for (id in ids) clickers[id] = block to false
    }
    @JvmName("onClickIds")
    fun onClick(vararg id: Int, block: (BindingViewHolder, Int) -> Any?) = onClick(id, block)
    fun sakura(ids: IntArray, block: (BindingViewHolder, Int) -> Any?) = onClick(ids, block)
    fun sakura(id: Int, block: (BindingViewHolder, Int) -> Any?) = onClick(intArrayOf(id), block)
    fun addChildClickViewIds(ids: IntArray, block: (BindingViewHolder, Int) -> Any?) = onClick(ids, block)

    /** Like onClick, but a second click within 500 ms of the last one is ignored. */
    fun onFastClick(ids: IntArray, block: (BindingViewHolder, Int) -> Any?) {
        for (id in ids) clickers[id] = block to true
    }

    inline fun <reified M> addType(layout: Int) {
        (if (M::class.java.isInterface) interfacePool else typePool)[M::class] = { layout }
    }

    /** Registers M with the layout and bind block that [block] sets on the ItemType. */
    inline fun <reified M> addType(block: ItemType.() -> Unit) {
        val type = ItemType().apply(block)
        (if (M::class.java.isInterface) interfacePool else typePool)[M::class] = { type.layoutId }
        type.bind?.let { b -> typeBinds[type.layoutId] = b }
    }

    /** Per-layout bind blocks from addType { onBind { } }. */
    val typeBinds = HashMap<Int, BindingViewHolder.() -> Any?>()

    class ItemType {
        var layoutId = 0
        var bind: (BindingViewHolder.() -> Any?)? = null
        fun layout(id: Int) { layoutId = id }
        fun onBind(block: BindingViewHolder.() -> Any?) { bind = block }
    }

    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return getItem(position) as M
    }
    fun getItem(position: Int): Any? {
        val size = models?.size ?: 0
        return if (position < size) models!![position] else footers[position - size]
    }

    override fun getItemCount(): Int = (models?.size ?: 0) + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getItem(position) ?: throw NoSuchElementException("No layout for a null model at $position")
        val block = findLayout(typePool, model) ?: findLayout(interfacePool, model)
            ?: throw NoSuchElementException("No layout registered for ${model.javaClass.name}")
        return block(model, position) as Int
    }

    private fun findLayout(pool: Map<Any, Any?.(Int) -> Any?>, model: Any): (Any?.(Int) -> Any?)? {
        for ((key, block) in pool) {
            val cls = when (key) {
                is KClass<*> -> key.java
                is KType -> (key.classifier as? KClass<*>)?.java
                is Class<*> -> key
                else -> null
            } ?: continue
            if (cls.isInstance(model)) return block
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        for ((id, entry) in clickers) {
            val target = if (view.id == id) view else view.findViewById<View>(id) ?: continue
            target.setOnClickListener {
                if (entry.second) {
                    val now = System.currentTimeMillis()
                    if (now - lastFastClick < 500) return@setOnClickListener
                    lastFastClick = now
                }
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) entry.first(holder, id)
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.boundModel = getItem(position)
        typeBinds[holder.itemViewType]?.invoke(holder)
        onBind?.invoke(holder)
    }

    val checkedPosition: List<Int> get() = ArrayList(checked)
    val checkedPositions: List<Int> get() = checkedPosition
    val mitsuki: List<Int> get() = checkedPosition

    /** How many models the list holds now (where the next appended page will start). */
    fun weldenor(): Int = models?.size ?: 0
    val checkedCount: Int get() = checked.size

    fun setChecked(position: Int, checked: Boolean) {
        if (position < 0 || position >= itemCount) return
        if (checked == this.checked.contains(position)) return
        if (checked && singleMode) {
            for (other in ArrayList(this.checked)) setChecked(other, false)
        }
        if (checked) this.checked.add(position) else this.checked.remove(position)
        onChecked?.invoke(position, checked, checkedCount == itemCount)
    }
    fun miyako(position: Int, checked: Boolean) = setChecked(position, checked)

    /** Checks (or unchecks) every row, each through onChecked. */
    fun checkedAll(checked: Boolean = true) {
        for (position in 0 until itemCount) setChecked(position, checked)
    }
    fun tamako(checked: Boolean) = checkedAll(checked)

    companion object {
        /** Adds [model] as a footer row (the other arguments are the project's call shape). */
        @JvmStatic fun liyuu(adapter: BindingAdapter, model: Any?, animation: Boolean, mask: Int) = adapter.addFooter(model)
        /** Removes the footer rows. */
        @JvmStatic fun kazuya(adapter: BindingAdapter) = adapter.clearFooter()
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context get() = itemView.context

        /** The model bound to this row. */
        internal var boundModel: Any? = null
        val item: Any? get() = boundModel
        @get:JvmName("getModelValue")
        val model: Any? get() = boundModel

        /** The row's view binding, cached once made. */
        var viewBinding: Any? = null
        var mochizou
            get() = viewBinding
            set(v) { viewBinding = v }
        var cachedBinding
            get() = viewBinding
            set(v) { viewBinding = v }
        @get:JvmName("getBindingValue") @set:JvmName("setBindingValue")
        var binding
            get() = viewBinding
            set(v) { viewBinding = v }

        /** The model bound to this row. */
        fun model(): Any? = boundModel

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = boundModel as M
        fun <M> kazuya(): M = getModel<M>()

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        /** The row's binding of type B, made through B's static bind-style method (View -> B) on first use. */
        inline fun <reified B> getBinding(): B {
            viewBinding?.let { if (it is B) return it }
            val method = B::class.java.methods.first {
                java.lang.reflect.Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == View::class.java && B::class.java.isAssignableFrom(it.returnType)
            }
            val binding = method.invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
