/*
 * Drives the loading overlay, error page, toasts, progress dialog and choice dialogs around a web
 * view, implementing PageActions. The constructor finds the error layout, wires its retry button
 * to reload the web view and shows loading as the launch model requests. showErrorPage hides the
 * web view and overlay and shows the error layout; dismissLoading does the reverse for the web
 * view and error layout. evaluateScript builds a native dialog from a DialogConfig and reports the
 * user's choice through a ValueCallback as a DialogTarget labelled "confirm", "cancel", "back" or
 * "mask". Most methods first let PatchProxy supply the result.
 */
package app.webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.dialog.DialogStyle;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.loading.YodaLoadingView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.ToastParams;

import yodalog.YodaLogger;
import app.yoda.YodaWebUtils;

import dialog.DialogConfig;
import dialog.DialogTarget;
import dialog.TitleTextBean;

import popupcompat.VisibilityListenerDefaults;

import ui.selectable.PageActions;

public class YodaWebErrorView implements PageActions {

    public static final String TAG = "f";

    public final static int HTTP_NOT_FOUND = 404;
    public final static int HTTP_SERVER_ERROR = 500;

    public final View rootView;
    public View errorLayout;
    public ProgressDialog loadingDialog;
    public YodaBaseWebView webView;
    public LoadingController loadingView;

    /**
     * errorLayout is looked up before the null check, so it is set even without a web view; with a
     * null web view the retry button stays unwired and no loading is shown.
     */
    public YodaWebErrorView(View view, YodaBaseWebView webView) {
        this.rootView = view;
        this.errorLayout = rootView.findViewById(R.id.error_layout);
        this.webView = webView;
        if (webView == null) {
            return;
        }
        errorLayout.findViewById(R.id.retry_btn).setOnClickListener(this::reloadWebView);
        showLoadingFromLaunchModel();
    }

    /**
     * 从 launchModel 中获取 loading 信息并显示到界面上
     */
    public void showLoadingFromLaunchModel() {
        if (PatchProxy.applyVoid(null, this, YodaWebErrorView.class, "1")) {
            return;
        }
        if (webView == null || webView.getLaunchModel() == null) {
            return;
        }
        LaunchModel launchModel = webView.getLaunchModel();
        String loadingType = launchModel.getLoadingType();
        // An empty loading type shows the overlay with the "none" key only when loading is
        // enabled; a non-empty type shows it whatever isEnableLoading says.
        if (TextUtils.isEmpty(loadingType)) {
            if (launchModel.isEnableLoading()) {
                showLoading("none", launchModel);
            }
        } else {
            showLoading(loadingType, launchModel);
        }
    }

    /**
     * 显示 loading 设置遮罩背景
     */
    public void showLoading(String bgKey, LaunchModel model) {
        if (PatchProxy.applyVoidTwoRefs(bgKey, model, this, YodaWebErrorView.class, "2")) {
            return;
        }
        if (rootView == null) {
            return;
        }
        // The loading_shown event is logged before the overlay is looked up, so it is recorded
        // even when the layout has no loading view.
        webView.getSessionLogger().logEvent("loading_shown");
        YodaLoadingView loadingView = (YodaLoadingView) rootView.findViewById(R.id.yoda_loading_view);
        if (loadingView != null) {
            // Each call replaces any earlier controller, so later getStatus and getVisibility
            // calls reach only the most recent overlay.
            this.loadingView = new LoadingController(loadingView);
            this.loadingView.show(bgKey, model);
        }
    }

    private void reloadWebView(View v) {
        webView.reload();
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.applyVoid(null, this, YodaWebErrorView.class, "3")) {
            return;
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getStatus() {
        Object result = PatchProxy.apply(null, this, YodaWebErrorView.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hides the overlay and returns hide()'s int; with no controller it returns 2, the same
        // fallback getVisibility uses.
        if (loadingView != null) {
            return loadingView.hide();
        }
        return 2;
    }

    @Override
    public void reload() {
        if (PatchProxy.applyVoid(null, this, YodaWebErrorView.class, "14")) {
            return;
        }
        // Only closes a dialog opened by showDialog that is still showing; the page itself is not
        // reloaded.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showErrorPage() {
        if (PatchProxy.applyVoid(null, this, YodaWebErrorView.class, "6")) {
            return;
        }
        // Each view is null-checked, so this also works before any loading overlay has been
        // created.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshPage() {
        if (PatchProxy.applyVoid(null, this, YodaWebErrorView.class, "4")) {
            return;
        }
        // goBack calls setProgress(9527), so this path always ends on the error page.
        goBack();
    }

    @Override
    public void showToast(ToastParams toastParams) {
        if (PatchProxy.applyVoidOneRefs(toastParams, this, YodaWebErrorView.class, "8")) {
            return;
        }
        // mType is matched case-sensitively; any other type, including null, shows an info toast.
        if ("success".equals(toastParams.mType)) {
            Toasts.showSuccess(toastParams.mText);
        } else if ("error".equals(toastParams.mType)) {
            Toasts.showError(toastParams.mText);
        } else {
            Toasts.showInfo(toastParams.mText);
        }
    }

    @Override
    public int getVisibility() {
        Object result = PatchProxy.apply(null, this, YodaWebErrorView.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Falls back to 2 when showLoading never created a controller.
        if (loadingView != null) {
            return loadingView.getVisibility();
        }
        return 2;
    }

    @Override
    public void setProgress(int progress) {
        if (PatchProxy.isSupport(YodaWebErrorView.class) && PatchProxy.applyVoidOneRefs(progress, this, YodaWebErrorView.class, "5")) {
            return;
        }
        // Whatever the progress value, it is only logged as the reason, and the error page is then
        // shown.
        YodaLogger.log(YodaWebErrorView.class.getSimpleName(), "show404Page for reason: " + progress);
        showErrorPage();
    }

    @Override
    public void goBack() {
        if (PatchProxy.applyVoid(null, this, YodaWebErrorView.class, "7")) {
            return;
        }
        setProgress(9527);
    }

    @Override
    public void showDialog(TitleTextBean titleTextBean) {
        if (PatchProxy.applyVoidOneRefs(titleTextBean, this, YodaWebErrorView.class, "13")) {
            return;
        }
        // A null title or message becomes an empty string. The dialog is kept in loadingDialog so
        // reload() can dismiss it, and a second call overwrites the reference to the first.
        loadingDialog = ProgressDialog.show(rootView.getContext(), TextUtils.emptyIfNull(titleTextBean.title),
                TextUtils.emptyIfNull(titleTextBean.message));

        // The user can close the dialog with back or by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void evaluateScript(DialogConfig config, ValueCallback<DialogTarget> callback) {
        if (PatchProxy.applyVoidTwoRefs(config, callback, this, YodaWebErrorView.class, "11")) {
            return;
        }
        // With no host activity, or one that is finishing, the callback gets "cancel" at once and
        // no dialog is built.
        Activity hostActivity = YodaWebUtils.getHostActivity(webView);
        if (hostActivity == null || hostActivity.isFinishing()) {
            callback.onReceiveValue(createResult("cancel"));
            return;
        }

        int gravity;
        // A null contentAlign becomes empty and falls to the default. Matching is case-sensitive,
        // so "Left" is centred too.
        switch (TextUtils.emptyIfNull(config.contentAlign)) {
            case "left":
                gravity = Gravity.LEFT;
                break;
            case "right":
                gravity = Gravity.RIGHT;
                break;
            default:
                // 默认居中
                gravity = Gravity.CENTER_HORIZONTAL;
        }

        // cancelable and canceledOnTouchOutside are set on the builder here and again on the built
        // popup by applyPopupParams through the configurator below.
        DialogPopup.Builder builder = (DialogPopup.Builder) new DialogPopup.Builder(hostActivity)
                .setTitle(config.title)
                .setContent(config.content)
                .setContentGravity(gravity)
                .setCancelable(config.cancelable)
                .setAutoDismiss(true)
                .setCanceledOnTouchOutside(config.canceledOnTouchOutside);

        // With showBackground false the builder's background is set to null.
        if (!config.showBackground) {
            builder.setBackground(null);
        }
        // Each button is added only when its show flag is set. With neither flag set, only back or
        // mask dismissal can produce a callback, and only when the config allows it.
        if (config.showConfirmButton) {
            builder.setPositiveText(config.confirmText)
                    .setOnPositiveListener((dialog, view) -> onConfirmClicked(callback, dialog, view));
        }
        if (config.showCancelButton) {
            builder.setNegativeText(config.cancelText)
                    .setOnNegativeListener((dialog, view) -> onCancelClicked(callback, dialog, view));
        }

        DialogStyle.apply(builder)
                .addConfigurator(dialog -> applyPopupParams(config, dialog))
                .show(new PopupInterface.OnVisibilityListener() {
                    @Override
                    public void onDismiss(@NonNull Popup popup, int reason) {
                        if (PatchProxy.isSupport(this.getClass())
                                && PatchProxy.applyVoidTwoRefs(popup, reason, this, this.getClass(), "1")) {
                            return;
                        }
                        // 1: dismissed by back, 2: dismissed by mask
                        switch (reason) {
                            // Any other dismiss reason sends nothing from here, so the callback
                            // fires only from the buttons or these two cases.
                            case 1:
                                callback.onReceiveValue(buildResult(YodaWebErrorView.this, "back"));
                                break;
                            case 2:
                                callback.onReceiveValue(buildResult(YodaWebErrorView.this, "mask"));
                                break;
                        }
                    }

                    @Override
                    public void onPending(Popup popup) {
                        // The remaining visibility events are handed to VisibilityListenerDefaults
                        // with this listener.
                        VisibilityListenerDefaults.onPending(this, popup);
                    }

                    @Override
                    public void onDiscard(Popup popup) {
                        VisibilityListenerDefaults.onDiscard(this, popup);
                    }

                    @Override
                    public void onDismissBeforeAnim(Popup popup, int reason) {
                        VisibilityListenerDefaults.onDismissBeforeAnim(this, popup, reason);
                    }

                    @Override
                    public void onShow(Popup popup) {
                        VisibilityListenerDefaults.onShow(this, popup);
                    }

                    @Override
                    public void onShowAfterAnim(Popup popup) {
                        VisibilityListenerDefaults.onShowAfterAnim(this, popup);
                    }
                });
    }


    // region Dialog Callback
    public static void applyPopupParams(DialogConfig c, DialogPopup dialog) {
        // Copies the two dismissal flags from the config onto the built popup.
        dialog.setCancelable(c.cancelable);
        dialog.setCanceledOnTouchOutside(c.canceledOnTouchOutside);
    }

    private void onConfirmClicked(ValueCallback<DialogTarget> cb, DialogPopup dialog, View v) {
        cb.onReceiveValue(createResult("confirm"));
    }

    private void onCancelClicked(ValueCallback<DialogTarget> cb, DialogPopup dialog, View v) {
        cb.onReceiveValue(createResult("cancel"));
    }

    public static DialogTarget buildResult(YodaWebErrorView errorView, String target) {
        return errorView.createResult(target);
    }

    /**
     * Builds a new DialogTarget on each call, holding only the label; PatchProxy may substitute
     * the object.
     */
    public final DialogTarget createResult(String target) {
        Object result = PatchProxy.applyOneRefs(target, this, YodaWebErrorView.class, "12");
        if (result != PatchProxyResult.class) {
            return (DialogTarget) result;
        }
        DialogTarget dialogInfo = new DialogTarget();
        dialogInfo.target = target;
        return dialogInfo;
    }

    // endregion Dialog Callback
}
