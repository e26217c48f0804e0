/*
 * Stand-in for the outside face-recognition middleware's web controller: it builds the page's
 * YodaBaseWebView for the launch model in the activity's "model" extra, shows it as the activity's
 * content and loads its url; the status bar manager colours the window's status bar, the page style
 * manager the page background. The face SDK's own pages are not rebuilt; the page has no top bar.
 */
package faceyoda;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.StatusBarParams;

import facecallback.BridgeContextCallBack;

public class YodaController {
    private final Activity mActivity;
    private final BridgeContextCallBack mBridgeContextCallBack;
    private final OnFaceRecognitionListener mFaceRecognitionListener;
    private final OnVerifyResultListener mVerifyResultListener;
    private final StatusBarManager mStatusBarManager = new StatusBarManager();
    private final PageStyleManager mPageStyleManager = new PageStyleManager();
    private YodaBaseWebView mWebView;
    private LaunchModelInternal mLaunchModel;

    public YodaController(Activity activity, BridgeContextCallBack bridgeContextCallBack,
            OnFaceRecognitionListener faceRecognitionListener, OnVerifyResultListener verifyResultListener) {
        mActivity = activity;
        mBridgeContextCallBack = bridgeContextCallBack;
        mFaceRecognitionListener = faceRecognitionListener;
        mVerifyResultListener = verifyResultListener;
    }

    public void onCreate() {
        LaunchModel model = (LaunchModel) mActivity.getIntent().getSerializableExtra("model");
        mLaunchModel = new LaunchModelInternal(model);
        mWebView = new YodaBaseWebView(mActivity);
        mWebView.setLaunchModel(model);
        mActivity.setContentView(mWebView);
        if (model != null && model.getUrl() != null) {
            mWebView.loadUrl(model.getUrl());
        }
    }

    public YodaBaseWebView getWebView() {
        return mWebView;
    }

    public LaunchModelInternal getLaunchModel() {
        return mLaunchModel;
    }

    public StatusBarManager getStatusBarManager() {
        return mStatusBarManager;
    }

    public PageStyleManager getPageStyleManager() {
        return mPageStyleManager;
    }

    public class StatusBarManager {
        public void applyStatusBar(StatusBarParams params) {
            if (params.mBackgroundColor != null) {
                mActivity.getWindow().setStatusBarColor(Color.parseColor(params.mBackgroundColor));
            }
            if (mWebView != null) {
                mWebView.getRunTimeState().setStatusBarPosition(params.mPosition);
            }
        }
    }

    public class PageStyleManager {
        public void applyPageStyle(PageStyleParams params) {
            if (mWebView != null && params.mBackgroundColor != null) {
                mWebView.setBackgroundColor(Color.parseColor(params.mBackgroundColor));
            }
        }

        public View getTopBarView() {
            return null;
        }
    }
}
