/*
 * Lists the page-level operations a web container offers callers: loading and progress display,
 * dialogs and toasts, and script evaluation with a callback result. It also covers back
 * navigation, reloading, and status and visibility queries.
 */
package ui.selectable;

import android.webkit.ValueCallback;

import com.kwai.yoda.model.ToastParams;

import dialog.DialogConfig;
import dialog.DialogTarget;
import dialog.TitleTextBean;

public interface PageActions {
    void dismissLoading();

    void evaluateScript(DialogConfig dialogConfig, ValueCallback<DialogTarget> valueCallback);

    void goBack();

    void refreshPage();

    @Deprecated
    void reload();

    void setProgress(int i);

    void showDialog(TitleTextBean titleTextBean);

    void showToast(ToastParams toastParams);

    int getStatus();

    int getVisibility();
}
