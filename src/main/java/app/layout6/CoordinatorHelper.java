/*
 * Connects the AppBarLayout children of a CoordinatorLayout to a CoordinatorLayoutListener, so the
 * listener learns whether the app bar is fully expanded or fully collapsed. Nested scrolling on
 * the refresh layout is turned off first, and a view that is not a CoordinatorLayout is ignored.
 */
package app.layout6;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

import refresh.RefreshLayoutProvider;

public class CoordinatorHelper {

    public static void bindAppBarLayoutListener(View appbarLayout,
                                                final RefreshLayoutProvider refreshLayout,
                                                final CoordinatorLayoutListener listener) {
        try {
            if (appbarLayout instanceof CoordinatorLayout) {
                refreshLayout.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup coordinatorLayout = (ViewGroup) appbarLayout;
                // Each AppBarLayout child gets its own listener, walking from the last child to
                // the first.
                for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // Offset 0 means fully expanded. The bar counts as collapsed when
                                // the range plus the offset reaches 0, for example a range of 300
                                // with an offset of -300.
                                listener.onCoordinatorUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
