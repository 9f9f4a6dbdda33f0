/*
 * Suspending extension that forwards to the view model's vanish collectAll call.
 */
package l7

import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel

suspend fun AccountSecurityViewModel.collectAll() = vanish.collectAll()
