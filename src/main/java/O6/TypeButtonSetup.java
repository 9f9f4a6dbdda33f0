package O6;

import androidx.recyclerview.widget.RecyclerView;

import com.dratedor.oversea.comic.model.adapter.home.TypeButton;

import java.util.Map;

import outline.ParameterChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Two-argument callback; arity 2 matches invoke's receiver and view parameters, and the class
 * keeps no state, so the shared instance serves every call.
 */
public final class TypeButtonSetup extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final TypeButtonSetup instance = new TypeButtonSetup(2);

    public TypeButtonSetup(int arity) {
        super(arity);
    }

    // Registers the layout for TypeButton.Button in one of the adapter's two type pools
    @Override
    public final Object invoke(Object receiver, Object view) {
        Map typePool;
        kotlin.reflect.KClass typeKey;
        LayoutIdResolver layout;
        com.drake.brv.BindingAdapter adapter = (com.drake.brv.BindingAdapter) receiver;
        RecyclerView recyclerView = (RecyclerView) view;
        // The type check picks the pool: a match puts index 9 into shiori, otherwise index 10 goes
        // into weldenor, both keyed by TypeButton.Button.
        if (ParameterChecks.checkParamsAndTestType(adapter, "$this$setup", recyclerView, "it", TypeButton.Button.class)) {
            typePool = adapter.shiori;
            typeKey = Reflection.getOrCreateKotlinClass(TypeButton.Button.class);
            layout = new LayoutIdResolver(2, 9);
        } else {
            typePool = adapter.weldenor;
            typeKey = Reflection.getOrCreateKotlinClass(TypeButton.Button.class);
            layout = new LayoutIdResolver(2, 10);
        }
        // Map.put replaces any layout already registered under this key in the chosen pool.
        typePool.put(typeKey, layout);
        return Unit.INSTANCE;
    }
}
