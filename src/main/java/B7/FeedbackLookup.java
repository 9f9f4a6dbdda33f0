/*
 * One Function0 class serves every lazy value of the feedback screen. Each instance is fixed to
 * one kind when it is built. Its invoke either creates the option adapter, looks up one of the
 * activity's views by resource id, or reads a user extra from the launching intent. Nothing is
 * cached here, so each call repeats the work.
 */
package B7;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratedor.pay.feedback.FeedbackActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackLookup extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackLookup(FeedbackActivity feedbackActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = feedbackActivity;
    }

    // Lazily supplies the feedback screen's adapter, views or launch extras, selected by kind.
    @Override
    public final Object invoke() {
        // Kinds 1 to 7 call findViewById on every invocation, so they must run after the activity
        // has set its content view, or they yield null.
        switch (this.kind) {
            case 0:
                return new FeedbackOptionAdapter(this.activity);
            case 1:
                return (EditText) this.activity.findViewById(2131231021);
            case 2:
                return (ImageView) this.activity.findViewById(2131231145);
            case 3:
                return (RecyclerView) this.activity.findViewById(2131231426);
            case 4:
                return (TextView) this.activity.findViewById(2131231631);
            case 5:
                return (TextView) this.activity.findViewById(2131231632);
            case 6:
                return (TextView) this.activity.findViewById(2131231634);
            case 7:
                return (TextView) this.activity.findViewById(2131231773);
            case 8:
                Intent intent = this.activity.getIntent();
                // If there is no launching intent, the extra is treated as absent and null is
                // returned.
                if (intent != null) {
                    return intent.getStringExtra("userId");
                }
                return null;
            // Any kind outside 0 to 8 falls here and reads userName, so an unexpected kind still
            // returns a value and does not throw.
            default:
                Intent intent2 = this.activity.getIntent();
                if (intent2 != null) {
                    return intent2.getStringExtra("userName");
                }
                return null;
        }
    }
}
