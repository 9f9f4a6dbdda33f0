/*
 * Holds loosely typed settings for building a web page container, and separately checks whether an
 * emoji should be replaced. createLayout needs host to be an Activity. It builds a
 * WebContainerLayout and reuses webView if one was set, or else creates a HostWebView. It then
 * stacks the web view, a placeholder ViewStub and, when progressEnabled, a top-aligned progress
 * indicator. The fields are shared by both tasks: code is compared with a code point in
 * shouldReplaceEmoji but used as a height in dp in createLayout, and createLayout stores the
 * indicator in emoji.
 */
package app.webview;

import app.metadata.MetadataTable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.emoji2.text.kaori_2;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class WebCreator {

    public boolean progressEnabled;
    public Object webView;
    public Object host;
    public Object emoji;
    public int color;
    public int state = 0;
    public int code = 0;
    public Object codePoints;

    public boolean shouldReplaceEmoji() {
        MetadataTable metadata = ((kaori_2) emoji).tamako.kazuya();
        // fieldOffset returning 0 means the field is absent, so the byte is read only when an
        // offset exists, relative to the table's position in its buffer.
        int offset = metadata.fieldOffset(6);
        boolean tRtnFlg = offset != 0 && ((ByteBuffer) metadata.buffer).get(offset + metadata.position) != 0;
        if (tRtnFlg) {
            return true;
        }

        if (code == 0xFE0F) {
            return true;
        }

        if (progressEnabled) {
            // With progressEnabled, a missing codePoints array counts as a value not found.
            if (codePoints == null){ return true; }

            // binarySearch requires codePoints to be sorted in ascending order; a negative result
            // means the value from liyuu(0) is absent, which calls for replacement.
            if (Arrays.binarySearch((int[]) codePoints,
                    ((kaori_2) emoji).tamako.liyuu(0)) < 0) {
                return true;
            }
        }
        return false;
    }

    public WebContainerLayout createLayout() {
        final Context context = (Activity) host;
        WebContainerLayout frameLayout = new WebContainerLayout(context, null, -1);

        frameLayout.errorView = null;
        frameLayout.reloadViewId = -1;
        frameLayout.errorLayout = null;
        if (context instanceof Activity) {
            frameLayout.errorLayoutRes = 2131427391;
        } else {
            throw new IllegalArgumentException("WebParentLayout context must be activity or activity sub class .");
        }
        String tag = WebLog.TAG;
        frameLayout.setId(2131231869);
        frameLayout.setBackgroundColor(-1);

        // state records whether the web view was supplied beforehand (3) or created here from host
        // (1).
        if (webView != null) {
            state = 3;
        } else {
            webView = new HostWebView((Activity) host, 0);
            state = 1;
        }

        // -1 is MATCH_PARENT, so the web view fills the container; the ViewStub added after it is
        // drawn above it, since FrameLayout draws children in the order they were added.
        frameLayout.addView((WebView) webView, new FrameLayout.LayoutParams(-1, -1));

        WebView mWebViewTmp = (WebView) this.webView;
        // The layout keeps a web view it already has; this one is assigned only when the slot is
        // empty.
        if (frameLayout.webView == null) {
            frameLayout.webView = mWebViewTmp;
        }

        // 占位用的 ViewStub
        ViewStub mViewStub = new ViewStub(context);
        mViewStub.setId(2131231265);
        frameLayout.addView(mViewStub, new FrameLayout.LayoutParams(-1, -1));

        // 创建进度条
        if (progressEnabled) {
            ProgressIndicatorView baseIndicatorView = new ProgressIndicatorView(context, null, 0);
            baseIndicatorView.targetWidth = 0;
            baseIndicatorView.uniformDuration = 8000;
            baseIndicatorView.decelerateDuration = 450;
            baseIndicatorView.endDuration = 600;
            baseIndicatorView.status = 0;
            baseIndicatorView.progress = 0;
            baseIndicatorView.indicatorHeight = 3;
            baseIndicatorView.updateListener = new IndicatorUpdateListener(0,baseIndicatorView);
            baseIndicatorView.animatorListener = new IndicatorAnimationListener(0,baseIndicatorView);
            baseIndicatorView.paint = new Paint();
            baseIndicatorView.color = Color.parseColor("#1aad19");
            baseIndicatorView.paint.setAntiAlias(true);
            baseIndicatorView.paint.setColor(baseIndicatorView.color);
            baseIndicatorView.paint.setDither(true);
            baseIndicatorView.paint.setStrokeCap(Paint.Cap.SQUARE);
            // Width becomes the screen width in pixels, and height is 3 dp converted to px,
            // rounded by adding 0.5 before truncating: at density 2.75, (int)(8.25 + 0.5) = 8 px.
            baseIndicatorView.targetWidth = context.getResources().getDisplayMetrics().widthPixels;
            baseIndicatorView.indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5F);

            //增加对进度条默认高度配置
            FrameLayout.LayoutParams mProgressParams = null;
            // A positive code overrides the height in dp and also switches the width to
            // WRAP_CONTENT (-2); for example, code 4 at density 2 gives an 8 px tall bar.
            if (this.code > 0) {
                mProgressParams = new FrameLayout.LayoutParams(-2, (int) (this.code * context.getResources().getDisplayMetrics().density + 0.5F));
            } else {
                mProgressParams = new FrameLayout.LayoutParams(-1, baseIndicatorView.indicatorHeight);
            }


            // -1 is treated as no custom colour, so the default parsed above is kept.
            if (color != -1) {
                baseIndicatorView.setColor(color);
            }
            mProgressParams.gravity = Gravity.TOP;
            // The indicator replaces whatever emoji held and is added to the layout hidden.
            emoji = baseIndicatorView;
            frameLayout.addView(baseIndicatorView, mProgressParams);
            baseIndicatorView.setVisibility(View.GONE);
        }
        return frameLayout;

    }

    /**
     * emoji is taken from host, so host must be a kaori_2 here or the cast throws
     * ClassCastException.
     */
    public void reset() {
        color = 1;
        emoji = (kaori_2) host;
        state = 0;
    }
}
