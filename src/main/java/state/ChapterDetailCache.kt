package state

import com.dratedor.oversea.comic.model.ChapterDetail

/**
 * The chapters the reader has fetched ("workId|chapterId" keys), kept per account: each entry is
 * stored under the signed-in user's id, so a chapter one account unlocked never reads as unlocked
 * for another.
 */
class ChapterDetailCache : HashMap<String, ChapterDetail>() {
    private fun owned(key: String) = "${AppState.user?.id}|$key"

    override fun get(key: String): ChapterDetail? = super.get(owned(key))

    override fun put(key: String, value: ChapterDetail): ChapterDetail? = super.put(owned(key), value)
}
