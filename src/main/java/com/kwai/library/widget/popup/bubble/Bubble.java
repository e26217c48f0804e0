/*
 * Shows a popup bubble placed beside an anchor view, or beside fixed window coordinates, with an
 * arrow that points back at the anchor. onCreate fills the optional text view and list from the
 * Builder, then defers updatePosition until the anchor view and popup view are laid out, and then
 * applies each decorator. updatePosition turns the anchor location into coordinates relative to
 * the root layout, keeps the bubble inside the screen margins, and shifts the arrow by however far
 * the bubble moved. Builder holds the whole configuration as public fields, and both the bubble
 * and its copies read and write that same Builder.
 */
package com.kwai.library.widget.popup.bubble;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import uiutil.DensityUtils;

import kds.popup.BubbleAnimations;
import bubbles.BubbleClickListener;
import bubbles.CanvasSizeChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import popup.decor.DialogDecorator;

import app.krn.resource.ResourceHelper;

@API(level = APIAccessLevel.PUBLIC)
public class Bubble extends Popup {
    public static final String TAG = "Popup#Bubble";
    /**
     * Pixel gap kept when the arrow's translation is limited. With an anchor 40 px tall and a
     * bubble 100 px tall, the arrow may move at most 30 - 5 = 25 px either way.
     */
    public static final int ARROW_GAP = 5;

    /**
     * Set to true at the end of each updatePosition pass; no shown code resets it.
     */
    public boolean positioned;

    public Bubble(@NonNull Builder builder) {
        super(builder);
    }

    /**
     * Reuses the other bubble's Builder object, so both bubbles share one configuration;
     * Builder.bubble still refers to whichever instance build() created.
     */
    public Bubble(Bubble bubble) {
        this(bubble.getBuilder());
    }

    /**
     * Called from setupText after the text, arrow and icon are applied but before the click
     * listener is attached; it is empty here.
     */
    public void onSetup(Builder builder) {
    }

    /**
     * Only registered when clickListener is non-null. The dismiss is requested before the listener
     * runs, so the listener still fires on a bubble that is already closing.
     */
    private void onContentClick(Builder builder, View v) {
        if (builder.dismissOnTap) {
            dismiss(4);
        }
        builder.clickListener.onClick(this, v);
    }

    /**
     * Content is set up before positioning so the measured size includes the text and icon.
     * Positioning waits for the anchor because its window location and size are zero until layout.
     * Decorators run last.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setupText();
        setupRecyclerView();
        if (getBuilder().anchorView != null) {
            WidgetUtils.runOnViewReady(getBuilder().anchorView, this::scheduleUpdatePosition);
        } else {
            scheduleUpdatePosition();
        }
        for (DialogDecorator<Bubble> configurator : getBuilder().configurators) {
            configurator.apply(this);
        }
    }

    @NonNull
    public Builder getBuilder() {
        return ((Builder) popupBuilder);
    }

    /**
     * Always false for bubbles, whatever the Builder says.
     */
    @Override
    public boolean isDismissOnOutsideTouch() {
        return false;
    }

    /**
     * Does nothing if the inflated layout has no recycler_view.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            return;
        }
        Builder builder = getBuilder();
        // The default manager is created per setup and not stored in the builder, so each list
        // gets its own instance.
        RecyclerView.LayoutManager layoutManager = builder.layoutManager;
        // Without a supplied manager, a LinearLayoutManager is used in builder.orientation, which
        // defaults to VERTICAL.
        if (layoutManager == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(builder.orientation);
            layoutManager = manager;
        }
        recyclerView.setLayoutManager(layoutManager);
        // A null or empty decoration list is skipped. Each decoration is added in list order.
        if (builder.itemDecorations != null && !builder.itemDecorations.isEmpty()) {
            for (RecyclerView.ItemDecoration decoration : builder.itemDecorations) {
                recyclerView.addItemDecoration(decoration);
            }
        }
        recyclerView.setAdapter(builder.adapter);
    }

    /**
     * The text view is optional: text, gravity and width apply only if it exists, while arrow
     * mirroring, the icon, the hook and the click listener are handled either way.
     */
    public final void setupText() {
        Builder builder = getBuilder();
        TextView textView = (TextView) findViewById(R.id.text);
        if (textView != null) {
            textView.setText(builder.text);
            textView.setGravity(builder.gravity);
            textView.setIncludeFontPadding(false);
            textView.setLineSpacing(DensityUtils.dip2px(getActivity(), 5f), 1f);
            // A maxWidth of 0 means no width limit.
            if (builder.maxWidth != 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
        }
        // RTL 下让箭头背景自动镜像
        if (builder.rtlEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View arrowView = findViewById(R.id.arrow);
            if (arrowView != null) {
                Drawable bg = arrowView.getBackground();
                if (bg != null) {
                    bg.setAutoMirrored(true);
                }
            }
        }
        // Safe with a null text view, because applyTextDrawable returns first.
        applyTextDrawable(textView, builder.iconRes, builder.icon, builder.defaultIconPosition);
        onSetup(builder);
        if (builder.clickListener != null) {
            popupView.setOnClickListener(v -> onContentClick(builder, v));
        }
    }

    /**
     * An explicit icon wins over iconRes. With no icon and iconRes 0, nothing changes. When an
     * icon is present, the text size is forced to 15dip, a 12dip drawable gap is set, and the view
     * is padded so that its height relates to the icon's height.
     */
    public final void applyTextDrawable(TextView textView, @DrawableRes int iconRes, Drawable icon, BubbleInterface$Position defaultIconPosition) {
        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        if (icon == null) {
            if (iconRes != 0) {
                icon = ContextCompat.getDrawable(context, iconRes);
            }
        }
        if (icon == null) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        textView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 12f));
        int textViewHeight = textView.getMeasuredHeight();
        // An unmeasured view reports 0. measure(0, 0) passes UNSPECIFIED specs of size 0, so the
        // view measures at its natural size.
        if (textViewHeight == 0) {
            textView.measure(0, 0);
            textViewHeight = textView.getMeasuredHeight();
        }
        // Example: text height 40 px, 4dip = 8 px at density 2, icon 24 px gives (40 + 8 - 24) / 2
        // = 12 px padding on top and bottom. A result of 0 or less leaves the padding unchanged.
        int verticalPadding = (textViewHeight + DensityUtils.dip2px(context, 4f) - icon.getIntrinsicHeight()) / 2;
        if (verticalPadding > 0) {
            textView.setPadding(textView.getPaddingLeft(), verticalPadding, textView.getPaddingRight(), verticalPadding);
        }
        switch (defaultIconPosition) {
            case LEFT:
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                break;
            case TOP:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                break;
            // Any other position value attaches no drawable, although size, gap and padding have
            // already been changed.
            default:

                break;
        }

    }

    /**
     * The anchor is either the view's window location and size, or builder.anchorX/anchorY with a
     * size of zero. Subtracting the root layout's window location makes both relative to the root.
     */
    public final void updatePosition() {
        final View arrowView = findViewById(R.id.arrow);
        final Bubble.Builder builder = getBuilder();

        boolean posByView = false;
        int positionX;
        int positionY;
        int anchorHeight = 0;
        int anchorWidth = 0;

        int[] arrowPosition = new int[2];
        if (builder.anchorView != null) {
            posByView = true;
            builder.anchorView.getLocationInWindow(arrowPosition);
            positionX = arrowPosition[0];
            positionY = arrowPosition[1];
            anchorWidth = builder.anchorView.getWidth();
            anchorHeight = builder.anchorView.getHeight();
        } else {
            positionX = builder.anchorX;
            positionY = builder.anchorY;
        }

        new StringBuilder().append("Bubble set position: ").append(Arrays.toString(new int[]{positionX, positionY}));

        int[] rootPosition = new int[2];
        rootLayout.getLocationInWindow(rootPosition);
        new StringBuilder().append("Bubble root position: ").append(Arrays.toString(rootPosition));
        positionX -= rootPosition[0];
        positionY -= rootPosition[1];
        int width = popupView.getWidth();
        int height = popupView.getHeight();
        // These are the largest offsets that still leave the bubble plus its margin inside the
        // screen.
        int maxVeriticalPos = WidgetUtils.getScreenHeight(getActivity()) - height - builder.marginVertical;
        int maxHorizontalPos = WidgetUtils.getScreenWidth(getActivity()) - width - builder.marginHorizontal;
        int paddingTop = rootLayout.getPaddingTop();
        int arrowX;
        int arrowY;
        // RTL模式下，需镜像处理
        if (builder.rtlEnabled && ResourceHelper.isRtl(rootLayout)) {
            // Under an RTL layout, X is mirrored across the display width. The anchor width is
            // subtracted so that the anchor's far edge becomes the origin.
            positionX = Resources.getSystem().getDisplayMetrics().widthPixels - positionX - anchorWidth;
        }
        priority:
        switch (builder.position) {
            case LEFT:
            case RIGHT:
                // LEFT puts the bubble's right edge at the anchor's left edge; RIGHT puts its left
                // edge at the anchor's right edge.
                positionX = builder.position == BubbleInterface$Position.LEFT ? positionX - width : positionX + anchorWidth;
                // Centres the bubble vertically on the anchor. Example: anchor at y 300, 40 px
                // tall, bubble 100 px, paddingTop 0 gives -30, so positionY1 = 270. This is
                // clamped between marginVertical and maxVeriticalPos, then offsetY is added.
                int anchorOffsetY = (anchorHeight - height) >> 1;
                int positionY1 = positionY + anchorOffsetY - paddingTop;
                int maxPositionY = Math.max(positionY1, builder.marginVertical);
                int minPositionY = Math.min(maxPositionY, maxVeriticalPos);
                positionY = minPositionY + builder.offsetY;
                positionX = positionX + builder.offsetX;
                // arrowY is the distance the bubble moved away from the centred spot, so the arrow
                // shifts back toward the anchor; with no clamping and offsetY 0 it is 0. When
                // arrowOffsetEnabled is false, arrowOffset is folded in here before the limit;
                // when true, it is added after.
                arrowY = positionY1 - positionY + (builder.arrowOffsetEnabled ? 0 : builder.arrowOffset);
                // While the bubble is showing, clampPosition moves the window itself, and its
                // result replaces the translation.
                if (Popup.isPopupShowing(this)) {
                    // 气泡已经显示出来
                    int[] correctPos = clampPosition(getActivity(), positionX, positionY, width, height, builder.position);
                    positionX = correctPos[0];
                    positionY = correctPos[1];
                }
                if (builder.rtlEnabled) {
                    // The X translation is negated under an RTL layout to match the mirrored X
                    // computed above.
                    popupView.setTranslationX(ResourceHelper.isRtl(rootLayout) ? -positionX : positionX);
                } else {
                    popupView.setTranslationX(positionX);
                }
                popupView.setTranslationY(positionY);
                // An arrowY of 0 leaves the arrow's current translation as it is.
                if (arrowView != null && arrowY != 0) {
                    if (arrowY > 0) {
                        arrowY = Math.min(arrowY, -anchorOffsetY - ARROW_GAP);
                    } else {
                        arrowY = Math.max(arrowY, anchorOffsetY + ARROW_GAP);
                    }

                    arrowView.setTranslationY(arrowY + (builder.arrowOffsetEnabled ? builder.arrowOffset : 0));
                }
                new StringBuilder().append("Bubble left right ").append(builder.position).append(": X: ").append(positionX)
                        .append(" Y: ").append(positionY).append(" arrowY: ").append(arrowY);
                break priority;

            case TOP:
            case BOTTOM:
                // TOP puts the bubble's bottom at the anchor's top; BOTTOM puts its top at the
                // anchor's bottom. Both subtract the root's top padding.
                positionY = builder.position == BubbleInterface$Position.TOP
                        ? positionY - height - paddingTop
                        : positionY + anchorHeight - paddingTop;
                positionY += builder.offsetY;
                int anchorOffsetX = (anchorWidth - width) >> 1;
                int arrowTargetX = positionX + anchorOffsetX;
                // A non-zero arrowPosition fixes the bubble's X and skips both margin clamping and
                // offsetX; 0 centres the bubble on the anchor.
                positionX = builder.arrowPosition;
                if (positionX == 0) {
                    // Example: anchor x 10 and width 40, bubble width 200, margin 30 px. This
                    // gives offset -80 and target -70, and max(-70, 30) keeps X at 30. The arrow
                    // then shifts by -100, and the limit below holds it at -75.
                    int maxPositionX = Math.max(arrowTargetX, builder.marginHorizontal);
                    positionX = Math.min(maxPositionX, maxHorizontalPos);
                    positionX += builder.offsetX;
                }
                arrowX = arrowTargetX - positionX + (builder.arrowOffsetEnabled ? 0 : builder.arrowOffset);
                if (builder.rtlEnabled && ResourceHelper.isRtl(rootLayout)) {
                    arrowX = -arrowX;
                }
                if (Popup.isPopupShowing(this)) {
                    // 气泡已经显示出来
                    int[] correctPos = clampPosition(getActivity(), positionX, positionY, width, height, builder.position);
                    positionX = correctPos[0];
                    positionY = correctPos[1];
                }
                if (builder.rtlEnabled) {
                    popupView.setTranslationX(ResourceHelper.isRtl(rootLayout) ? -positionX : positionX);
                } else {
                    popupView.setTranslationX(positionX);
                }
                popupView.setTranslationY(positionY);
                if (arrowView != null && arrowX != 0) {

                    // With coordinate anchoring, the arrow's own width is also kept clear when the
                    // shift is limited.
                    int arrowOffset = posByView ? 0 : arrowView.getWidth();
                    if (arrowX > 0) {
                        arrowX = Math.min(arrowX, -anchorOffsetX - ARROW_GAP - arrowOffset);
                    } else {
                        arrowX = Math.max(arrowX, anchorOffsetX + ARROW_GAP + arrowOffset);
                    }
                    arrowView.setTranslationX(arrowX + (builder.arrowOffsetEnabled ? builder.arrowOffset : 0));
                }
                new StringBuilder().append("Bubble top bottom ").append(builder.position).append(": X: ").append(positionX)
                        .append(" Y: ").append(positionY).append(" arrowX: ").append(arrowX);
        }
        positioned = true;
    }

    /**
     * Defers updatePosition until popupView is ready, since positioning needs its width and
     * height.
     */
    public final void scheduleUpdatePosition() {
        WidgetUtils.runOnViewReady(popupView, this::updatePosition);
    }

    // 校验气泡所在位置
    public final int[] clampPosition(@NonNull Activity activity, int x, int y, int w, int h, BubbleInterface$Position position) {
        // Writes x and y into the root layout's window params and updates the window. If that
        // throws, x and y are returned unchanged. Otherwise LEFT and TOP return the negative parts
        // of x and y, and RIGHT and BOTTOM return the overflow past the screen width and height,
        // or 0. Example: RIGHT with x 900, w 300 and screen 1080 gives dx 120.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.x = x;
        layoutParams.y = y;

        try {
            activity.getWindowManager().updateViewLayout(rootLayout, layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
            return new int[]{x, y};
        }

        // A null position still moves the window, then yields {0, 0}.
        if (position == null) {
            return new int[]{0, 0};
        }
        switch (position) {
            case LEFT:
            case TOP: {
                return new int[]{Math.min(x, 0), Math.min(y, 0)};
            }
            case RIGHT: {
                int dx = x + w - WidgetUtils.getScreenWidth(activity);
                if (dx < 0) {
                    dx = 0;
                }
                int dy = y + h - WidgetUtils.getScreenHeight(activity);
                if (dy < 0) {
                    dy = 0;
                }
                return new int[]{dx, dy};
            }
            case BOTTOM: {
                int dx = x + w - WidgetUtils.getScreenWidth(activity);
                if (dx < 0) {
                    dx = 0;
                }
                int dy = y + h - WidgetUtils.getScreenHeight(activity);
                if (dy < 0) {
                    dy = 0;
                }
                return new int[]{dx, dy};
            }
        }
        return new int[]{0, 0};
    }

    @API(level = APIAccessLevel.PUBLIC)
    public static class Builder extends Popup.Builder {
        public CharSequence text;
        public int maxWidth = 0;
        public int gravity = Gravity.CENTER;
        public BubbleClickListener clickListener;
        public int marginHorizontal;
        public int marginVertical;
        /**
         * Selects whether arrowOffset is added after the arrow limit (true) or before it (false).
         */
        public boolean arrowOffsetEnabled;
        public int arrowOffset;
        /**
         * A non-zero value sets a fixed X for TOP and BOTTOM bubbles.
         */
        public int arrowPosition;
        public int offsetX;
        public int offsetY;
        @Deprecated
        public int legacyAlign;
        @Deprecated
        public int legacyValue;
        public List<Object> extras;


        /**
         * When set, this view takes precedence over anchorX/anchorY, which are window coordinates.
         */
        public View anchorView;
        public int anchorX;
        public int anchorY;

        public RecyclerView.Adapter adapter;
        public RecyclerView.LayoutManager layoutManager;
        public List<RecyclerView.ItemDecoration> itemDecorations;
        public int orientation = LinearLayoutManager.VERTICAL;
        public boolean dismissOnTap = true;
        public CanvasSizeChangedEvent popupAnim;
        @Deprecated
        public BubbleInterface$UiMode uiMode = BubbleInterface$UiMode.DEFAULT;
        public boolean rtlEnabled = false;
        public BubbleInterface$Position defaultIconPosition = BubbleInterface$Position.LEFT;
        public BubbleInterface$Position position;

        /**
         * Each decorator is applied, in list order, at the end of onCreate.
         */
        public List<DialogDecorator<Bubble>> configurators = new ArrayList<>();
        @DrawableRes
        public int iconRes;
        public Drawable icon;
        /**
         * The instance most recently created by build().
         */
        public Bubble bubble;

        @Override
        public Bubble build() {
            bubble = new Bubble(this);
            return bubble;
        }

        @Deprecated
        public Builder(@NonNull Activity activity) {
            super(activity);
            // Tags the popup type and sets the exclusion policy inherited from Popup.Builder.
            popupType = "popup_type_bubble";
            excludedType = PopupInterface.Excluded.SAME_TYPE;
            // 这里重新弄一下动画
            showAnimation = BubbleAnimations.createShowAnimation(this);
            hideAnimation = BubbleAnimations.createHideAnimation(this);
            position = BubbleInterface$Position.TOP;
            marginHorizontal = WidgetUtils.dip2px(15f);
        }

        public BubbleInterface$Position getPosition() {
            return position;
        }
    }

    @API(level = APIAccessLevel.PUBLIC)
    public interface OnReachEdgeListener {
        /**
         * Receives a view and horizontal and vertical distances as floats, and returns a boolean.
         */
        boolean onReach(View v, float dx, float dy);
    }
}
