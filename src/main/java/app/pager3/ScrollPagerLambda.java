/*
 * A Function1 holding nine measuring values. Given an Integer, it forwards them with it to
 * CanvasTouchEvent.measureScrollPage and returns that result. It mirrors FlingPagerLambda field
 * for field and differs only in the target method, so a change to the shared fields belongs in
 * both.
 */
package app.pager3;

import app.ui.layout.Alignment;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;
import com.kwai.kcmp.compose.foundation.pager.CanvasTouchEvent;

import compose.lazy.LazyMeasureScope;

import kotlin.jvm.functions.Function1;

public final class ScrollPagerLambda implements Function1 {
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
	 * Here the last five parameters carry the names of the fields they fill. Only the first four
	 * are renamed, with lazyMeasuredPage going to LazyMeasuredPage and so on in order.
	 */
	public ScrollPagerLambda(LazyMeasureScope lazyMeasuredPage, long requiredOffset, ApplyViewModel scrollProgress, long scrollingForward, Orientation canCollapsePage, Alignment.HorizontalBias collapseFraction, Alignment.VerticalBias collapsedPage, boolean getExpandedPage, int getExpandedProgress) {
		this.LazyMeasuredPage = lazyMeasuredPage;
		this.PagerContentKtrequiredOffset = requiredOffset;
		this.PagerContentKtscrollProgress = scrollProgress;
		this.PagerContentKtscrollingForward = scrollingForward;
		this.canCollapsePage = canCollapsePage;
		this.collapseFraction = collapseFraction;
		this.collapsedPage = collapsedPage;
		this.getExpandedPage = getExpandedPage;
		this.getExpandedProgress = getExpandedProgress;
	}

	@Override
	public final Object invoke(Object p1) {
		// p1 is cast to Integer, so other argument types throw ClassCastException.
		return CanvasTouchEvent.measureScrollPage(this.LazyMeasuredPage, this.PagerContentKtrequiredOffset, this.PagerContentKtscrollProgress, this.PagerContentKtscrollingForward, this.canCollapsePage, this.collapseFraction, this.collapsedPage, this.getExpandedPage, this.getExpandedProgress, (Integer) p1);
	}
}
