/*
 * Holds at most three leading ranks as one outer row.
 */
package g7

import com.dratedor.oversea.comic.model.Recommend

data class RankTop3(val list: List<Recommend>)
