package app.vip

import android.app.Activity

/**
 * A floating VIP entry on a screen: the activity it floats over and the "from" it reports. Its click
 * (app.click.ClickDispatcher's last kind) opens VipActivity with that "from".
 */
class VipFloatHolder(@JvmField val activity: Activity, @JvmField val from: String)
