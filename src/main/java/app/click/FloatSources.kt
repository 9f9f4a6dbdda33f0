package app.click

import floatview.VipFloatView

/** The source name the VIP float hands to the VIP page (as its own tap does: "vipUpFloat"). */
val VipFloatView.from: String get() = "vipUpFloat"
