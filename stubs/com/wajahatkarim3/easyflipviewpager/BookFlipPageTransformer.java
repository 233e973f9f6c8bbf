// Stand-in for EasyFlipViewPager (com.wajahatkarim3.easyflipviewpager.BookFlipPageTransformer): a
// ViewPager.PageTransformer that turns pages like a book. The leaving page stays in place and turns about
// its left edge while fading; the coming page waits underneath, scaled down by scaleAmountPercent
// (when scaling is enabled) and growing to full size. Use it with setPageTransformer(true, ..) so the
// leaving page is drawn on top.
package com.wajahatkarim3.easyflipviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BookFlipPageTransformer implements ViewPager.PageTransformer {
    private boolean enableScale = false;
    private float scaleAmountPercent = 5f;

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    public void setScaleAmountPercent(float scaleAmountPercent) {
        this.scaleAmountPercent = scaleAmountPercent;
    }

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        page.setCameraDistance(width * 20);
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            return;
        }
        // Keep the page where it is instead of sliding it with the pager.
        page.setTranslationX(-position * width);
        page.setPivotY(page.getHeight() / 2f);
        if (position <= 0) {
            page.setPivotX(0f);
            page.setRotationY(90f * position);
            page.setAlpha(1f + position / 2f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            float scale = enableScale ? 1f - scaleAmountPercent / 100f * position : 1f;
            page.setPivotX(width / 2f);
            page.setRotationY(0f);
            page.setAlpha(1f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
