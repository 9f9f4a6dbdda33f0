package livpay

import brareza.bridge.WebDataSupplier

/** What a pay page shows, read from the pay in progress: its title and the link it loads. */
object LivPayArgs {
    @JvmField
    val TITLE: () -> Any? = WebDataSupplier.nameSupplier

    @JvmField
    val URL: () -> Any? = WebDataSupplier.urlSupplier
}
