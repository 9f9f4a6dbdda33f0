/*
 * Forwards ViewPager2 page events to a BannerViewPager's PageIndicator, turning adapter positions
 * into real positions with PositionUtils.realPosition and the banner's item count. When looping is
 * on and the selection reaches adapter position 0 or 999, it jumps without animation to another
 * position that shows the same item.
 */
package I7;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import com.zhpan.bannerview.Indicator;

import com.zhpan.bannerview.PageIndicator;

import com.zhpan.bannerview.PositionUtils;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BannerViewPager pager;

    public PageChangeListener(BannerViewPager bannerViewPager) {
        this.pager = bannerViewPager;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
        BannerViewPager bannerViewPager = this.pager;
        // size is the banner's item count; when it is 0, the indicator is not told about the
        // scroll.
        int size = bannerViewPager.kakusu.liyuu.size();
        bannerViewPager.tsuusetsu.liyuu();
        int realPosition = PositionUtils.realPosition(i, size);
        if (size > 0) {
            PageIndicator pageIndicator = bannerViewPager.lemon;
            if (pageIndicator != null) {
                pageIndicator.onScrolled(f, realPosition);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        Indicator indicator = this.pager.lemon;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        BannerViewPager bannerViewPager = this.pager;
        int size = bannerViewPager.kakusu.liyuu.size();
        boolean looping = bannerViewPager.tsuusetsu.liyuu().tamako;
        int realPosition = PositionUtils.realPosition(i, size);
        // kaori is set before any jump, so the indicator receives the real position even when
        // setCurrentItem moves the pager.
        bannerViewPager.kaori = realPosition;
        // At either end of the looped range, move back without animation.
        if (size > 0 && looping && (i == 0 || i == 999)) {
            if (bannerViewPager.midori()) {
                // 500 - 500 % size rounds 500 down to a multiple of size, so adding realPosition
                // lands on the same item near the middle. With size 3 and realPosition 1, that is
                // 500 - 2 + 1 = 499, and 499 % 3 is 1.
                bannerViewPager.tsugeru.setCurrentItem(500 - 500 % bannerViewPager.kakusu.liyuu.size() + realPosition, false);
            } else {
                bannerViewPager.tsugeru.setCurrentItem(realPosition, false);
            }
        }
        PageIndicator pageIndicator = bannerViewPager.lemon;
        if (pageIndicator != null) {
            pageIndicator.onSelected(bannerViewPager.kaori);
        }
    }
}
