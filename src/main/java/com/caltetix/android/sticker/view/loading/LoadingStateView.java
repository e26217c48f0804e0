/*
 * Shows one of three overlays (a loading spinner, an empty prompt or an error prompt) inside a
 * vertical LinearLayout, inflating each from a ViewStub only the first time it is needed.
 * Constructors first pick the three layout resources, from XML attributes or built-in defaults,
 * and inflate the container layout that holds the stubs. showLoading, showEmpty and showError make
 * this view visible, inflate their child if needed, hide the other two children and record the
 * current state. hide() and any setVisibility call reset that state. Taps on the error or empty
 * child go to a single LoadingErrorListener, which may also implement LoadingEmptyListener to
 * receive empty taps separately.
 */
package com.caltetix.android.sticker.view.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util6.AppContextHolder;

import app.process2.ResourcesHelper;

/**
 * 加载状态视图
 * 可用于展示空态/loading/错误
 */
public class LoadingStateView extends LinearLayout {

    /**
     * Values kept in state; STATE_NONE means no overlay has been chosen since the last visibility
     * change.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public final String mLogTag = getClass().getSimpleName();

    /**
     * Placeholders found in the container layout; a ViewStub can inflate only once, so the
     * matching child field being non-null serves as the already-inflated flag.
     */
    public ViewStub loadingStub;
    public ViewStub emptyStub;
    public ViewStub errorStub;
    /**
     * Layout given to the matching stub just before it inflates; set by readAttributes or
     * initLayoutDefaults before any show call.
     */
    public @LayoutRes
    int loadingLayoutRes;
    public @LayoutRes
    int emptyLayoutRes;
    public @LayoutRes
    int errorLayoutRes;
    /**
     * Values accepted by setStyleMode, checked by Android lint through the StyleMode annotation.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_COMPACT = 1;
    public static final int STYLE_FULL = 2;
    public int styleMode;


    @Nullable
    public SimpleLoadingView simpleLoadingView;
    @Nullable
    public View emptyView;
    public TextView errorPromptText;
    public TextView emptyText;
    /**
     * Whether the empty child gets a click handler; only readAttributes sets it (defaulting to
     * true there), so it stays false with the one-argument constructor.
     */
    public boolean emptyClickable;
    /**
     * Text put into the empty child's empty_view TextView; null with the one-argument constructor,
     * so the layout's own text is kept.
     */
    private String emptyTxt;

    public int state = STATE_NONE;
    @Nullable
    public View errorView = null;

    /**
     * Receives taps from both the error and the empty child; dispatchEmptyViewClick decides which
     * callback an empty tap reaches.
     */
    public LoadingErrorListener listener = null;

    public interface LoadingEmptyListener {
        void onEmptyViewClicked(View view);
    }

    public interface LoadingErrorListener {
        void onErrorViewClicked(View view);
    }

    /**
     * Implementing this lets one listener handle both taps through setLoadingListener, which only
     * accepts LoadingErrorListener.
     */
    public interface LoadingClickListener extends LoadingErrorListener, LoadingEmptyListener {
    }

    /**
     * Code-created instances read no attributes, so the layout resources come from
     * initLayoutDefaults after the container is inflated.
     */
    public LoadingStateView(Context context) {
        super(context);
        log("LoadingStateView 1");
        initViews(context);
        initLayoutDefaults();
    }

    public LoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        log("LoadingStateView 2");
        readAttributes(context, attrs, 0);
        initViews(context);
    }

    public LoadingStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        log("LoadingStateView 3");
        readAttributes(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Returns before touching any field when context or attrs is null; each attribute absent from
     * XML falls back to a built-in layout, string, style or flag.
     */
    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LoadingStateView, defStyleAttr, 0);
        if (typedArray != null) {
            loadingLayoutRes = typedArray.getResourceId(
                    R.styleable.LoadingStateView_loading_layout,
                    R.layout.widget_loading_view_state_loading);

            emptyLayoutRes = typedArray.getResourceId(
                    R.styleable.LoadingStateView_empty_layout,
                    R.layout.widget_loading_view_state_empty);

            errorLayoutRes = typedArray.getResourceId(
                    R.styleable.LoadingStateView_error_layout,
                    R.layout.include_empty_layout);
            styleMode = typedArray.getInt(R.styleable.LoadingStateView_sticker_loading_style, STYLE_NORMAL);
            int emptyTxtRes = typedArray.getResourceId(
                    R.styleable.LoadingStateView_empty_text, R.string.loading_state_empty);
            emptyTxt = ResourcesHelper.getString(emptyTxtRes);
            emptyClickable = typedArray.getBoolean(
                    R.styleable.LoadingStateView_empty_clickable, true);
            // Must come after the last read, since recycling hands the TypedArray back to the
            // framework.
            typedArray.recycle();
        }
    }

    /**
     * Overridable on its own so a subclass can supply a different empty layout while
     * initLayoutDefaults still sets the rest.
     */
    public void initEmptyLayoutRes() {
        log("initEmptyLayout");
        emptyLayoutRes = R.layout.widget_loading_view_state_empty;
    }

    public final void initLayoutDefaults() {
        log("initLayout");
        initEmptyLayoutRes();
        loadingLayoutRes = R.layout.widget_loading_view_state_loading;
        errorLayoutRes = R.layout.include_empty_layout;
        styleMode = STYLE_NORMAL;
    }

    /**
     * Inflates with attachToRoot true, so the container's views become children of this view; the
     * container must hold the three stub ids for the inflate methods below to find their stubs.
     */
    public void initViews(Context context) {
        log("init->getLayoutRes:" + getLayoutRes());
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = layoutInflater.inflate(getLayoutRes(), this, true);

        loadingStub = v.findViewById(R.id.stub_custom_loading);
        emptyStub = v.findViewById(R.id.stub_empty);
        errorStub = v.findViewById(R.id.stub_error);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Called from the constructors, so an override runs before any subclass field initializers and
     * must not depend on them.
     */
    public int getLayoutRes() {
        return R.layout.widget_loading_view_layout;
    }

    public void log(String msg) {
        AppContextHolder.isDebuggable();
    }

    /**
     * Every visibility change, including the one at the start of each show method, clears state to
     * STATE_NONE.
     */
    @Override
    public void setVisibility(int visibility) {
        state = STATE_NONE;
        super.setVisibility(visibility);
    }

    public void showError(boolean showRetry) {
        setVisibility(VISIBLE);
        if (errorView == null) {
            inflateErrorView();
        }
        // setVisibility has just set state to STATE_NONE, so this block runs on every call,
        // re-applying the retry toggle and hiding the other children.
        if (state != STATE_ERROR) {
            if (simpleLoadingView != null) {
                // setLoading(false) pauses and hides the loading child only when it is currently
                // visible.
                simpleLoadingView.setLoading(false);
            }
            if (errorView != null) {
                errorView.setVisibility(VISIBLE);
                View retryBtn = errorView.findViewById(R.id.tv_error_retry_connect);
                // Error layouts without tv_error_retry_connect skip the retry toggle.
                if (retryBtn != null) {
                    retryBtn.setVisibility(showRetry ? View.VISIBLE : View.GONE);
                }
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            state = STATE_ERROR;
        }
    }

    public void showErrorWithRetry() {
        showError(true);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        if (emptyView == null) {
            inflateEmptyView();
        }

        if (state != STATE_EMPTY) {
            if (simpleLoadingView != null) {
                simpleLoadingView.setLoading(false);
            }
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(VISIBLE);
            }
            state = STATE_EMPTY;
        }
    }

    //loadingBgBlack true则使用灰色动画和透明背景，false则只设置透明背景
    public void showLoading(boolean loadingBgBlack) {
        setVisibility(VISIBLE);
        if (simpleLoadingView == null) {
            inflateLoadingView();
        }

        // showGreyLoading runs before setLoading(true) and sets animationStarted, so the later
        // startLottie keeps the grey asset instead of loading the white one.
        if (loadingBgBlack) {
            simpleLoadingView.showGreyLoading();
        } else {
            simpleLoadingView.setLoadingBg(Color.TRANSPARENT);
        }
        if (state != STATE_LOADING) {
            // When the spinner is already visible and animating, setLoading returns without
            // changes.
            simpleLoadingView.setLoading(true);
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            state = STATE_LOADING;
        }
    }

    /**
     * Goes through the overridden setVisibility, so the next show call starts from STATE_NONE.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void inflateErrorView() {
        // The layout must be set before inflate; the null check in showError keeps this from
        // running twice on the same stub.
        errorStub.setLayoutResource(errorLayoutRes);
        errorView = errorStub.inflate();
        errorView.setOnClickListener(v -> dispatchErrorViewClick(v));
        errorPromptText = errorView.findViewById(R.id.tv_error_prompt);
    }

    public void inflateEmptyView() {
        emptyStub.setLayoutResource(emptyLayoutRes);
        emptyView = emptyStub.inflate();
        // emptyText is null when the layout has no empty_view id, and then the configured text is
        // skipped.
        emptyText = emptyView.findViewById(R.id.empty_view);
        if (emptyText != null && emptyTxt != null) {
            emptyText.setText(emptyTxt);
        }
        if (emptyClickable) {
            emptyView.setOnClickListener(v -> dispatchEmptyViewClick(v));
        }
    }

    public void inflateLoadingView() {
        loadingStub.setLayoutResource(loadingLayoutRes);
        // The cast requires the root view of loadingLayoutRes to be a SimpleLoadingView.
        simpleLoadingView = (SimpleLoadingView) loadingStub.inflate();
        simpleLoadingView.setLoadingText(R.string.loading_txt);
    }

    public void setLoadingListener(LoadingErrorListener listener) {
        this.listener = listener;
    }

    public void setStyleMode(@StyleMode int styleMode) {
        this.styleMode = styleMode;
    }

    /**
     * A listener that also implements LoadingEmptyListener gets onEmptyViewClicked; a plain
     * LoadingErrorListener gets onErrorViewClicked for empty taps too, so one retry handler covers
     * both; with no listener the tap is ignored.
     */
    private void dispatchEmptyViewClick(View view) {
        if (listener != null) {
            if (listener instanceof LoadingEmptyListener) {
                ((LoadingEmptyListener) listener).onEmptyViewClicked(view);
            } else {
                listener.onErrorViewClicked(view);
            }
        }
    }

    private void dispatchErrorViewClick(View view) {
        if (listener != null) {
            listener.onErrorViewClicked(view);
        }
    }

    /**
     * Source retention means the annotation only feeds lint checks on setStyleMode arguments and
     * is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STYLE_NORMAL, STYLE_COMPACT, STYLE_FULL})
    public @interface StyleMode {

    }
}
