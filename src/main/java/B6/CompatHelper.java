/*
 * Static wrappers that each make one Android framework call: setting a window's display-cutout
 * mode, tagging a notification action with a semantic action, creating or building
 * precomputed-text parameters, and setting a static-layout line-spacing flag.
 */
package B6;

import android.app.Notification;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class CompatHelper {
    public static void useShortEdgesCutout(android.view.WindowManager.LayoutParams lp) {
        // 1 is the platform's short-edges cutout mode, which lets the window extend into a cutout
        // on the short screen edges.
        lp.layoutInDisplayCutoutMode = 1;
    }

    /** The name the pay screens call useShortEdgesCutout by. */
    public static void applyCutoutMode(android.view.WindowManager.LayoutParams lp) {
        useShortEdgesCutout(lp);
    }

    public static void useDefaultCutout(android.view.WindowManager.LayoutParams lp) {
        // 0 is the platform's default cutout mode.
        lp.layoutInDisplayCutoutMode = 0;
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int state) {
        builder.setSemanticAction(state);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }
}
