/*
 * Shows player debug info in a FrameLayout overlay through one of two holders, chosen on each
 * render by whether the info is live. startMonitor polls a DebugInfoProvider on a Timer thread
 * every mReportIntervalMs and posts each non-null result to the view's thread. There render
 * switches holders if needed, forwards the info and keeps it as the last snapshot. A tap on the
 * toggle button flips the static sIsShown flag shared by all instances. A long press copies the
 * last snapshot, as text from getDebugInfoSnapshot, to the clipboard.
 */
package com.kwai.player.debuginfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.k;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.R;

public class KwaiPlayerDebugInfoView extends FrameLayout {

    private static final String TAG = "KwaiPlayerDebugInfoView";
    /**
     * Static, so the show or hide choice is shared by every instance in the process and carries
     * over to newly created views.
     */
    static boolean sIsShown = true;
    @BindView(R.id.tv_switch_mode)
    TextView mBtnSwitchMode;
    float mAttrToggleButtonYOffset;

    /**
     * Null until the first render; only this holder receives render, reset and show calls.
     */
    DefaultViewHolder mCurrentViewHolder;
    private VodViewHolder mVodViewHolder;
    private LiveViewHodler mLiveViewHolder;
    private KwaiPlayerDebugInfo mLastKwaiPlayerDebugInfo;
    /**
     * Handed to a holder only when it becomes current, and used as the Timer period when
     * monitoring starts.
     */
    private long mReportIntervalMs = DefaultViewHolder.DEFAULT_REPORT_INTERVAL_MS;
    View mRootView;
    private String mExtraAppInfo;
    private String mAppPlayRetryInfo;
    private Timer mTimer;
    DebugInfoProvider mDebugInfoProvider;

    public static void useDemoMode() {
        // Writes to a static field of VodViewHolder, so it affects every VOD holder in the
        // process, not just one view.
        VodViewHolder.sVodViewStatus = 2;
    }

    public KwaiPlayerDebugInfoView(Context context) {
        this(context, null);
    }

    public KwaiPlayerDebugInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiPlayerDebugInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mRootView = layoutInflater.inflate(R.layout.kwai_player_debug_info_root, this);
        ButterKnife.bind(this);

        // Must run before initSwitchButton, which reads the offset these attributes supply.
        initAttrs(attrs);
        initSwitchButton();

        // No holder is current yet, so the resetViews call below has nothing to reset; a holder is
        // chosen only once render runs.
        mVodViewHolder = new VodViewHolder(getContext(), mRootView, attrs);
        mLiveViewHolder = new LiveViewHodler(getContext(), mRootView, attrs);

        resetViews();
    }

    private void initAttrs(AttributeSet attrs) {
        // Null when the view is built from code; the offset then stays 0 and the button keeps its
        // layout margins.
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

    private void initSwitchButton() {
        mBtnSwitchMode.setText(sIsShown ? "关" : "开");
        mBtnSwitchMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current holder is told now; a holder switched in later picks up the
                // flag in switchToViewHolder.
                sIsShown = !sIsShown;
                mBtnSwitchMode.setText(sIsShown ? "关" : "开");
                if (mCurrentViewHolder != null) {
                    mCurrentViewHolder.setShow(sIsShown);
                }

            }
        });

        mBtnSwitchMode.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyDebugInfoToPasteBoard();
                // Returning true consumes the long press, so no tap toggle follows it.
                return true;
            }
        });

        if (mAttrToggleButtonYOffset != 0) {
            // Only the top margin is replaced; the cast assumes the button sits directly in a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBtnSwitchMode.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, (int) mAttrToggleButtonYOffset,
                        layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
    }

    final void copyDebugInfoToPasteBoard() {
        ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Built before the clipboard check; before any render the text is "N/A".
        ClipData myClip = ClipData.newPlainText("", getDebugInfoSnapshot());
        String toastMessage;
        // A null clipboard service takes the failure message instead of copying.
        if (myClipboard != null) {
            myClipboard.setPrimaryClip(myClip);

            toastMessage = "复制debugInfo成功，快发给接锅侠们定位Bug吧~";
        } else {
            toastMessage = "DebugInfo信息为空，复制失败";
        }

        Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    private void switchToViewHolder(DefaultViewHolder targetViewHolder) {
        // On a change the old holder is hidden, and the new one is reset and given the interval;
        // setShow runs only if its state differs from sIsShown.
        if (targetViewHolder != mCurrentViewHolder) {
            if (mCurrentViewHolder != null) {
                mCurrentViewHolder.setShow(false);
            }

            mCurrentViewHolder = targetViewHolder;

            if (mCurrentViewHolder != null) {
                mCurrentViewHolder.reset();
                mCurrentViewHolder.setReportIntervalMs(mReportIntervalMs);

                if (sIsShown != mCurrentViewHolder.isShown()) {
                    mCurrentViewHolder.setShow(sIsShown);
                }
            }
        }

        if (mCurrentViewHolder != null) {
            // Sent on every call, even with no holder change, so values from the setters reach the
            // holder on the next render.
            mCurrentViewHolder.setExtraAppInfo(mExtraAppInfo);
            mCurrentViewHolder.setAppPlayRetryInfo(mAppPlayRetryInfo);
        }
    }

    public void render(KwaiPlayerDebugInfo kwaiPlayerDebugInfo) {
        // Null info is ignored, and the previous snapshot is kept.
        if (kwaiPlayerDebugInfo == null) {
            return;
        }

        DefaultViewHolder targetViewHolder;
        if (kwaiPlayerDebugInfo.isLive()) {
            targetViewHolder = mLiveViewHolder;
            stopHodorMonitor();
        } else {
            targetViewHolder = mVodViewHolder;
        }

        // Switching first ensures the holder has been reset and configured before it renders this
        // info.
        switchToViewHolder(targetViewHolder);
        if (mCurrentViewHolder != null) {
            mCurrentViewHolder.render(kwaiPlayerDebugInfo);
        }

        mLastKwaiPlayerDebugInfo = kwaiPlayerDebugInfo;
    }

    public void resetViews() {
        // Only the current holder is reset; the other is reset anyway when switched to.
        if (mCurrentViewHolder != null) {
            mCurrentViewHolder.reset();
        }
    }

    public String getDebugInfoSnapshot() {
        return mLastKwaiPlayerDebugInfo != null ?
                new k().a().d().a(mLastKwaiPlayerDebugInfo) : "N/A";
    }

    public void setExtraAppInfo(String extraAppInfo) {
        // Only stored here; it reaches a holder on the next render.
        mExtraAppInfo = extraAppInfo;
    }

    public void setAppPlayRetryInfo(String appPlayRetryInfo) {
        mAppPlayRetryInfo = appPlayRetryInfo;
    }

    @Deprecated
    public void startHodorMonitor() {

    }

    @Deprecated
    public void stopHodorMonitor() {

    }

    /**
     * synchronized with stopMonitor so a start and a stop cannot interleave on mTimer. A null
     * provider is ignored and any running timer keeps going.
     */
    public synchronized void startMonitor(DebugInfoProvider debugInfoProvider) {
        if (debugInfoProvider == null) {
            return;
        }

        stopTimer();
        mDebugInfoProvider = debugInfoProvider;
        // Read once on the calling thread to choose the period; later info cannot change the
        // period until startMonitor is called again.
        KwaiPlayerDebugInfo kwaiPlayerDebugInfo = debugInfoProvider.getDebugInfo();
        if (kwaiPlayerDebugInfo != null && kwaiPlayerDebugInfo.isLive()) {
            mReportIntervalMs = 1000;
        } else {
            mReportIntervalMs = DefaultViewHolder.DEFAULT_REPORT_INTERVAL_MS;
        }

        startTimer();
    }

    public synchronized void stopMonitor() {
        stopTimer();
        // The last snapshot is kept, so copying still works after monitoring stops.
        mDebugInfoProvider = null;

        resetViews();
    }

    private void startTimer() {
        mTimer = new Timer();
        // Zero delay gives an immediate first poll; the task runs on the Timer's own thread and
        // posts render to the view's thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    final KwaiPlayerDebugInfo debugInfo = mDebugInfoProvider.getDebugInfo();

                    if (debugInfo != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                render(debugInfo);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, "exception happend in Timer:" + e);
                }
            }
        }, 0, mReportIntervalMs);
    }

    private void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and startTimer
            // creates a new one.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * getDebugInfo is called on the timer thread; a null result skips that tick.
     */
    public interface DebugInfoProvider {
        KwaiPlayerDebugInfo getDebugInfo();
    }
}
