/*
 * Status header that changes its label text and arrow as a status changes. weldenor maps the new
 * status ordinal to a text and an arrow rotation. tamako switches disabled mode. shiori ends the
 * progress indicator and shows a checked or unchecked text. While disabled is set, status changes
 * are ignored and shiori leaves the text alone.
 */
package app.ui.status;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import k6.tamako_2;

import p6.mochizou_2;

import ranks.kazuya_2;

public final class StatusView extends tamako_2 implements p6.tamako_2 {
    public String checkedText;
    public String collapsedText;
    public String disabledText;
    public String emptyText;
    public String errorText;
    public String expandedText;
    public boolean disabled;
    public String uncheckedText;

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void weldenor(mochizou_2 token, q6.tamako_2 oldStatus, q6.tamako_2 newStatus) {
        View arrowView = tazusawaru;
        // While disabled, the text set by tamako stays in place.
        if (disabled) {
            return;
        }
        float rot;
        // Ordinals 0 and 2 both show expandedText with the arrow turned to 180 degrees, but only 0
        // forces the arrow visible. Ordinal 6 turns the arrow back to 0.
        switch (newStatus.ordinal()) {
            case 0:
                arrowView.setVisibility(View.VISIBLE);
                lemon.setText(expandedText);
                rot = 180f;
                break;
            case 2:
                lemon.setText(expandedText);
                rot = 180f;
                break;
            case 6:
                lemon.setText(collapsedText);
                rot = 0f;
                break;
            // The emptyText and errorText cases hide the arrow and return before the rotation
            // below, so the arrow keeps its last angle.
            case 10:
            case 12:
                arrowView.setVisibility(View.GONE);
                lemon.setText(emptyText);
                return;
            case 11:
                lemon.setText(errorText);
                arrowView.setVisibility(View.GONE);
                return;
            // Any other ordinal changes nothing.
            default:
                return;
        }
        arrowView.animate().rotation(rot);
    }

    @Override
    public final boolean tamako(boolean disabled) {
        // Only a real change updates the view; passing the current value still returns true.
        if (this.disabled != disabled) {
            this.disabled = disabled;
            View arrowView = tazusawaru;
            int visibility;
            String text;
            if (disabled) {
                text = disabledText;
                visibility = View.GONE;
            } else {
                // Leaving disabled mode always shows expandedText, whatever status was last shown.
                text = expandedText;
                visibility = View.VISIBLE;
            }

            lemon.setText(text);
            arrowView.setVisibility(visibility);
        }

        return true;
    }

    @Override
    public final int shiori(mochizou_2 token, boolean result) {
        ImageView progressView = tsugeru;
        Drawable drawable = progressView.getDrawable();

        // An animated drawable is stopped; any other drawable has its rotation reset at once, with
        // zero duration.
        if (drawable instanceof Animatable) {
            if (((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).stop();
            }
        } else {
            progressView.animate().rotation(0F).setDuration((long) 0F);
        }

        progressView.setVisibility(View.GONE);
        // A disabled view returns 0 and keeps the disabled text; otherwise the result flag picks
        // the text and amerika is returned.
        if (disabled) {
            return 0;
        } else {
            lemon.setText(result ? checkedText : uncheckedText);
            return amerika;
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colors reach the superclass only when misuzu is kazuya_2.tanaka; otherwise the call is
        // ignored.
        if (misuzu == kazuya_2.tanaka) {
            super.setPrimaryColors(colors);
        }
    }
}
