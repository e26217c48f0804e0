/*
 * A Function2 that stores thirteen layout inputs. Given a LazyMeasureScope and Constraints, it
 * hands them all to PagerMeasurePolicy.measure and returns the result. It holds no mutable state,
 * so each call reuses the same captured values. That includes the two Function0 suppliers and the
 * CoroutineScope, which are passed on without being invoked here.
 */
package app.pager3;

import app.ui.layout.Alignment;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;
import com.kwai.kcmp.compose.foundation.pager.CanvasReadyEvent;
import com.kwai.kcmp.compose.foundation.pager.PagerMeasurePolicy;
import com.kwai.kcmp.compose.foundation.pager.PagerState;
import com.kwai.kcmp.compose.ui.unit.Constraints;

import app.anim2.Arrangement;
import app.compose.flow.FlowSpacing;

import compose.lazy.LazyMeasureScope;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PagerContentLambda implements Function2 {
	public final PagerState beforeContentPadding;
	public final Orientation canCollapsePage;
	public final FlowSpacing collapseFraction;
	public final boolean collapsedPage;
	public final float expandedFraction;
	public final CanvasReadyEvent expandedPage;
	public final Function0 expandedProgress;
	public final Function0 getAfterContentPadding;
	public final Alignment.VerticalBias getBeforeContentPadding;
	public final Alignment.HorizontalBias getExpandedPage;
	public final int getExpandedProgress;
	public final Arrangement getLayoutDirection;
	public final CoroutineScope getTitleHeight;

	/**
	 * Field names bear no relation to what they hold. pagerState is kept in beforeContentPadding,
	 * orientation in canCollapsePage, itemProvider in expandedProgress, and so on down the list.
	 * invoke reads the fields in declaration order, which is constructor order, so rely on
	 * argument position rather than names.
	 */
	public PagerContentLambda(PagerState pagerState, Orientation orientation, FlowSpacing flingBehavior, boolean reverseLayout, float pageSpacing, CanvasReadyEvent beyondBoundsInfo, Function0 itemProvider, Function0 verticalAlignment, Alignment.VerticalBias beforeContentPadding, Alignment.HorizontalBias afterContentPadding, int layoutDirection, Arrangement density, CoroutineScope snapPosition) {
		this.beforeContentPadding = pagerState;
		this.canCollapsePage = orientation;
		this.collapseFraction = flingBehavior;
		this.collapsedPage = reverseLayout;
		this.expandedFraction = pageSpacing;
		this.expandedPage = beyondBoundsInfo;
		this.expandedProgress = itemProvider;
		this.getAfterContentPadding = verticalAlignment;
		this.getBeforeContentPadding = beforeContentPadding;
		this.getExpandedPage = afterContentPadding;
		this.getExpandedProgress = layoutDirection;
		this.getLayoutDirection = density;
		this.getTitleHeight = snapPosition;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// p1 and p2 are cast to LazyMeasureScope and Constraints; any other types throw
		// ClassCastException.
		return PagerMeasurePolicy.measure(this.beforeContentPadding, this.canCollapsePage, this.collapseFraction, this.collapsedPage, this.expandedFraction, this.expandedPage, this.expandedProgress, this.getAfterContentPadding, this.getBeforeContentPadding, this.getExpandedPage, this.getExpandedProgress, this.getLayoutDirection, this.getTitleHeight, (LazyMeasureScope) p1, (Constraints) p2);
	}
}
