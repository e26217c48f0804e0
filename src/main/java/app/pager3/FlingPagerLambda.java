/*
 * A Function1 that packages nine measuring values. When given an Integer, it passes them with it
 * to CanvasTouchEvent.measureFlingPage and returns that call's result unchanged. ScrollPagerLambda
 * has identical fields and differs only in calling measureScrollPage.
 */
package app.pager3;

import app.ui.layout.Alignment;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;
import com.kwai.kcmp.compose.foundation.pager.CanvasTouchEvent;

import compose.lazy.LazyMeasureScope;

import kotlin.jvm.functions.Function1;

public final class FlingPagerLambda implements Function1 {
    public final LazyMeasureScope LazyMeasuredPage;
    public final long PagerContentKtrequiredOffset;
    public final ApplyViewModel PagerContentKtscrollProgress;
    public final long PagerContentKtscrollingForward;
    public final Orientation canCollapsePage;
    public final Alignment.HorizontalBias collapseFraction;
    public final Alignment.VerticalBias collapsedPage;
    public final boolean getExpandedPage;
    public final int getExpandedProgress;

    /**
     * Parameter names and field names do not line up. The fifth to ninth arguments land in
     * canCollapsePage, collapseFraction, collapsedPage, getExpandedPage and getExpandedProgress in
     * that order. invoke forwards the fields in declaration order, so argument position is all
     * that counts.
     */
    public FlingPagerLambda(LazyMeasureScope lazyMeasuredPage, long requiredOffset, ApplyViewModel scrollProgress, long scrollingForward, Orientation collapsedPage, Alignment.HorizontalBias expandedPage, Alignment.VerticalBias expandedProgress, boolean isVertical, int collapseFraction) {
        this.LazyMeasuredPage = lazyMeasuredPage;
        this.PagerContentKtrequiredOffset = requiredOffset;
        this.PagerContentKtscrollProgress = scrollProgress;
        this.PagerContentKtscrollingForward = scrollingForward;
        this.canCollapsePage = collapsedPage;
        this.collapseFraction = expandedPage;
        this.collapsedPage = expandedProgress;
        this.getExpandedPage = isVertical;
        this.getExpandedProgress = collapseFraction;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 is cast to Integer, so any other argument type throws ClassCastException here.
        return CanvasTouchEvent.measureFlingPage(this.LazyMeasuredPage, this.PagerContentKtrequiredOffset, this.PagerContentKtscrollProgress, this.PagerContentKtscrollingForward, this.canCollapsePage, this.collapseFraction, this.collapsedPage, this.getExpandedPage, this.getExpandedProgress, (Integer) p1);
    }
}
