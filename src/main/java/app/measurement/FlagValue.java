/*
 * Exposes 24 fixed flag values through ValueProvider. Each shared instance stores an index, and
 * getValue switches on it to read one static field from a class in
 * com.google.android.gms.internal.measurement. Most branches first read FlagRegistry.flags, then
 * fetch a holder object, cast it and call getClass on it, and finally read and unbox a field.
 * Results come back as Boolean, int, String or long depending on the branch, so callers must know
 * which index yields which type. isMainThread is a separate static helper about the calling
 * thread.
 */
package app.measurement;

import android.os.Looper;

import com.google.android.gms.internal.measurement.A2_2;
import com.google.android.gms.internal.measurement.B2_2;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.C2_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.G2_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H2_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.I2_2;
import com.google.android.gms.internal.measurement.J2_2;
import com.google.android.gms.internal.measurement.L2_2;
import com.google.android.gms.internal.measurement.P2_2;
import com.google.android.gms.internal.measurement.Q2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.U2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.o2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3_2;

import java.util.List;

public final class FlagValue implements ValueProvider {
    /**
     * Shared instances for indices 0 through 23. The index never changes after construction, so
     * one object per index is enough.
     */
    public static final FlagValue flag0 = new FlagValue(0);
    public static final FlagValue flag1 = new FlagValue(1);
    public static final FlagValue flag2 = new FlagValue(2);
    public static final FlagValue flag3 = new FlagValue(3);
    public static final FlagValue flag4 = new FlagValue(4);
    public static final FlagValue flag5 = new FlagValue(5);
    public static final FlagValue flag6 = new FlagValue(6);
    public static final FlagValue flag7 = new FlagValue(7);
    public static final FlagValue flag8 = new FlagValue(8);
    public static final FlagValue flag9 = new FlagValue(9);
    public static final FlagValue flag10 = new FlagValue(10);
    public static final FlagValue flag11 = new FlagValue(11);
    public static final FlagValue flag12 = new FlagValue(12);
    public static final FlagValue flag13 = new FlagValue(13);
    public static final FlagValue flag14 = new FlagValue(14);
    public static final FlagValue flag15 = new FlagValue(15);
    public static final FlagValue flag16 = new FlagValue(16);
    public static final FlagValue flag17 = new FlagValue(17);
    public static final FlagValue flag18 = new FlagValue(18);
    public static final FlagValue flag19 = new FlagValue(19);
    public static final FlagValue flag20 = new FlagValue(20);
    public static final FlagValue flag21 = new FlagValue(21);
    public static final FlagValue flag22 = new FlagValue(22);
    public static final FlagValue flag23 = new FlagValue(23);
    /**
     * Selects the branch in getValue. Index 23 and any value outside 0 to 22 reach the default
     * branch.
     */
    public final int index;

    /**
     * The constructor is public, so instances with other indices can be made outside the
     * constants; such indices behave like 23.
     */
    public FlagValue(int i) {
        this.index = i;
    }

    /**
     * True only when the calling thread's Looper is the main Looper. A thread without a Looper
     * gets null from myLooper, so it returns false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Every branch follows one pattern. The getClass call on the fetched holder throws
     * NullPointerException if the holder is null, and the casts throw ClassCastException if the
     * holder or the read value has another type.
     */
    @Override
    public Object getValue() {
        // Reading FlagRegistry.flags makes sure the registry class is initialized first.
        switch (index) {
            // Branches 0, 1, 2, 4, 5, 7 to 14, 16, 18 and 19 return a Boolean.
            case 0: {
                List flags = FlagRegistry.flags;
                ((R2_2) (Q2) P2_2.misuzu.kaori.liyuu()).getClass();
                // The Boolean is unboxed and then boxed again as the Object result, so a null
                // field throws NullPointerException here.
                return ((Boolean) R2_2.liyuu.tamako()).booleanValue();
            }
            case 1: {
                List flags = FlagRegistry.flags;
                ((y3_2) (x3) w3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) y3_2.liyuu.tamako()).booleanValue();
            }
            case 2: {
                // Branches 2 and 4 fetch the same holder but read two different fields of H3_2.
                // Branches 8 and 9, and branches 12 and 13, pair up the same way.
                List flags = FlagRegistry.flags;
                ((H3_2) (G3_2) F3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) H3_2.liyuu.tamako()).booleanValue();
            }
            // Branches 3, 6, 15, 17, 20 and 21 read different Long fields of q2_2 and narrow each
            // to int. Branch 22 and the default read that class as a String and as a full long.
            case 3: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                // Narrowing keeps only the low 32 bits. For example, a stored 4294967301 comes
                // back as 5.
                return (int) ((Long) q2_2.buds.tamako()).longValue();
            }
            case 4: {
                List flags = FlagRegistry.flags;
                ((H3_2) (G3_2) F3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) H3_2.tamako.tamako()).booleanValue();
            }
            case 5: {
                List flags = FlagRegistry.flags;
                ((U2_2) (T2_2) S2_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) U2_2.liyuu.tamako()).booleanValue();
            }
            case 6: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                return (int) ((Long) q2_2.annzuno.tamako()).longValue();
            }
            case 7: {
                List flags = FlagRegistry.flags;
                ((L2_2) J2_2.misuzu.liyuu()).getClass();
                return ((Boolean) L2_2.liyuu.tamako()).booleanValue();
            }
            case 8: {
                List flags = FlagRegistry.flags;
                ((X2_2) (W2_2) V2_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) X2_2.liyuu.tamako()).booleanValue();
            }
            case 9: {
                List flags = FlagRegistry.flags;
                ((X2_2) (W2_2) V2_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) X2_2.tamako.tamako()).booleanValue();
            }
            case 10: {
                List flags = FlagRegistry.flags;
                ((v3_2) (u3) t3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) v3_2.liyuu.tamako()).booleanValue();
            }
            case 11: {
                List flags = FlagRegistry.flags;
                ((p3_2) (o3_2) n3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) p3_2.liyuu.tamako()).booleanValue();
            }
            // Unlike the other branches, branches 12, 13, 14, 16 and 19 do not read
            // FlagRegistry.flags before fetching their holder.
            case 12: {
                ((g3_2) (f3_2) e3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) g3_2.liyuu.tamako()).booleanValue();
            }
            case 13: {
                ((g3_2) (f3_2) e3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) g3_2.tamako.tamako()).booleanValue();
            }
            case 14: {
                ((I2_2) (H2_2) G2_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) I2_2.liyuu.tamako()).booleanValue();
            }
            case 15: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                return (int) ((Long) q2_2.hanabira.tamako()).longValue();
            }
            case 16: {
                ((E3_2) (D3_2) C3_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) E3_2.liyuu.tamako()).booleanValue();
            }
            case 17: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                return (int) ((Long) q2_2.shiori.tamako()).longValue();
            }
            case 18: {
                List flags = FlagRegistry.flags;
                ((B3_2) z3_2.misuzu.liyuu()).getClass();
                return ((Boolean) B3_2.mochizou.tamako()).booleanValue();
            }
            case 19: {
                ((C2_2) (B2_2) A2_2.misuzu.kaori.liyuu()).getClass();
                return ((Boolean) C2_2.liyuu.tamako()).booleanValue();
            }
            case 20: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                return (int) ((Long) q2_2.meihaku.tamako()).longValue();
            }
            case 21: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                return (int) ((Long) q2_2.yurupa.tamako()).longValue();
            }
            case 22: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                // The value is returned as is, so a null field yields null rather than an
                // exception.
                return (String) q2_2.b.tamako();
            }
            default: {
                List flags = FlagRegistry.flags;
                ((q2_2) o2.misuzu.liyuu()).getClass();
                // This is the only branch that keeps the full 64-bit value; it is returned boxed
                // as a Long.
                return ((Long) q2_2.tsuusetsu.tamako()).longValue();
            }
        }
    }
}
