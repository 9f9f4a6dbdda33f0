package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

class StoreFloatWriter(
    private val key: String,
    private val value: Float
) {
    suspend operator fun invoke() {
        App.instance
        // The store is resolved on each invoke, then FloatPrefWriter applies the value.
        val store = DataStoreSetup.getComicStore(App.instance.context())
        z0_2.tamako(store, FloatPrefWriter(key, value))
    }
}
