/*
 * Suspending extension that passes one id to the view model's vanish collect call.
 */
package l7

import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel

suspend fun AccountSecurityViewModel.collectById(id: String) = vanish.collect(id)
