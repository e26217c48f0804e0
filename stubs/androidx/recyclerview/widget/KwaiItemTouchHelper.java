// Stand-in for a vendor copy of AndroidX's ItemTouchHelper (KwaiItemTouchHelper, shipped in the
// androidx.recyclerview.widget package under shortened member names; not served by a registry
// here). It hands on to the served ItemTouchHelper: h attaches to a list, G starts a swipe, and
// h_2 is its Callback under the names the app overrides (k movement flags, u makeMovementFlags,
// z move, C swiped, B selection changed, c clear, v draw child, m swipe threshold, l swipe
// escape velocity, r item view swipe enabled, s long-press drag enabled).
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public class KwaiItemTouchHelper extends ItemTouchHelper {

    public KwaiItemTouchHelper(h_2 callback) {
        super(callback);
    }

    public void h(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public void G(RecyclerView.ViewHolder viewHolder) {
        startSwipe(viewHolder);
    }

    public abstract static class h_2 extends ItemTouchHelper.Callback {

        public static int u(int dragFlags, int swipeFlags) {
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        public abstract int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean z(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public abstract void C(RecyclerView.ViewHolder viewHolder, int direction);

        public void B(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        public void v(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        public float m(RecyclerView.ViewHolder viewHolder) {
            return super.getSwipeThreshold(viewHolder);
        }

        public float l(float defaultValue) {
            return super.getSwipeEscapeVelocity(defaultValue);
        }

        public boolean r() {
            return super.isItemViewSwipeEnabled();
        }

        public boolean s() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return k(recyclerView, viewHolder);
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target) {
            return z(recyclerView, viewHolder, target);
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            C(viewHolder, direction);
        }

        @Override
        public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            B(viewHolder, actionState);
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            c(recyclerView, viewHolder);
        }

        @Override
        public final void onChildDraw(Canvas c, RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                boolean isCurrentlyActive) {
            v(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return m(viewHolder);
        }

        @Override
        public final float getSwipeEscapeVelocity(float defaultValue) {
            return l(defaultValue);
        }

        @Override
        public final boolean isItemViewSwipeEnabled() {
            return r();
        }

        @Override
        public final boolean isLongPressDragEnabled() {
            return s();
        }
    }
}
