/*
 * Inserts a SwipeLayout between an activity's decor view and its content, so swipes are caught
 * over the whole window. attachSwipeLayout inflates the layout, installs the default listener and
 * then wraps the decor view. SwipeAttacher holds the layout and does both the listener setup and
 * the view moves, and the package check decides which child gets wrapped.
 */
package scroll;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwai.hisense.live.common.view.swipe.OnSwipedListener;
import com.kwai.hisense.live.common.view.swipe.SwipeLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public class SwipeLayoutHelper {

    public static SwipeLayout attachSwipeLayout(Activity activity) {
        Object result = PatchProxy.applyOneRefs(activity, null, SwipeLayoutHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (SwipeLayout) result;
        }
        SwipeLayout swipeLayout = ViewInflater.inflate(activity, R.layout.swipe_layout);
        SwipeAttacher attacher = new SwipeAttacher(swipeLayout);
        // Passing null selects the default behaviour built in setSwipeListener.
        attacher.setSwipeListener(activity, null);
        attacher.wrapDecorView(activity);
        return swipeLayout;
    }

    /**
     * 包裹DecorView，给DecorView套一层SwipeLayout
     */
    public static class SwipeAttacher {

        public final SwipeLayout swipeLayout;

        public SwipeAttacher(SwipeLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        /**
         * 配置左右滑回调
         *
         * @param swipeListener 左右滑回调
         */
        public void setSwipeListener(Activity activity, final OnSwipedListener swipeListener) {
            if (PatchProxy.applyVoidTwoRefs(activity, swipeListener, this, SwipeAttacher.class, "1")) {
                return;
            }

            // Each callback forwards to swipeListener when one was given; without one, only the
            // two right-swipe callbacks act, by finishing the captured activity, and left swipes
            // do nothing.
            swipeLayout.setOnSwipedListener(new OnSwipedListener() {

                @Override
                public void onRightSwiped() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (swipeListener != null) {
                        swipeListener.onRightSwiped();
                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onLeftSwiped() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                        return;
                    }
                    if (swipeListener != null) {
                        swipeListener.onLeftSwiped();
                    }
                }

                @Override
                public void onRightSwipedFromEdge() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                        return;
                    }
                    if (swipeListener != null) {
                        swipeListener.onRightSwipedFromEdge();
                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onLeftSwipedFromEdge() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                        return;
                    }
                    if (swipeListener != null) {
                        swipeListener.onLeftSwipedFromEdge();
                    }
                }
            });
        }

        /**
         * 给DecorView套一层SwipeLayout
         */
        public void wrapDecorView(Activity activity) {
            if (PatchProxy.applyVoidOneRefs(activity, this, SwipeAttacher.class, "2")) {
                return;
            }
            // A missing activity or window leaves the view tree untouched.
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            View decorView;
            // Any runtime failure while reading the decor view is printed and abandons the
            // wrapping.
            try {
                decorView = activity.getWindow().getDecorView();
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            if (!(decorView instanceof ViewGroup)) {
                return;
            }
            ViewGroup vParent = (ViewGroup) decorView;
            // With an empty decor view the swipe layout is added alone and wraps nothing.
            if (vParent.getChildCount() <= 0) {
                vParent.addView(swipeLayout, 0);
                return;
            }

            View view = vParent.getChildAt(0);
            // When the first child's class package passes isHuaweiView, that child stays in place
            // and the swipe layout wraps the child's own first child inside it; an empty or
            // non-group child is left alone.
            if (isHuaweiView(view)) {
                if (!(view instanceof ViewGroup)) {
                    return;
                }
                ViewGroup box = (ViewGroup) view;
                if (box.getChildCount() <= 0) {
                    return;
                }
                View child = box.getChildAt(0);
                box.removeView(child);
                swipeLayout.addView(child);
                box.addView(swipeLayout, 0);
            } else {
                // Otherwise the first child moves into the swipe layout, which takes index 0 of
                // the decor view; the child is also detached from any parent still holding it,
                // because Android refuses to add a view that already has a parent.
                vParent.removeView(view);
                ViewParent contain = view.getParent();
                if (contain instanceof ViewGroup) {
                    ((ViewGroup) contain).removeView(view);
                }
                swipeLayout.addView(view);
                vParent.addView(swipeLayout, 0);
            }
        }
    }

    public static boolean isHuaweiView(View view) {
        return isHuaweiPackageView(view);
    }

    public static boolean isHuaweiPackageView(View view) {
        Object result = PatchProxy.applyOneRefs(view, null, SwipeLayoutHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Package pkg = view.getClass().getPackage();
        // Classes with no Package object count as not matching.
        if (pkg == null) {
            return false;
        }
        String name = pkg.getName();
        return name.startsWith("com.huawei.");
    }
}
