package com.dratedor.oversea.comic.model

/**
 * A comic as the detail, shelf, search and catalogue lists give it. The order of the parameters is
 * fixed by j7.SubmitRankedComics, which builds one from Java with all twenty of them; isNew,
 * isFollow and checked are written by the app after loading.
 */
data class Comic(
    val id: String = "",
    val title: String = "",
    val describe: String = "",
    val hThumb: String = "",
    val vThumb: String = "",
    val categories: List<String> = listOf(),
    val firstChapterId: String = "",
    val author: String = "",
    val newChapter: String = "",
    var isNew: Int = 0,
    var isFollow: Int = 0,
    val lastChapterId: String = "",
    val readChapterId: String = "",
    val updateTime: String = "",
    val isEnd: Int = 0,
    val chapterCount: Int = 0,
    val hot: Int = 0,
    val svip: Int = 0,
    val tags: List<String> = listOf(),
    var checked: Boolean = false
) {
    /**
     * Kotlin's default-argument form, as j7.SubmitRankedComics calls it from Java: a parameter whose
     * bit is set in mask keeps its default.
     */
    constructor(
        id: String?, title: String?, describe: String?, hThumb: String?, vThumb: String?,
        categories: List<String>?, firstChapterId: String?, author: String?, newChapter: String?,
        isNew: Int, isFollow: Int, lastChapterId: String?, readChapterId: String?, updateTime: String?,
        isEnd: Int, chapterCount: Int, hot: Int, svip: Int, tags: List<String>?, checked: Boolean,
        mask: Int, marker: Any?
    ) : this(
        pick(mask, 0, id, ""), pick(mask, 1, title, ""), pick(mask, 2, describe, ""),
        pick(mask, 3, hThumb, ""), pick(mask, 4, vThumb, ""), pick(mask, 5, categories, listOf()),
        pick(mask, 6, firstChapterId, ""), pick(mask, 7, author, ""), pick(mask, 8, newChapter, ""),
        pick(mask, 9, isNew, 0), pick(mask, 10, isFollow, 0), pick(mask, 11, lastChapterId, ""),
        pick(mask, 12, readChapterId, ""), pick(mask, 13, updateTime, ""), pick(mask, 14, isEnd, 0),
        pick(mask, 15, chapterCount, 0), pick(mask, 16, hot, 0), pick(mask, 17, svip, 0),
        pick(mask, 18, tags, listOf()), pick(mask, 19, checked, false)
    )

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> pick(mask: Int, bit: Int, value: T?, default: T): T = if (mask and (1 shl bit) != 0) default else value as T
    }
}
