package O6

// The home tab's callbacks under the other names its files call them by.

/** The page's LiveData observers (kinds 0-5) and its row binder (kind 6): HomeUpdateLambda. */
typealias HomeObservers = HomeUpdateLambda
typealias HomeFragmentLambda = HomeUpdateLambda

/** The list setup (kind 9), row clicks (kinds 1-8) and the coupon countdown's end (kind 0): HomeClickLambda. */
typealias HomeActions = HomeClickLambda
typealias ItemClickListener = HomeClickLambda

/** The row layouts of the home list, by kind: ResourceIdResolver. */
typealias HomeItemLambda = ResourceIdResolver
