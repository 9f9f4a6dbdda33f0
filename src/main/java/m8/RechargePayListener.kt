package m8

import com.dratedor.oversea.comic.model.FirstGoldRecharge

/** Called with the first-recharge offer when its pay button is tapped. */
typealias RechargePayListener = (FirstGoldRecharge?) -> Any?
