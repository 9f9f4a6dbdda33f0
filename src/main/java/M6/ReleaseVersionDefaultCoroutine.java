package M6;

import com.dratedor.oversea.comic.model.ReleaseVersion;
import com.dratedor.oversea.comic.ui.home.MainViewModel;

/**
 * One-argument fallback that sets the release version state to a freshly built ReleaseVersion
 * instead of clearing it.
 */
public final class ReleaseVersionDefaultCoroutine extends g8.shiori implements m8.kazuya_2 {
    public final MainViewModel viewModel;

    public ReleaseVersionDefaultCoroutine(MainViewModel mainViewModel, e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 continuation) {
        return new ReleaseVersionDefaultCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ReleaseVersionDefaultCoroutine) create((e8.tanaka_2) obj)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // A new object is built on each run, so observers get a non-null value rather than null.
        this.viewModel.releaseVersionState.setValue(new ReleaseVersion(0, null, 3, null));
        return c8.miwatasu_2.liyuu;
    }
}
