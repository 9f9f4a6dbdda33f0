package M6;

import com.dratedor.oversea.comic.model.ReleaseVersion;
import com.dratedor.oversea.comic.ui.home.MainViewModel;

/**
 * Two-argument coroutine body that publishes a received ReleaseVersion to the view model.
 */
public final class ReleaseVersionCoroutine extends g8.shiori implements m8.tanaka_2 {
    public Object L$0;
    public final MainViewModel viewModel;

    public ReleaseVersionCoroutine(MainViewModel mainViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        ReleaseVersionCoroutine releaseVersionCoroutine = new ReleaseVersionCoroutine(this.viewModel, continuation);
        // The value is kept in L$0 so invokeSuspend can read it after create.
        releaseVersionCoroutine.L$0 = obj;
        return releaseVersionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a ReleaseVersion, or the cast fails.
        return ((ReleaseVersionCoroutine) create((ReleaseVersion) obj, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        ReleaseVersion releaseVersion = (ReleaseVersion) this.L$0;
        // A null release version is published as is.
        this.viewModel.releaseVersionState.setValue(releaseVersion);
        return c8.miwatasu_2.liyuu;
    }
}
