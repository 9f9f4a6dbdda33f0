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
)
