/*
 * Registers a ComicSetupBlock for CheckInInfo items on a BindingAdapter, into its shiori or its
 * weldenor field depending on what SetupHelper.matchesSetup returns. The two arguments are cast to
 * BindingAdapter and RecyclerView, so other types throw ClassCastException.
 */
package o7;

import androidx.recyclerview.widget.RecyclerView;

import com.dratedor.oversea.comic.model.CheckInList;

import helper.SetupHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CheckInItemSetup extends Lambda<Object> implements Function2<Object, Object, Object> {

    /**
     * The lambda holds no state, so one shared instance serves every call; 2 is its arity.
     */
    public static final CheckInItemSetup INSTANCE = new CheckInItemSetup(2);

    public CheckInItemSetup(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object setupScope, Object recyclerView) {
        com.drake.brv.BindingAdapter scope = (com.drake.brv.BindingAdapter) setupScope;
        // A match registers ComicSetupBlock(2, 2) for CheckInInfo in shiori. Otherwise
        // ComicSetupBlock(2, 3) goes into weldenor under the same key.
        if (SetupHelper.matchesSetup(scope, "$this$setup", (RecyclerView) recyclerView, "it", CheckInList.CheckInInfo.class)) {
            scope.shiori.put(Reflection.getOrCreateKotlinClass(CheckInList.CheckInInfo.class), new ComicSetupBlock(2, 2));
        } else {
            scope.weldenor.put(Reflection.getOrCreateKotlinClass(CheckInList.CheckInInfo.class), new ComicSetupBlock(2, 3));
        }
        return Unit.INSTANCE;
    }
}
