package O6

import android.widget.ImageView
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import java.util.WeakHashMap

// Coil's image request calls under the build-time names the home item binders use.

private val requestData = WeakHashMap<ImageRequest.Builder, Any?>()

/** The data (URL or resource) the request loads. */
var ImageRequest.Builder.kazuya: Any?
    get() = requestData[this]
    set(value) {
        requestData[this] = value
        data(value)
    }

/** Loads into [view]. */
fun ImageRequest.Builder.tanaka(view: ImageView): ImageRequest.Builder = target(view)

/** Shows drawable [resId] while loading. */
fun ImageRequest.Builder.mochizou(resId: Int): ImageRequest.Builder = placeholder(resId)

/** Shows drawable [resId] when loading fails. */
fun ImageRequest.Builder.kazuya(resId: Int): ImageRequest.Builder = error(resId)

/** Fades the image in. */
fun ImageRequest.Builder.tamako(): ImageRequest.Builder = crossfade(true)

/** The data the request loads, under the name W6's recommend binder sets. */
var ImageRequest.Builder.data: Any?
    get() = kazuya
    set(value) {
        kazuya = value
    }

/** Fades the image in (W6's recommend binder's name for [tamako]). */
fun ImageRequest.Builder.prepare(): ImageRequest.Builder = crossfade(true)

/** The request. */
fun ImageRequest.Builder.liyuu(): ImageRequest = build()

/** Starts loading [request]. */
fun ImageLoader.tamako(request: ImageRequest): Disposable = enqueue(request)
