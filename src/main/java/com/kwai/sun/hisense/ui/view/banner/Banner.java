/*
 * Runs an endless image carousel. It inflates a layout with a ViewPager, a fallback image, title
 * text, page counters and rows of indicator dots. Pages use padded positions: position 0 repeats
 * the last item and position pageCount+1 repeats the first, so real items sit at 1..pageCount, and
 * getRealPosition maps them back to data indices. The page-change callbacks record
 * currentPosition, update the dots, title and counter, and silently jump off padding pages.
 * Auto-play posts a runnable on the global UI handler; touch down pauses it and touch up resumes
 * it. Reflection swaps the ViewPager's private scroller for a BannerScroller so that slides take
 * scrollDuration ms.
 */
package com.kwai.sun.hisense.ui.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.image.ImageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: banner封装
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    public String logTag = "banner";

    private BannerViewPager viewPager;

    private TextView titleText, numText, insideNumText;
    private LinearLayout circleIndicatorLayout, insideIndicatorLayout, titleLayout;
    private ImageView defaultImageView;
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BannerScroller scroller;

    private List<String> titles;
    private List rawData;
    /**
     * Holds pageCount+2 views in padded order, rebuilt by setImageList.
     */
    private List<View> imageViews;
    /**
     * One dot per real page, indexed 0..pageCount-1 by data position.
     */
    private List<ImageView> indicatorViews;

    private int indicatorMargin = 5;
    private int indicatorWidth;
    private int indicatorHeight;
    private int defaultImageRes;
    /**
     * Styles 1, 4 and 5 show dots (4 and 5 also set the title, and 5 puts the dots in the inside
     * row); 2 shows the outer "n/N" counter; 3 shows the inside counter plus the title.
     */
    private int indicatorStyle = 1;
    private int titleTextColor;
    private int titleTextSize;
    private int numTextSize;
    private int numTextColor;
    private int autoPlayInterval = 2000;
    private int scrollDuration = 800;
    /**
     * Last selected ViewPager position in padded coordinates; the auto-play runnable also advances
     * it.
     */
    private int currentPosition;
    private boolean autoPlayEnabled = true;
    private boolean loopEnabled = true;

    private int selectedIndicatorRes = R.drawable.gray_radius;
    private int unselectedIndicatorRes = R.drawable.white_radius;

    /**
     * Number of real items; getRealPosition and the dot index math divide by it, so it must be
     * nonzero before page callbacks fire.
     */
    private int pageCount = 0;
    private int defaultIndicatorSize;
    private int pendingPosition = -1;
    /**
     * Padded position of the dot currently highlighted; it starts at 1 to match addIndicators,
     * which selects dot 0.
     */
    private int lastPosition = 1;
    /**
     * Index into the ImageView.ScaleType switch in setScaleType; the default 1 gives CENTER_CROP.
     */
    private int scaleTypeValue = 1;

    private DisplayMetrics displayMetrics;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        titles = new ArrayList<>();
        rawData = new ArrayList<>();
        imageViews = new ArrayList<>();
        indicatorViews = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        // Fallback dot size is one eightieth of the screen width, e.g. 1080 px wide gives 13 px
        // after integer division; it is set before initView so parseAttributes can use it as a
        // default.
        defaultIndicatorSize = displayMetrics.widthPixels / 80;
        initView(context, attrs);
    }

    public int getLayoutResId() {
        return R.layout.banner;
    }

    private void initView(Context context, AttributeSet attrs) {
        imageViews.clear();
        // Attributes are parsed before inflating so that defaultImageRes and scrollDuration are
        // ready for the fallback image and initScroller below.
        parseAttributes(context, attrs);
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        defaultImageView = view.findViewById(R.id.bannerDefaultImage);
        viewPager = view.findViewById(R.id.bannerViewPager);
        titleLayout = view.findViewById(R.id.titleView);
        circleIndicatorLayout = (LinearLayout) view.findViewById(R.id.circleIndicator);
        insideIndicatorLayout = (LinearLayout) view.findViewById(R.id.indicatorInside);
        titleText = (TextView) view.findViewById(R.id.bannerTitle);
        numText = (TextView) view.findViewById(R.id.numIndicator);
        insideNumText = (TextView) view.findViewById(R.id.numIndicatorInside);
        defaultImageView.setImageResource(defaultImageRes);
        initScroller();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Reads each attribute by its index in the styleable array, with a fallback per value;
        // without attrs every field keeps its initializer.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.x);
        indicatorWidth = typedArray
                .getDimensionPixelSize(8, defaultIndicatorSize);
        indicatorHeight = typedArray
                .getDimensionPixelSize(6, defaultIndicatorSize);
        indicatorMargin = typedArray
                .getDimensionPixelSize(7, 5);
        selectedIndicatorRes = typedArray.getResourceId(4,
                R.drawable.gray_radius);
        unselectedIndicatorRes = typedArray
                .getResourceId(5, R.drawable.white_radius);
        scaleTypeValue = typedArray.getInt(3, scaleTypeValue);
        autoPlayInterval = typedArray.getInt(2, 2 * 1000);
        scrollDuration = typedArray.getInt(10, 800);
        autoPlayEnabled = typedArray.getBoolean(9, true);
        numTextColor = typedArray.getColor(11, -1);
        numTextSize = typedArray.getDimensionPixelSize(12, -1);
        titleTextColor = typedArray.getColor(13, -1);
        titleTextSize = typedArray.getDimensionPixelSize(14, -1);
        defaultImageRes = typedArray.getResourceId(0, R.drawable.no_banner);
        // Recycling returns the TypedArray to the shared pool; it must not be read after this.
        typedArray.recycle();
    }

    private void initScroller() {
        try {
            // Replaces ViewPager's private mScroller so every setCurrentItem animation uses
            // BannerScroller's fixed duration; if the field lookup or assignment fails, the error
            // is logged and the pager keeps its default scroller.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            scroller = new BannerScroller(viewPager.getContext());
            scroller.setDuration(scrollDuration);
            declaredField.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /**
     * Also empties imageViews so setImageList can rebuild it; dot styles get fresh dots, and
     * number styles start their counter at "1/N".
     */
    private void resetIndicator() {
        imageViews.clear();
        switch (indicatorStyle) {
            case 1:
            case 4:
            case 5:
                //adding indicators
                addIndicators();
                break;
            case 3:
                insideNumText.setText("1/" + pageCount);
                break;
            case 2:
                numText.setText("1/" + pageCount);
                break;
        }
    }

    private void setImageList(List<?> imageList) {
        // A null or empty list shows the fallback image and leaves the pages untouched.
        if (imageList == null || imageList.size() <= 0) {
            defaultImageView.setVisibility(VISIBLE);
            Log.e(logTag, "The image data set is empty.");
            return;
        }
        defaultImageView.setVisibility(GONE);
        resetIndicator();
        // Builds pageCount+2 views; with pageCount 3 and items [A,B,C] the order is C,A,B,C,A. The
        // list must hold at least pageCount entries, and each entry is cast to a String URL.
        for (int i = 0; i <= pageCount + 1; i++) {
            ImageView imageView = new ImageView(context);
            setScaleType(imageView);
            Object url = null;
            if (i == 0) {
                url = imageList.get(pageCount - 1);
            } else if (i == pageCount + 1) {
                url = imageList.get(0);
            } else {
                url = imageList.get(i - 1);
            }
            imageViews.add(imageView);
            ImageUtils.loadPlaceholderImage(imageView, R.drawable.logo_loading, (String) url);
        }
    }

    private void setScaleType(View imageView) {
        if (imageView instanceof ImageView) {
            ImageView view = ((ImageView) imageView);
            switch (scaleTypeValue) {
                case 0:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
            }
        }
    }

    /**
     * Creates one dot per real page with the first one selected. Styles 1 and 4 attach dots to the
     * outer row and style 5 to the inside row; for other styles the dots stay detached.
     */
    private void addIndicators() {
        indicatorViews.clear();
        circleIndicatorLayout.removeAllViews();
        insideIndicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth,
                    indicatorHeight);
            params.leftMargin = params.rightMargin = indicatorMargin;
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            switch (indicatorStyle) {
                case 1:
                    circleIndicatorLayout.addView(imageView, params);
                    break;
                case 4:
                    circleIndicatorLayout.addView(imageView, params);
                    break;
                case 5:
                    insideIndicatorLayout.addView(imageView, params);
                    break;
            }
        }
    }

    /**
     * 自动轮播任务
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        // With pageCount 3, successive steps go 1→2→3→4, then 4%4+1 = 1.
        @Override
        public void run() {
            // Stops without reposting when there is at most one page or auto-play is off, so
            // startAutoPlay must be called again to resume.
            if (pageCount <= 1 || !autoPlayEnabled) {
                return;
            }
            currentPosition = currentPosition % (pageCount + 1) + 1;
            if (currentPosition == 1) {
                // Reaching 1 means the pager sits on the padding copy of the first item, so it
                // jumps there without animation and reposts at once; the next step 1→2 then slides
                // without an extra wait.
                viewPager.setCurrentItem(currentPosition, false);
                GlobalData.getGlobalUIHandler().post(autoPlayRunnable);
            } else {
                viewPager.setCurrentItem(currentPosition);
                GlobalData.getGlobalUIHandler().postDelayed(autoPlayRunnable, autoPlayInterval);
            }
        }
    };

    public void startAutoPlay() {
        // Removing first keeps at most one pending runnable when this is called repeatedly.
        GlobalData.getGlobalUIHandler().removeCallbacks(autoPlayRunnable);
        GlobalData.getGlobalUIHandler().postDelayed(autoPlayRunnable, autoPlayInterval);
    }

    public void stopAutoPlay() {
        GlobalData.getGlobalUIHandler().removeCallbacks(autoPlayRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Down pauses auto-play; up, cancel or outside restarts it after a full interval.
            if (autoPlayEnabled) {
                int action = ev.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE || action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_UP) {
                    startAutoPlay();//开始轮播
                } else if (action == MotionEvent.ACTION_DOWN) {
                    //开始拖动
                    stopAutoPlay();
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // Any exception during dispatch is swallowed, and the event is reported as not
            // consumed.
            return false;
        }
    }

    /**
     * 将ViewPager中的位置转换为真实数据位置
     * @param position ViewPager中的位置
     * @return 真实数据位置
     */
    public int getRealPosition(int position) {
        // Java's remainder keeps the sign, so a negative result is shifted up. With pageCount 3:
        // position 0 gives -1, shifted to 2 (the last item); position 4 gives 0; position 2 gives
        // 1.
        int realPosition = (position - 1) % pageCount;
        if (realPosition < 0) {
            realPosition += pageCount;
        }
        return realPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // When a drag starts on a padding page, the pager first jumps to its real twin so
                // the drag continues inside the real range.
                if (currentPosition == pageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageCount, false);
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // After settling on a padding page, the pager jumps silently to its twin so the
                // loop looks endless: with pageCount 3, position 4 goes to 1 and position 0 goes
                // to 3.
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageCount, false);
                } else if (currentPosition == pageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // Outside listeners receive data positions, not padded ones.
            pageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(getRealPosition(position));
        }
        switch (indicatorStyle) {
            case 1:
            case 4:
            case 5:
                // (p-1+pageCount)%pageCount maps padded positions to dots; with pageCount 3,
                // position 0 gives dot 2 and position 4 gives dot 0. The old dot is cleared before
                // the new one is set, so a repeat of the same dot ends selected.
                indicatorViews.get((lastPosition - 1 + pageCount) % pageCount).setImageResource(unselectedIndicatorRes);
                indicatorViews.get((position - 1 + pageCount) % pageCount).setImageResource(selectedIndicatorRes);
                lastPosition = position;
                break;
        }
        // Folds padding positions into 1..pageCount for the 1-based title lookup and counter text,
        // e.g. 4 becomes 1 and shows "1/3".
        if (position == 0) {
            position = pageCount;
        }
        if (position > pageCount) {
            position = 1;
        }
        switch (indicatorStyle) {
            case 1:
                break;
            case 4:
                // Styles 3, 4 and 5 need titles to hold at least pageCount entries.
                titleText.setText(titles.get(position - 1));
                break;
            case 5:
                titleText.setText(titles.get(position - 1));
                break;
            case 2:
                numText.setText(position + "/" + pageCount);
                break;
            case 3:
                insideNumText.setText(position + "/" + pageCount);
                titleText.setText(titles.get(position - 1));
                break;
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }
}
