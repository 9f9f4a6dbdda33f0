package O6

/** The parameter keys of the home screen's page-show events (the second coupon dialog's). */
internal object Param {
    const val PAGE = "page"
    const val TYPE = "type"
}
