/*
 * Holds the ranks after the top three as one outer row.
 */
package g7

import com.dratedor.oversea.comic.model.Recommend

data class RankList(val list: List<Recommend>)
