/*
 * Suspends while it fetches the rank list through the view model's repository, and returns the
 * result untyped.
 */
package app.galvora

import com.dratedor.oversea.comic.ui.read.rank.GalvoRaViewModel

class GalvoRaLoader(val model: GalvoRaViewModel) {

    suspend operator fun invoke(): Any? {
        return model.repository.galvoRaList()
    }
}
