/*
 * Lazy-value source for the success screen, with the kind fixed per instance. Kinds 0 to 2 look up
 * a view by resource id on each call. Kind 3 reads the userId extra, and every other kind reads
 * userName. These are the extras that FeedbackSuccessNavigator puts on the launching intent.
 */
package B7;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratedor.pay.feedback.FeedbackSuccessActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSuccessLookup extends Lambda<Object> implements Function0<Object> {
    public final FeedbackSuccessActivity activity;
    public final int kind;

    public FeedbackSuccessLookup(FeedbackSuccessActivity feedbackSuccessActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = feedbackSuccessActivity;
    }

    // Lazily supplies the success screen's views or launch extras, selected by kind.
    @Override
    public final Object invoke() {
        // View lookups depend on the content view already being set; before that, findViewById
        // returns null.
        switch (this.kind) {
            case 0:
                return (ImageView) this.activity.findViewById(2131231145);
            case 1:
                return (TextView) this.activity.findViewById(2131231633);
            case 2:
                return (TextView) this.activity.findViewById(2131231636);
            case 3:
                Intent intent = this.activity.getIntent();
                if (intent != null) {
                    return intent.getStringExtra("userId");
                }
                return null;
            // Every kind other than 0 to 3 lands here, including out-of-range ones.
            default:
                Intent intent2 = this.activity.getIntent();
                if (intent2 != null) {
                    return intent2.getStringExtra("userName");
                }
                return null;
        }
    }
}
