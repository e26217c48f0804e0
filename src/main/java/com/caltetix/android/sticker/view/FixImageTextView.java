/*
 * A compound view that inflates a layout holding an icon, a title and a red dot, and styles them
 * from XML attributes. The three-argument constructor reads the attributes into resource-id
 * fields, and initView then inflates the layout and applies each field through its public setter,
 * so the fields must be filled before initView runs. Each setter skips a zero or empty value, so
 * any attribute left unset keeps whatever the inflated layout defines. All touches are captured by
 * the container itself: down, cancel and up are passed on to the icon, and the stored click
 * listener fires on up.
 */
package com.caltetix.android.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

import com.kwai.module.component.common.utils.ResourceUtils;

public class FixImageTextView extends ConstraintLayout {
    public KwaiImageView iconView;
    public ImageView redDotView;
    public TextView titleView;
    /**
     * Kept here because onTouchEvent calls it directly on ACTION_UP; super.onTouchEvent is never
     * reached, so the copy held by the base View does not fire through the usual path.
     */
    public OnClickListener clickListener;
    /**
     * Gates only the red-dot sizing in initView; setShowRedDotView does not look at it.
     */
    public boolean needRedPoint;
    /**
     * This and the other annotated fields hold resource ids, not values, and are resolved when
     * applied; zero means unset.
     */
    @DimenRes
    public int gapSize;
    @DimenRes
    public int titleSize;
    @DimenRes
    public int redDotSize;
    @ColorRes
    public int titleColor;
    @DrawableRes
    public int iconDrawable;
    @StringRes
    public int textStr;
    /**
     * Filled with getDimensionPixelSize, so it already holds pixels and is passed as-is to
     * setIconSize.
     */
    @DimenRes
    public int iconSize;

    public FixImageTextView(Context context) {
        this(context, null);
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    // 拦截所有触摸事件，由自身统一处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event sends the whole gesture to this view's onTouchEvent, so
        // the icon, title and dot never receive touches on their own.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MOVE is not forwarded, so the icon only sees press, release and cancel, enough
        // for its pressed state. The click fires on every ACTION_UP, wherever the finger lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                if (iconView != null) {
                    iconView.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (iconView != null) {
                    iconView.onTouchEvent(event);
                }
                if (clickListener != null) {
                    clickListener.onClick(FixImageTextView.this);
                }
                break;
        }
        // Consuming every action keeps this view as the target for the rest of the gesture.
        return true;
    }

    /**
     * Resolves the dimen to pixels and uses it as the title's top margin. The cast assumes the
     * title's params are ConstraintLayout params, which holds while the title is a direct child of
     * this layout.
     */
    public final void setGapSize(@DimenRes int gapSize) {
        if (titleView != null && gapSize != 0) {
            int gapSizeValue = ResourceUtils.getDimensionPixelSize(gapSize);
            if (titleView.getLayoutParams() != null) {
                LayoutParams titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
                titleLayoutParams.topMargin = gapSizeValue;
                titleView.setLayoutParams(titleLayoutParams);
            } else {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
                lp.topMargin = gapSizeValue;
                titleView.setLayoutParams(lp);
            }
        }
    }

    public void setIconDrawable(@DrawableRes int iconDrawable) {
        if (iconView != null && iconDrawable != 0) {
            iconView.setImageDrawable(ResourceUtils.getDrawable(iconDrawable));
        }
    }

    /**
     * Takes pixels, not a resource id; 0 or negative is ignored. For example, 48 makes the icon
     * 48×48 px.
     */
    public void setIconSize(int size) {
        if (iconView != null && size > 0) {
            if (iconView.getLayoutParams() != null) {
                LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
                lp.width = size;
                lp.height = size;
                iconView.setLayoutParams(lp);
            } else {
                LayoutParams lp = new LayoutParams(size, size);
                iconView.setLayoutParams(lp);
            }
        }
    }

    /**
     * A null or empty url is ignored, so the previous image stays.
     */
    public void setIconUrl(String url) {
        if (iconView != null && !TextUtils.isEmpty(url)) {
            iconView.bindUrl(url);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        // Also passed to super so the base View records the listener as usual.
        super.setOnClickListener(l);
    }

    /**
     * Besides sizing the dot as a square, it forces the dot visible.
     */
    public final void setReddotSize(@DimenRes int redDotSize) {
        if (redDotView != null && redDotSize != 0) {
            redDotView.setVisibility(VISIBLE);
            int size = ResourceUtils.getDimensionPixelSize(redDotSize);

            if (redDotView.getLayoutParams() != null) {
                LayoutParams layoutParams = (LayoutParams) redDotView.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                redDotView.setLayoutParams(layoutParams);
            } else {
                LayoutParams lp = new LayoutParams(size, size);
                redDotView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Passes the state to the icon and title so their state-based drawables and colors follow the
     * container.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (iconView != null) {
            iconView.setSelected(selected);
        }

        if (titleView != null) {
            titleView.setSelected(selected);
        }
    }

    public void setShowRedDotView(boolean flag) {
        if (flag) {
            ViewUtils.show(redDotView);
        } else {
            ViewUtils.hide(redDotView);
        }
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTextSize(@DimenRes int textSize) {
        if (titleView != null && textSize != 0) {
            // COMPLEX_UNIT_PX is used because the value is already in pixels; the default sp unit
            // would scale it a second time. This also forces the title visible.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(textSize));
            titleView.setVisibility(VISIBLE);
        }
    }

    public void setTextStr(@StringRes int textStr) {
        if (titleView != null && textStr != 0) {
            titleView.setText(ResourceUtils.getString(textStr));
        }
    }

    public void setTitleColor(@ColorRes int titleColor) {
        if (titleView != null && titleColor != 0) {
            // Like setTextSize, this forces the title visible.
            titleView.setTextColor(ResourceUtils.getColor(titleColor));
            titleView.setVisibility(VISIBLE);
        }
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.widget_fix_image_txt_view_layout, this);
        // The child lookups must come before the setters, because each setter does nothing when
        // its view field is null.
        iconView = root.findViewById(R.id.image_icon);
        titleView = root.findViewById(R.id.title);
        redDotView = root.findViewById(R.id.reddot);
        setIconSize(iconSize);
        setTextSize(titleSize);
        setGapSize(gapSize);
        setTitleColor(titleColor);
        setIconDrawable(iconDrawable);
        setTextStr(textStr);
        // Without needRedPoint the dot is not sized here and keeps the visibility set by the
        // layout.
        if (needRedPoint) {
            setReddotSize(redDotSize);
        }
    }

    public FixImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixImageTextView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // With null attrs, which is what the one-argument constructor passes, every field stays
        // zero, so initView only inflates. The 10sp title-size default applies only when attrs are
        // present.
        if (context != null && attrs != null) {
            TypedArray imageTextViewAttr = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyleAttrs, 0);
            if (imageTextViewAttr != null) {
                needRedPoint = imageTextViewAttr.getBoolean(R.styleable.ImageTextView_stickerNeedRedPoint, false);
                gapSize = imageTextViewAttr.getResourceId(R.styleable.ImageTextView_gap, 0);
                titleSize = imageTextViewAttr.getResourceId(R.styleable.ImageTextView_stickerTitleSize, R.dimen.text_size_10sp);
                redDotSize = imageTextViewAttr.getResourceId(R.styleable.ImageTextView_stickerRedDotSize, 0);
                titleColor = imageTextViewAttr.getResourceId(R.styleable.ImageTextView_stickerTitleColor, 0);
                iconDrawable = imageTextViewAttr.getResourceId(R.styleable.ImageTextView_stickerIconDrawable, 0);
                textStr = imageTextViewAttr.getResourceId(R.styleable.ImageTextView_stickerTextStr, 0);
                iconSize = imageTextViewAttr.getDimensionPixelSize(R.styleable.ImageTextView_stickerIconSize, 0);
                // Hands the TypedArray back for reuse; every read must come before this call.
                imageTextViewAttr.recycle();
            }

        }
        initView(context);
    }
}
