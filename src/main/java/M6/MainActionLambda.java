/*
 * Runs one of several MainActivity actions, chosen by the actionId given at construction, as a
 * no-argument function returning Unit.
 */
package M6;

import android.content.Intent;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.ui.home.MainActivity;
import com.dratedor.oversea.comic.ui.vip.VipActivity;

import app.binding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActionLambda extends Lambda<Object> implements Function0<Object> {
    public final int actionId;
    public final MainActivity activity;

    public MainActionLambda(MainActivity mainActivity, int actionId) {
        super(0);
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Case 0 opens VipActivity with the from extra set to homeVipCoupon; cases 1 and 2 both
        // open the market page; any other id, such as 3 or -1, selects the mine item in the
        // navigation view.
        switch (this.actionId) {
            case 0:
                Intent intent = new Intent(this.activity, (Class<?>) VipActivity.class);
                intent.putExtra("from", "homeVipCoupon");
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                MainActivity.openMarketPage(this.activity);
                return Unit.INSTANCE;
            case 2:
                MainActivity.openMarketPage(this.activity);
                return Unit.INSTANCE;
            default:
                ((ActivityMainBinding) this.activity.getBinding()).navView.setSelectedItemId(R.id.menu_nav_mine);
                return Unit.INSTANCE;
        }
    }
}
