package o7;

import androidx.recyclerview.widget.RecyclerView;

import com.dratedor.oversea.comic.model.CheckInList;

import helper.SetupHelper;

public final class CheckInItemSetup extends n8.tazusawaru_2 implements m8.tanaka_2 {

    /**
     * Holds no state, so one shared instance serves every call.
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
            scope.shiori.put(n8.chuugoku_2.tamako(CheckInList.CheckInInfo.class), new ComicSetupBlock(2, 2));
        } else {
            scope.weldenor.put(n8.chuugoku_2.tamako(CheckInList.CheckInInfo.class), new ComicSetupBlock(2, 3));
        }
        return c8.miwatasu_2.liyuu;
    }
}
