/*
 * Shows a horizontal row of text options in a PopupWindow, centred above an anchor view, and
 * closes it when the anchor moves vertically. The constructor inflates the layout, attaches an
 * OptionAdapter and a HorizontalDividerDecoration to the RecyclerView, and measures the content
 * once so the popup's size is known. showAt records the anchor's screen top and registers a
 * global-layout listener that dismisses the popup when that top changes. The dismiss listener
 * removes that registration again. Tapping an item runs the item's listener and then dismisses the
 * popup.
 */
package app.feedbutton;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import java.util.List;

public class OptionMenuPopup {
    public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    /**
     * Measured once in the constructor with unspecified specs. showAt uses these values to centre
     * the popup and place its bottom at the anchor's top.
     */
    public int popupWidth, popupHeight;

    public View anchorView;
    /**
     * The anchor's screen y at the moment showAt runs. dismissIfMoved compares the current
     * position against it.
     */
    public int anchorTop;
    /**
     * The same instance is added in showAt and removed in detachAnchor. Removal only works with
     * the very object that was registered, so this must stay a field rather than a fresh lambda at
     * each call.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        dismissIfMoved();
    };

    public OptionMenuPopup(Context context, List<OptionItem> items) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_option_menu, null);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HorizontalDividerDecoration divider = new HorizontalDividerDecoration(context);
        divider.setDivider(ContextCompat.getDrawable(context, R.drawable.recycler_divider_horizontal_white));
        recyclerView.addItemDecoration(divider);
        OptionAdapter adapter = new OptionAdapter();
        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        // The height is fixed at 44dp while the width wraps the content. Passing true makes the
        // popup focusable, so it takes touches and key events while open.
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(44.0F),
                true
        );

        // A background drawable combined with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Measured before any window exists, so that showAt can compute a position before the
        // popup is laid out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // 获取弹出窗口的宽度和高度
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
    }

    /**
     * Runs on every global layout of the anchor's view tree. Only a change in vertical screen
     * position closes the popup; horizontal moves leave it open. Example: shown with the anchor
     * top at 800, a scroll that moves it to 760 dismisses the popup.
     */
    private void dismissIfMoved() {
        if(anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            if(popupWindow != null && anchorTop != location[1]) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Runs from the dismiss listener. showAt sets anchorView before that listener is installed, so
     * it is non-null here. Clearing it stops dismissIfMoved from acting on later layout passes.
     */
    private void detachAnchor() {
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        anchorView = null;
    }

    public static void show(View anchor, List<OptionItem> items) {
        if(PatchProxy.applyVoidTwoRefs(anchor, items, null, OptionMenuPopup.class, "2")){
            return;
        }
        // Nothing is shown for a missing anchor, an anchor without a context, or a null or empty
        // option list.
        if (anchor == null || anchor.getContext() == null || items == null || items.size() == 0) {
            return;
        }

        // A new popup is built for every call and not kept here. Closing it is left to item taps,
        // outside taps and the anchor-moved check.
        OptionMenuPopup popup = new OptionMenuPopup(anchor.getContext(), items);
        popup.showAt(anchor);
    }

    public void showAt(View anchor) {
        if(PatchProxy.applyVoidOneRefs(anchor, this, OptionMenuPopup.class, "1")){
            return;
        }
        if (anchor == null) {
            return;
        }

        // This must be set before the listener is added, since dismissIfMoved reads it.
        anchorView = anchor;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        anchorTop = location[1];
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        popupWindow.setOnDismissListener(this::detachAnchor);

        // The anchor's context is cast to Activity, so the anchor must live in an Activity window.
        // Subtracting the decor view's screen offset turns screen coordinates into the window
        // coordinates that showAtLocation uses with NO_GRAVITY.
        View decorView = ((Activity)anchor.getContext()).getWindow().getDecorView();
        int[] decorLocation = new int[2];
        decorView.getLocationOnScreen(decorLocation);
        // Puts the popup's bottom at the anchor's top. Example: anchor at screen y 900, popup
        // height 132 and decor at y 0 give posY 768.
        int posY = location[1] - popupHeight - decorLocation[1];
        // x centres the popup over the anchor. Example: anchor at x 100 with width 200 and a popup
        // 300 wide gives 100 + 100 - 150 = 50.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2, posY);
    }

    public static PopupWindow getPopupWindow(OptionMenuPopup self) {
        return self.popupWindow;
    }

    /**
     * The label and optional click action for one option. When the listener is null, a tap only
     * dismisses the popup.
     */
    public static class OptionItem {
        public String label;
        public View.OnClickListener clickListener;

        public OptionItem(String label, View.OnClickListener listener) {
            this.label = label;
            this.clickListener = listener;
        }

        public static String getLabel(OptionItem item) {
            return item.label;
        }

        public static View.OnClickListener getClickListener(OptionItem item) {
            return item.clickListener;
        }
    }

    /**
     * Declared as an inner (non-static) class so that its view holders can reach the enclosing
     * popup to dismiss it.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        public List<OptionItem> items;

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(PatchProxy.isSupport(OptionAdapter.class)){
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, OptionAdapter.class, "1");
                if(result != PatchProxyResult.class){
                    return (OptionViewHolder) result;
                }
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_option_menu_item, parent, false);
            return new OptionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            if(PatchProxy.isSupport(OptionAdapter.class)
                    && PatchProxy.applyVoidTwoRefs(holder, position, this, OptionAdapter.class, "2")){
                return;
            }
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, OptionAdapter.class, "3");
            if(result != PatchProxyResult.class){
                return ((Number) result).intValue();
            }
            // After setData(null) the list simply shows no items.
            return items == null ? 0 : items.size();
        }

        public void setData(List<OptionItem> data) {
            if(PatchProxy.applyVoidOneRefs(data, this, OptionAdapter.class, "4")){
                return;
            }
            items = data;
            notifyDataSetChanged();
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root view must be a TextView, because it is cast directly.
            titleView = (TextView)itemView;
        }

        public void bind(OptionItem item) {
            if(PatchProxy.applyVoidOneRefs(item, this, OptionViewHolder.class, "1")){
                return;
            }
            titleView.setText(OptionItem.getLabel(item));
            titleView.setOnClickListener(v -> {
                onItemClicked(item, v);
            });
        }

        /**
         * The item's own action runs first, and the popup is dismissed afterwards. The dismiss
         * also happens when no listener is set.
         */
        private void onItemClicked(OptionItem item, View view) {
            if (OptionItem.getClickListener(item) != null) {
                OptionItem.getClickListener(item).onClick(view);
            }
            getPopupWindow(OptionMenuPopup.this).dismiss();
        }
    }

    /**
     * For a horizontal list, draws a divider on the right edge of each visible child except the
     * last one, and reserves the divider's width as a right offset on each item.
     */
    public static class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {
        public static final int[] ATTRS = new int[] { android.R.attr.listDivider };

        public Drawable divider;
        public final Rect tempRect = new Rect();


        public HorizontalDividerDecoration(Context context) {
            // Starts with the theme's listDivider drawable. The popup replaces it right away
            // through setDivider. Recycling the TypedArray hands it back once the drawable has
            // been read.
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if(PatchProxy.applyVoidThreeRefs(c, parent, state, this, HorizontalDividerDecoration.class, "2")){
                return;
            }
            // Without a layout manager or a divider there is nothing to draw.
            if (parent.getLayoutManager() == null || divider == null) {
                return;
            }
            drawVertical(c, parent);
        }

        public final void drawVertical(Canvas canvas, RecyclerView parent) {
            if(PatchProxy.applyVoidTwoRefs(canvas, parent, this, HorizontalDividerDecoration.class, "3")){
                return;
            }
            canvas.save();
            final int top;
            final int bottom;
            // When the list clips to its padding, dividers are drawn only inside the padded area.
            // Otherwise they span the full height.
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            final int childCount = parent.getChildCount();
            // Stops one short of childCount, so no divider is drawn after the last visible child.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tempRect);
                // The divider's right edge sits on the child's decorated right edge, which already
                // includes the width reserved in getItemOffsets. It also follows any horizontal
                // translation of the child.
                final int right = tempRect.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // Pairs with save() above, removing the clip rect before other drawing continues.
            canvas.restore();
        }

        public void setDivider(@NonNull Drawable drawable) {
            if(PatchProxy.applyVoidOneRefs(drawable, this, HorizontalDividerDecoration.class, "1")){
                return;
            }

            // A null drawable raises IllegalArgumentException instead of clearing the divider.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            divider = drawable;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if(PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, HorizontalDividerDecoration.class, "4")){
                return;
            }
            if (divider == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            // Each item, including the last, gets a right offset equal to the divider's intrinsic
            // width.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    };
}
