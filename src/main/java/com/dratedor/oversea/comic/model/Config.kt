/*
 * Gson-mapped settings record; since every field has a default, absent JSON keys keep them, and
 * two fields read renamed keys.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

data class Config(
    var adStatus: Int = 0,
    var weekVip: Boolean = false,
    var version: Version? = null,
    var welfare: Int = 0,
    var taskCenterSwitch: Int = 0,
    var coupon: Int = 0,
    @SerializedName("onlineCustomer")
    var contactUrl: String? = null,
    @SerializedName("ipRegular")
    var ip: IPLocation? = null
)
