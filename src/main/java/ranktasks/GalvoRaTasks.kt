package ranktasks

import androidx.lifecycle.MutableLiveData
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaViewModel
import kotlin.coroutines.Continuation

// The hot leaderboard's request steps: the list goes to composite, which GalvoRaActivity shows.

/** Loads the leaderboard (app.galvora.GalvoRaLoader). */
class GalvoRaLoader(val model: GalvoRaViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = app.galvora.GalvoRaLoader(model).invoke()
}

class LoadChartsAction(val model: GalvoRaViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        (model.compositeData as MutableLiveData<Any?>).value = value
    }
}

/** A failed load shows an empty leaderboard. */
class GalvoRaErrorHandler(val model: GalvoRaViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(e: Exception) {
        (model.compositeData as MutableLiveData<Any?>).value = emptyList<Any>()
    }
}
