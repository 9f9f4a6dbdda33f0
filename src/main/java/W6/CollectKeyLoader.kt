/*
 * Suspending loader that asks the view model's repository to load by the given key.
 */
package W6

import kotlin.coroutines.Continuation
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel

class CollectKeyLoader(val model: CollectViewModel, val key: String) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = model.repository.loadByKey(key)

    /**
     * The continuation is ignored; this only delegates to the primary constructor.
     */
    constructor(model: CollectViewModel, key: String, completion: Continuation<*>?) : this(model, key)
}
