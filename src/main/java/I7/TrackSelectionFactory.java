/*
 * One class serves two unrelated callbacks through three shared fields, whose meaning depends on
 * the constructor used. As a task continuation, then treats target as a Context and payload as an
 * Intent. As an ExoPlayer track-info factory, create treats them as a DefaultTrackSelector and its
 * Parameters and passes flag on to DefaultTrackSelector.midori.
 */
package I7;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import platform.PlatformCheck;

import runners.InlineRunner;

import services.ServiceBinder;

import settings.PagerSettings;

import tasks.TaskContinuation;
import tasks.TaskResult;

public final class TrackSelectionFactory implements DefaultTrackSelector.TrackInfo.Factory, TaskContinuation {
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public TrackSelectionFactory(BannerViewPager pager, PagerSettings settings) {
        this.target = pager;
        this.payload = settings;
        this.flag = false;
    }

    public TrackSelectionFactory(Object obj, Object obj2, boolean z) {
        this.target = obj;
        this.payload = obj2;
        this.flag = z;
    }

    @Override
    public Object then(TaskResult taskResult) {
        // A 402 result is retried through the bound service.
        if (PlatformCheck.isSupported() && ((Integer) taskResult.result()).intValue() == 402) {
            taskResult = ServiceBinder.bind((Context) this.target, (Intent) this.payload, this.flag)
                    .continueWith(new InlineRunner(0), new com.google.android.exoplayer2.source.ads.liyuu_2(11));
        }
        return taskResult;
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Both casts happen inside the call, so this works only for instances built with a
        // selector and its parameters.
        Object obj = this.target;
        Object obj2 = this.payload;
        return DefaultTrackSelector.midori((DefaultTrackSelector) obj, (DefaultTrackSelector.Parameters) obj2, this.flag, i, trackGroup, iArr);
    }
}
