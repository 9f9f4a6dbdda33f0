package app.galvora

import app.util.ArgumentChecks
import com.dratedor.oversea.comic.R

/**
 * The leaderboard list's model-type -> item-layout block: every GalvoRaComic row is
 * item_galvo_ra_comic. kind is the pool slot the caller registers it in.
 */
class GalvoRaLayoutProvider(val arity: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(model: Any?, position: Any?): Any? =
        ArgumentChecks.checkArgument(position as Number, model, "\$this\$null", R.layout.item_galvo_ra_comic)
}
