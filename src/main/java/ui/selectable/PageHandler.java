/*
 * Abstract base for the handler that carries out page requests: closing and opening pages, file
 * choosing, SSL error decisions, pull-down and slide behavior, and title-bar clicks. Subclasses
 * must supply every method except onActivityResult.
 */
package ui.selectable;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.PullDownTypeParams;
import com.kwai.yoda.model.PullLoadingResultParams;

public abstract class PageHandler {
    public abstract void closePage(String str);

    public abstract void fileChoosed(Uri... uriArr);

    public abstract boolean handleReceivedSslAction(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    /**
     * Returns false unless a subclass overrides it, so by default no activity result is claimed
     * here.
     */
    public boolean onActivityResult(int i, int i2, @Nullable Intent intent) {
        return false;
    }

    /**
     * Receives both a multi-URI callback and a single-URI callback; fileChoosed separately takes
     * the chosen URIs as varargs.
     */
    public abstract void openFileChooser(String str, boolean z, ValueCallback<Uri[]> valueCallback, ValueCallback<Uri> valueCallback2);

    public abstract void openPage(LaunchModel launchModel);

    public abstract void setPullDownBehavior(PullDownTypeParams pullDownTypeParams);

    public abstract void setSlideBehavior(@Nullable String str);

    @UiThread
    public abstract void stopPullLoading(PullLoadingResultParams pullLoadingResultParams);

    public abstract void titleBarClicked(ButtonParams buttonParams);
}
