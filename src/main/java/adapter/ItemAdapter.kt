package adapter

/** The list adapter the merged list callbacks cast their target to (BRV's BindingAdapter). */
typealias ItemAdapter<T> = com.drake.brv.BindingAdapter
