/*
 * Holds one comic chapter as parsed from JSON by Gson; most properties use their JSON key as their
 * own name, while @SerializedName maps isvip, addtime and updatetime onto camelCase properties.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * can call so that any JSON key absent from the input keeps the default shown here.
 */
data class Chapter(
    var id: String? = null,
    var book_id: String? = null,
    var volume_id: Int = 0,
    var idx: Int = 0,
    var title: String? = null,
    var chapter_thumb: String? = null,
    @SerializedName("isvip")
    var isVip: Int = 0,
    var price: Int = 0,
    @SerializedName("addtime")
    var addTime: Long = 0,
    @SerializedName("updatetime")
    var updateTime: Long = 0,
    var check_status: Int = 0,
    var is_buy: Int = 0,
    var view: Int = 0,
    var status: Int = 0,
    var chapter_status: Int = 0,
    var del_time: String? = null,
    var chapter_id: String? = null,
    var work_id: String? = null,
    var thumb: String? = null,
    var sum: Int = 0,
    var create_date: Long = 0,
    var is_read: Int = 0,
    var is_new: Int = 0,
    var checked: Boolean = false,
    val svip: Int = 0,
)
