/*
 * A FrameLayout overlay that polls a debug-info provider on a Timer and shows the result through a
 * live or a VOD view holder. startMonitor stores the provider and its product context, picks the
 * polling interval and restarts the timer. Each tick fetches info, lets modifyDebugInfo add VOD
 * stutter totals, then posts render or resetViews to the UI thread. render picks the holder by
 * isLive and delegates to it. The toggle button flips the static sIsShown flag, which every
 * instance shares, and a long press copies the last rendered info as JSON. stopMonitor cancels the
 * timer, drops the provider and resets the current holder.
 */
package com.kwai.video.kwaiplayer_debug_tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.player.debuginfo.IDebugView;
import com.kwai.player.debuginfo.KwaiPlayerDebugInfoProvider;
import com.kwai.player.debuginfo.OnPluginReportListener;
import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.player.kwai_player.ProductContext;

import com.google.gson.GsonBuilder;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class KwaiPlayerDebugInfoView extends FrameLayout implements IDebugView {

    /**
     * Both holders are built in the constructor over the same inflated root, and only one is
     * active at a time.
     */
    public VodViewHolder mVodViewHolder;

    public LiveViewHodler mLiveViewHolder;

    public View mRootView;

    /**
     * Null until the first render. Only switchToViewHolder changes it.
     */
    public DefaultViewHolder mCurrentViewHolder;

    public static final String TAG = "KwaiPlayerDebugInfoView";

    /**
     * Pixel top margin read from the XML attribute. 0 leaves the layout's margin untouched.
     */
    public float mAttrToggleButtonYOffset;

    public TextView mBtnSwitchMode;

    public KwaiPlayerDebugInfoProvider mDebugInfoProvider;

    /**
     * Read only when startTimer schedules. startMonitor sets it to 1000 for live and 300
     * otherwise.
     */
    public long mReportIntervalMs = 300; // default: 300ms

    public Timer mTimer;

    /**
     * Static, so one toggle state applies to every instance. initComponent and switchToViewHolder
     * read it, and the toggle click writes it.
     */
    public static boolean sIsShown = false;

    /**
     * Set in startMonitor. While it is null, modifyDebugInfo leaves VOD info unchanged.
     */
    public ProductContext mProductContext = null;

    /**
     * Last info passed to render. getDebugInfoSnapshot serializes it for the clipboard.
     */
    public KwaiPlayerDebugInfo mLastKwaiPlayerDebugInfo;

    public KwaiPlayerDebugInfoView(@NonNull Context context) {
        this(context, null);
    }

    public KwaiPlayerDebugInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the holders and initComponent need the inflated root, and initAttrs must
     * fill mAttrToggleButtonYOffset before initSwitchButton reads it.
     */
    public KwaiPlayerDebugInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.kwai_player_debug_info_root, this);
        mVodViewHolder = new VodViewHolder(context, mRootView, attrs);
        mLiveViewHolder = new LiveViewHodler(context, mRootView, attrs);
        initComponent();
        initAttrs(attrs);
        initSwitchButton();
    }

    public static void setIsShow(boolean isShow){
        sIsShown = isShow;
    }

    @Override
    public void show() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "12")) {
            return;
        }

        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "13")) {
            return;
        }

        this.setVisibility(View.GONE);
    }

    public final void initAttrs(AttributeSet attrs) {
        if (PatchProxy.applyVoidOneRefs(attrs, this, KwaiPlayerDebugInfoView.class, "2")) {
            return;
        }

        // The one-argument constructor passes null attrs, so views created in code keep a zero
        // offset.
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KwaiPlayerDebugInfoView);
        try {
            mAttrToggleButtonYOffset = ta.getDimension(R.styleable.KwaiPlayerDebugInfoView_toggleButtonYOffset, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the dimension
            // throws.
            ta.recycle();
        }
    }

    public final void initComponent() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "1")) {
            return;
        }

        mBtnSwitchMode = mRootView.findViewById(R.id.tv_switch_mode);
        mBtnSwitchMode.setSelected(sIsShown);
    }

    public final void initSwitchButton() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "3")) {
            return;
        }

        mBtnSwitchMode.setOnClickListener((v) -> {
            // Only the current holder is updated now. The other holder picks up the flag when
            // switchToViewHolder makes it current.
            sIsShown = !sIsShown;
            boolean isShown = sIsShown;
            if (mCurrentViewHolder != null) {
                mCurrentViewHolder.setShow(isShown);
            }
            mBtnSwitchMode.setSelected(sIsShown);
        });

        mBtnSwitchMode.setOnLongClickListener(v -> {
            copyDebugInfoToPasteBoard();
            // Returning true consumes the long press, so the click toggle does not also fire.
            return true;
        });

        if (0 != mAttrToggleButtonYOffset) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBtnSwitchMode.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.setMargins(layoutParams.leftMargin, (int) mAttrToggleButtonYOffset, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
    }

    /**
     * The last* fields are per instance and hold the previous tick's raw counts. The total* fields
     * are static, so every instance adds to the same totals.
     */
    public int lastBlockCount = 0;
    public long lastBlockTimeMs = 0;
    public static int totalBlockCount = 0;
    public static long totalBlockTimeMs = 0;

    public final void modifyDebugInfo(KwaiPlayerDebugInfo mKwaiPlayerDebugInfo) {
        if (PatchProxy.applyVoidOneRefs(mKwaiPlayerDebugInfo, this, KwaiPlayerDebugInfoView.class, "17")) {
            return;
        }

        if (mKwaiPlayerDebugInfo == null) {
            return;
        }

        AppVodQosDebugInfoNew mAppVodQosDebugInfo = mKwaiPlayerDebugInfo.mAppVodQosDebugInfo;

        // Only VOD info is changed, and only once a product context exists. Live info passes
        // through as it is.
        if (!mKwaiPlayerDebugInfo.isLive() && null != mProductContext) {
            mKwaiPlayerDebugInfo.mPlayerApplyConfig.playIndex = mProductContext.playIndex;
            mKwaiPlayerDebugInfo.mAppVodQosDebugInfo.isPreloadPlayer = mProductContext.isPreloadPlayer;

            // Play index 1 starts a new sequence, so both the per-instance baseline and the shared
            // totals restart from zero.
            if (mProductContext.playIndex == 1) {
                lastBlockCount = 0;
                lastBlockTimeMs = 0;
                totalBlockCount = 0;
                totalBlockTimeMs = 0;
            }

            int blockCount = mAppVodQosDebugInfo.blockCount;
            // Example: last tick 3 stutters and 400 ms, this tick 5 and 900 ms. The increments are
            // 2 and 500, and the totals grow by exactly those amounts.
            int incrementBlockCount = blockCount - lastBlockCount;

            int blockTimeMs = mAppVodQosDebugInfo.blockTimeMs;
            long incrementBlockTimeMs = blockTimeMs - lastBlockTimeMs;

            // Increments are added only when at least one of them is positive. The baseline below
            // is updated every tick either way.
            if (incrementBlockCount > 0 || incrementBlockTimeMs > 0) {
                totalBlockCount += incrementBlockCount;
                totalBlockTimeMs += incrementBlockTimeMs;
            }
            lastBlockCount = blockCount;
            lastBlockTimeMs = blockTimeMs;

            // Shows this player's raw count and time beside the running totals.
            mAppVodQosDebugInfo.blockStatus = String.format(Locale.US,
                    "%d次 | %dms, 总: %d次 | %dms",
                    blockCount, mAppVodQosDebugInfo.blockTimeMs, totalBlockCount, totalBlockTimeMs);

            mAppVodQosDebugInfo.customStringV2 =
                    String.format(Locale.US, "%s[playIndex:%d]", mAppVodQosDebugInfo.customString, mProductContext.playIndex);
        }
    }

    public void render(KwaiPlayerDebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, KwaiPlayerDebugInfoView.class, "6")) {
            return;
        }

        if (debugInfo == null) {
            return;
        }

        // Switching first hides the previous holder and applies sIsShown, so the render lands in
        // the visible holder.
        switchToViewHolder(debugInfo.isLive() ? mLiveViewHolder : mVodViewHolder);
        if (mCurrentViewHolder != null) {
            mCurrentViewHolder.render(debugInfo);
        }
        mLastKwaiPlayerDebugInfo = debugInfo;
    }

    public void replaceExtraInfo(String key, String value, @PlayerPageType int pageType) {
        if (PatchProxy.isSupport(KwaiPlayerDebugInfoView.class)
                && PatchProxy.applyVoidThreeRefs(key, value, pageType, this, KwaiPlayerDebugInfoView.class, "10")) {
            return;
        }

        // Accepts page types 1 to 10. Each holder then checks its own range in setExtraInfo.
        if (!isSubPageTypeValid(pageType)) {
            return;
        }
        // Both holders are updated so the value is already present whichever one render later
        // shows.
        mVodViewHolder.setExtraInfo(key, value, pageType);
        mLiveViewHolder.setExtraInfo(key, value, pageType);
    }

    public void resetViews() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "7")) {
            return;
        }

        if (mCurrentViewHolder != null) {
            mCurrentViewHolder.reset();
        }
    }

    public void setReportListener(OnPluginReportListener reportListener) {
        if (PatchProxy.applyVoidOneRefs(reportListener, this, KwaiPlayerDebugInfoView.class, "9")) {
            return;
        }
        // Only the VOD holder's models receive the listener.
        mVodViewHolder.setReportListener(reportListener);
    }


    @Override
    public synchronized void startMonitor(KwaiPlayerDebugInfoProvider debugInfoProvider) {
        if (PatchProxy.applyVoidOneRefs(debugInfoProvider, this, KwaiPlayerDebugInfoView.class, "11")) {
            return;
        }

        if (null == debugInfoProvider) {
            return;
        }

        mProductContext = debugInfoProvider.getPlayerProductContext();
        mVodViewHolder.setProductContext(mProductContext);
        // The old timer is stopped before the provider is swapped, so a repeated startMonitor
        // replaces the polling task instead of adding a second one.
        stopTimer();
        mDebugInfoProvider = debugInfoProvider;
        KwaiPlayerDebugInfo kwaiPlayerDebugInfo = debugInfoProvider.getDebugInfo();

        // Null info counts as non-live and gets the 300 ms interval.
        if (kwaiPlayerDebugInfo != null && kwaiPlayerDebugInfo.isLive()) {
            mReportIntervalMs = 1000;
        } else {
            mReportIntervalMs = 300;
        }

        startTimer();
    }

    @Override
    public synchronized void stopMonitor() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "14")) {
            return;
        }
        stopTimer();
        mDebugInfoProvider = null;
        resetViews();
    }

    public final void switchToViewHolder(DefaultViewHolder viewHolder) {
        if (PatchProxy.applyVoidOneRefs(viewHolder, this, KwaiPlayerDebugInfoView.class, "5")) {
            return;
        }

        // Passing the current holder does nothing. Otherwise the old holder is hidden before the
        // new one takes over.
        if (viewHolder != mCurrentViewHolder) {
            if (mCurrentViewHolder != null) {
                mCurrentViewHolder.setShow(false);
            }
            mCurrentViewHolder = viewHolder;
            // setShow is called only when the holder's own state differs from the shared flag.
            if (mCurrentViewHolder != null && sIsShown != mCurrentViewHolder.isShownDebugInfo()) {
                mCurrentViewHolder.setShow(sIsShown);
            }
        }
    }

    public String getDebugInfoSnapshot() {
        Object res = PatchProxy.apply(null, this, KwaiPlayerDebugInfoView.class, "8");
        if (res != PatchProxyResult.class) {
            return (String) res;
        }

        // "N/A" is returned until the first render stores an info object.
        String debugInfo = "N/A";
        if (null != mLastKwaiPlayerDebugInfo) {
            debugInfo = new GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJson(mLastKwaiPlayerDebugInfo);
        }

        return debugInfo;
    }

    public final void copyDebugInfoToPasteBoard() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "4")) {
            return;
        }

        ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", getDebugInfoSnapshot());

        String hintStr = "复制debugInfo成功，快发给接锅侠们定位Bug吧~";
        if (null != mClipboardManager) {
            mClipboardManager.setPrimaryClip(mClipData);
        } else {
            // Without a clipboard service nothing is copied, and the toast reports failure
            // instead.
            hintStr = "DebugInfo信息为空，复制失败";
        }
        Toast.makeText(getContext(),
                hintStr,
                Toast.LENGTH_SHORT).show();
    }

    public final boolean isSubPageTypeValid(int pageType) {
        // Inclusive range, so 1 and 10 are both valid.
        return (pageType >= 1 && pageType <= 10);
    }

    public final void startTimer() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "15")) {
            return;
        }

        // Each call creates a new Timer. Callers stop the previous one first, as startMonitor
        // does.
        mTimer = new Timer();
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                try {
                    // Runs on the Timer's background thread. Any exception, including one from a
                    // provider that stopMonitor has cleared mid-tick, is swallowed so later ticks
                    // still run.
                    KwaiPlayerDebugInfo debugInfo = mDebugInfoProvider.getDebugInfo();
                    // The counters are updated on the timer thread before the UI work is posted.
                    modifyDebugInfo(debugInfo);
                    if (debugInfo != null) {
                        // post hands the view work to the UI thread that owns these views.
                        post(() -> {
                            render(debugInfo);
                        });
                    } else {
                        post(() -> resetViews());
                    }

                } catch (Exception e) {
                    // keep the timer running
                }
            }
        };
        // Starts at once, then repeats every mReportIntervalMs milliseconds.
        mTimer.schedule(mTask, 0, mReportIntervalMs);
    }

    public final void stopTimer() {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDebugInfoView.class, "16")) {
            return;
        }

        if (null != mTimer) {
            mTimer.cancel();
            // Cleared so a later stopTimer, or the next startMonitor, sees no timer to cancel.
            mTimer = null;
        }
    }

}
