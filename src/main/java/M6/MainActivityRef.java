/*
 * Wraps a MainActivity so it can be passed as g4.mio_2 or g4.shiori; it declares no methods
 * itself.
 */
package M6;

import com.dratedor.oversea.comic.ui.home.MainActivity;

public final class MainActivityRef implements g4.mio_2, g4.shiori {
    public final MainActivity activity;

    public MainActivityRef(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
