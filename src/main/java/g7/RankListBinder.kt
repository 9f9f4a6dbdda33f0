/*
 * Lays out the ranking screen as sectioned rows and binds each row. Kind 0 takes a
 * List<Recommend>, finishes the refresh, splits off the first three and passes a header, RankTop3,
 * a header and RankList to rvRankList through the RankBindingSetup kind 4 setup. Any other kind
 * binds one outer row by its runtime type, passing each wrapper's list to a nested RecyclerView
 * set up by RankBindingSetup kind 1 or 3. RankBindingSetup kind 4 installs kind 1 of this class
 * for the outer rows.
 */
package g7

import com.drake.brv.utils.RecyclerUtils as kana_2
import android.view.View
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.ItemDividerTextBinding
import com.dratedor.oversea.comic.databinding.ItemRvRankListBinding
import com.dratedor.oversea.comic.databinding.ItemRvRankTop3Binding
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import app.common.getStringOrEmpty

class RankListBinder(private val activity: RankingActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<Recommend>
                // Split at index 3: five ranks give 3 top and 2 others; two ranks all go to top3
                // with an empty rankList.
                val top3List = if (list.size > 3) list.subList(0, 3) else list
                val rankList = if (list.size > 3) list.subList(3, list.size) else emptyList()
                // All four rows exist even for an empty list, each header above its section.
                val mergeList = listOf(
                    getStringOrEmpty(R.string.topthree),
                    RankTop3(top3List),
                    getStringOrEmpty(R.string.otherrank),
                    RankList(rankList)
                )
                val binding = activity.binding
                binding.refreshLayout.finishRefresh()
                kana_2.e(binding.rvRankList, RankBindingSetup(activity, 4)).yukari(mergeList)
                // Tested on the input list, since mergeList always has four entries.
                if (list.isEmpty()) {
                    StateLayout.weldenor(binding.stateLayout)
                } else {
                    StateLayout.kana(binding.stateLayout)
                }
            }
            else -> {
                value as kazuya_2
                // Read as Any? since the outer adapter mixes three types; an item of any other
                // type is left unbound.
                val any = value.kazuya<Any?>()
                // Each view binding is created once through its static "bind" method and cached on the holder
                when (any) {
                    is RankTop3 -> {
                        val binding = value.mochizou as ItemRvRankTop3Binding?
                            ?: (ItemRvRankTop3Binding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, value.itemView) as ItemRvRankTop3Binding).also { value.mochizou = it }
                        kana_2.e(binding.rvTop3, RankBindingSetup(activity, 1)).yukari(value.kazuya<RankTop3>().list)
                    }
                    is RankList -> {
                        val binding = value.mochizou as ItemRvRankListBinding?
                            ?: (ItemRvRankListBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, value.itemView) as ItemRvRankListBinding).also { value.mochizou = it }
                        // Kind 3 numbers these rows from 4, following the nested top-three list
                        // from kind 1.
                        kana_2.e(binding.rvRankList, RankBindingSetup(activity, 3)).yukari(value.kazuya<RankList>().list)
                    }
                    is String -> {
                        val binding = value.mochizou as ItemDividerTextBinding?
                            ?: (ItemDividerTextBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, value.itemView) as ItemDividerTextBinding).also { value.mochizou = it }
                        binding.textView.text = any
                    }
                }
            }
        }
    }
}
