package resources;

import lambdas.FunctionBase;

public final class ResourceFunction extends FunctionBase implements actions.Action2 {
    public final int kind;

    public ResourceFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Number number = (Number) obj2;
        switch (kind) {
            case 0:
                return common.CommonUtils.applyWithId(number, obj, "$this$null", 2131427474);
            case 1:
                return common.CommonUtils.applyWithId(number, obj, "$this$null", 2131427474);
            case 2:
                return common.CommonUtils.applyWithId(number, obj, "$this$null", 2131427475);
            default:
                return common.CommonUtils.applyWithId(number, obj, "$this$null", 2131427475);
        }
    }
}
