/*
 * Holds twelve Object fields that the no-arg constructor fills with fresh l4 objects, and turns
 * them into either a J4.rushiya_2 through build or an l4.mio_2 through toEventDatabase. build
 * first checks six of the fields for null and throws IllegalStateException listing them; the other
 * six are not checked. getRoot hands back the generator field through kakusu, cast to
 * ShapeConstraintLayout.
 */
package app.binding;

import android.view.View;

import com.hjq.shape.layout.ShapeConstraintLayout;
import androidx.viewbinding.ViewBinding;

// 既可承载形状的角与边参数，也可承载会话报告字段的构建类
public final class ReportBuilder implements ViewBinding {
    public Object generator;
    public Object identifier;
    public Object version;
    public Object startedAt;
    public Object timestamp;
    public Object crashed;
    public Object app;
    public Object threads;
    public Object log;
    public Object ndk;
    public Object binaries;
    public Object generatorType;

    /**
     * Each field gets its own new object, so after this no field is null, and build's check only
     * fails once a caller sets one to null.
     */
    public ReportBuilder() {
        this.generator = new l4.shiori();
        this.identifier = new l4.shiori();
        this.version = new l4.shiori();
        this.startedAt = new l4.shiori();
        this.timestamp = new l4.liyuu_2(0.0F);
        this.crashed = new l4.liyuu_2(0.0F);
        this.app = new l4.liyuu_2(0.0F);
        this.threads = new l4.liyuu_2(0.0F);
        this.log = new l4.tanaka_2(0);
        this.ndk = new l4.tanaka_2(0);
        this.binaries = new l4.tanaka_2(0);
        this.generatorType = new l4.tanaka_2(0);
    }

    @Override
    public View getRoot() {
        return kakusu();
    }

    public View kakusu() {
        return (ShapeConstraintLayout) this.generator;
    }

    public J4.rushiya_2 build() {
        // missing collects a leading space and a name for each null required field. With
        // identifier and app null, for example, the message is "Missing required properties:
        // identifier app".
        String missing;
        if (this.generator == null) {
            missing = " generator";
        } else {
            missing = "";
        }

        if (this.identifier == null) {
            missing = missing + " identifier";
        }

        if (this.startedAt == null) {
            missing = missing + " startedAt";
        }

        if (this.crashed == null) {
            missing = missing + " crashed";
        }

        if (this.app == null) {
            missing = missing + " app";
        }

        if (this.generatorType == null) {
            missing = missing + " generatorType";
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        } else {
            // Each field is cast to the matching constructor parameter type, so every field must
            // by now hold that type or a ClassCastException is thrown here.
            return new J4.rushiya_2(
                    (String) this.generator,
                    (String) this.identifier,
                    (String) this.version,
                    (Long) this.startedAt,
                    (Long) this.timestamp,
                    (Boolean) this.crashed,
                    (J4.w_2) this.app,
                    (J4.J_2) this.threads,
                    (J4.I_2) this.log,
                    (J4.x_2) this.ndk,
                    (J4.M_2) this.binaries,
                    (Integer) this.generatorType
            );
        }
    }

    // 仅做类型判断，没有其他作用
    public static void classify(P8.sakura_2 value) {
        if (value instanceof l4.shiori) {
            return;
        }
        boolean otherKind = value instanceof l4.mochizou_2;
    }

    public l4.mio_2 toEventDatabase() {
        // Copies every field into the new l4.mio_2 under that class's own field names. The casts
        // require the first four fields to be P8.sakura_2, the next four l4.kazuya_2 and the last
        // four l4.tanaka_2.
        l4.mio_2 databaseInfo = new l4.mio_2(0);
        databaseInfo.liyuu = (P8.sakura_2) this.generator;
        databaseInfo.tamako = (P8.sakura_2) this.identifier;
        databaseInfo.kazuya = (P8.sakura_2) this.version;
        databaseInfo.mochizou = (P8.sakura_2) this.startedAt;
        databaseInfo.tanaka = (l4.kazuya_2) this.timestamp;
        databaseInfo.midori = (l4.kazuya_2) this.crashed;
        databaseInfo.kana = (l4.kazuya_2) this.app;
        databaseInfo.weldenor = (l4.kazuya_2) this.threads;
        databaseInfo.shiori = (l4.tanaka_2) this.log;
        databaseInfo.mio = (l4.tanaka_2) this.ndk;
        databaseInfo.yuu = (l4.tanaka_2) this.binaries;
        databaseInfo.sakura = (l4.tanaka_2) this.generatorType;
        return databaseInfo;
    }

    /**
     * Leaves all twelve fields null, so build would list all six required names unless they are
     * set first.
     */
    public ReportBuilder(int unused) {}
}
