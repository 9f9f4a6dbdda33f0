/*
 * Two-argument composable lambda for the account security activity, whose id picks the content it
 * renders. Id 0 draws AccountSecurityScreen with the activity's view model and two
 * ContentSetupBlock instances numbered 0 and 1. Every other id calls nihonn.kana_2.liyuu with a
 * composable that sakura_2.tanaka builds around a new id 0 instance, so it wraps the id 0 content.
 * Both branches skip their work under the same condition and always return Unit.
 */
package l7;

import P8.sakura_2;

import U1.AppUtilsKt;

import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity;
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel;

import rushiya.kakusu_2;
import rushiya.meihaku_2;
import rushiya.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecurityLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke: 0 renders the screen, and any other value renders the wrapper.
     */
    public final int id;
    public final AccountSecurityActivity activity;

    public SecurityLambda(AccountSecurityActivity activity, int lambdaId) {
        super(2);
        this.id = lambdaId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        switch (this.id) {
            case 0: {
                kakusu_2 composer = (kakusu_2) composerArg;
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((((Number) changedFlags).intValue() & 0xb) == 2 && composer.kakusu()) {
                    composer.g();
                    break;
                }
                p_2 marker = meihaku_2.liyuu;
                AppUtilsKt.AccountSecurityScreen(
                        (AccountSecurityViewModel) this.activity.viewModelLazy.getValue(),
                        new ContentSetupBlock(this.activity, 0),
                        new ContentSetupBlock(this.activity, 1),
                        composer,
                        8);
                break;
            }
            default: {
                kakusu_2 composer = (kakusu_2) composerArg;
                // Uses the same skip rule as the id 0 branch.
                if ((((Number) changedFlags).intValue() & 0xb) == 2 && composer.kakusu()) {
                    composer.g();
                    break;
                }
                p_2 marker = meihaku_2.liyuu;
                // The inner SecurityLambda is built on this activity, so both levels use the same
                // view model.
                nihonn.kana_2.liyuu(
                        null,
                        null,
                        null,
                        sakura_2.tanaka(composer, -1343625065, new SecurityLambda(this.activity, 0)),
                        composer, 3072, 7);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
