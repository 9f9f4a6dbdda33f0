/*
 * Read-only record of four nullable strings, any of which may be null.
 */
package com.dratedor.oversea.comic.model

data class IPLocation(
    val url: String?,
    val country: String?,
    val prov: String?,
    val city: String?
)
