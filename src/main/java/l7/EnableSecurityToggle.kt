/*
 * Suspending extension that emits true into the view model's securityToggle.
 */
package l7

import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel

suspend fun AccountSecurityViewModel.enableSecurityToggle() {
    securityToggle.emit(true)
}
