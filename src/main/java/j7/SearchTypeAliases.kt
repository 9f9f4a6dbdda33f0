package j7

/** The search lists' model-type -> item-layout block, under the name SearchItemHandler uses. */
typealias TypePoolEntry = IdLookupFunction

/** The search lists' row binders, under the name SearchItemHandler uses. */
typealias Binders = ItemBinders
