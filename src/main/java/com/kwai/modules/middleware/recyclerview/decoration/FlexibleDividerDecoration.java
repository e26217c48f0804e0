package com.kwai.modules.middleware.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list divider whose visibility, look and size are asked per item of its providers. A divider
 * is drawn from a drawable provider if one is set, else with a paint (from a paint provider, or
 * of the color provider's color), at the size provider's thickness.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    protected final VisibilityProvider mVisibilityProvider;
    protected final PaintProvider mPaintProvider;
    protected final ColorProvider mColorProvider;
    protected final DrawableProvider mDrawableProvider;
    protected final SizeProvider mSizeProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mVisibilityProvider = builder.mVisibilityProvider;
        mPaintProvider = builder.mPaintProvider;
        mColorProvider = builder.mColorProvider;
        mDrawableProvider = builder.mDrawableProvider;
        mSizeProvider = builder.mSizeProvider;
    }

    protected boolean isHidden(int position, RecyclerView parent) {
        return position == RecyclerView.NO_POSITION
                || (mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent));
    }

    /** 1px unless a size provider says otherwise; a drawable without one keeps its own height. */
    protected int getDividerSize(int position, RecyclerView parent) {
        if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        }
        if (mDrawableProvider != null) {
            Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
            return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
        }
        return 1;
    }

    /** The rectangle under the child that the divider fills. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isHidden(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isHidden(position, parent)) {
                continue;
            }
            int size = getDividerSize(position, parent);
            if (size <= 0) {
                continue;
            }
            Rect bound = getDividerBound(position, parent, child, size);
            if (mDrawableProvider != null) {
                Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
                if (drawable != null) {
                    drawable.setBounds(bound);
                    drawable.draw(c);
                }
                continue;
            }
            Paint paint;
            if (mPaintProvider != null) {
                paint = mPaintProvider.dividerPaint(position, parent);
            } else {
                paint = new Paint();
                paint.setColor(mColorProvider != null ? mColorProvider.dividerColor(position, parent) : 0xFFDDDDDD);
            }
            c.drawRect(bound, paint);
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {

        protected final Context mContext;
        private VisibilityProvider mVisibilityProvider;
        private PaintProvider mPaintProvider;
        private ColorProvider mColorProvider;
        private DrawableProvider mDrawableProvider;
        private SizeProvider mSizeProvider;

        protected Builder(Context context) {
            mContext = context;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        public T colorProvider(ColorProvider provider) {
            mColorProvider = provider;
            return (T) this;
        }

        public T drawableProvider(DrawableProvider provider) {
            mDrawableProvider = provider;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return (T) this;
        }
    }
}
