package l7

import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel

// The received value is ignored; only the emission matters.
suspend fun AccountSecurityViewModel.enableSecurityToggleOnce(value: Any?) {
    // Emits true on every call, exactly as enableSecurityToggle does.
    securityToggle.emit(true)
}
