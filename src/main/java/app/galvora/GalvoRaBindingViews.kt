package app.galvora

import android.view.View
import com.dratedor.oversea.comic.databinding.ActivityReadRankBinding

/**
 * The leaderboard toolbar's background view (id 2131231846): the layout must hold it (the binding
 * checks for it) but the binding does not keep it, so it is looked up from the root.
 */
val ActivityReadRankBinding.toolbarBackground: View get() = root.findViewById(2131231846)
