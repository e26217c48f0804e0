/*
 * Runs one QQ share on behalf of a caller and reports the outcome as an activity result.
 * buildShareIntent packs a share Bundle and a QQShareType. onCreate reads them back, creates the
 * Tencent SDK instance, and calls shareToQQ or shareToQzone with the shared listener. SDK results
 * reach the listener through onActivityResult. The listener turns completion into RESULT_OK, and
 * an error or cancel into RESULT_CANCELED, then finishes. onWindowFocusChanged uses the tencent
 * field set in onCreate to finish early when QQ is missing.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QQShareActivity extends FragmentActivity {

    public Tencent tencent;
    /**
     * The listener is shared by both share calls and by Tencent.onActivityResultData. Each final
     * callback sets the result before finish() so the caller receives it.
     */
    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (PatchProxy.applyVoidOneRefs(o, this,  getClass(),"1")) {
                return;
            }
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            if (PatchProxy.applyVoidOneRefs(uiError, this,  getClass(),"2")) {
                return;
            }
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onCancel() {
            if (PatchProxy.applyVoid(null, this,  getClass(),"3")) {
                return;
            }
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onWarning(int i) {
            // Only warning code -19 shows a toast, which asks the user to give QQ read access to
            // the shared file. The activity stays open.
            if (PatchProxy.isSupport( getClass()) && PatchProxy.applyVoidOneRefs(i, this,  getClass(),"4")) {
                return;
            }
            if (i == -19) {
                ToastUtil.showToast("onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * SOURCE retention keeps the annotation out of the class file, so only the two int constants
     * matter at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QQShareType {
        int TYPE_QQ = 0;
        int TYPE_QZONE = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            if (PatchProxy.applyVoidOneRefs(savedInstanceState, this,  QQShareActivity.class,"1")) {
                return;
            }
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("param");
        // A missing "type" extra counts as TYPE_QZONE.
        int type = getIntent().getIntExtra("type", QQShareType.TYPE_QZONE);
        // Without a bundle there is nothing to share, so the caller gets RESULT_CANCELED at once.
        if (null == bundle) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(),"com.kwai.hisense.fileprovider");
        // A bundle with req_type 5, as built by ShareChannel.sharePic, always goes through
        // shareToQQ. For example, with TYPE_QZONE and req_type 5, cflag is set to 1 and shareToQQ
        // runs. With TYPE_QZONE and req_type 1, shareToQzone runs instead.
        if (type == QQShareType.TYPE_QQ || bundle.getInt("req_type") == 5) {
            if (type != QQShareType.TYPE_QQ) {
                bundle.putInt("cflag", 1);
            }
            tencent.shareToQQ(this, bundle, listener);
        } else {
            tencent.shareToQzone(this, bundle, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (PatchProxy.isSupport( QQShareActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this,  QQShareActivity.class,"2")) {
                return;
            }
        super.onActivityResult(requestCode, resultCode, data);
        // Once a listener callback has called finish(), later results are not forwarded, so the
        // listener does not set a result twice.
        if (!isFinishing()) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
            if (PatchProxy.isSupport( QQShareActivity.class) && PatchProxy.applyVoidOneRefs(hasFocus, this,  QQShareActivity.class,"3")) {
                return;
            }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!tencent.isQQInstalled(this)) {
                ToastUtil.showToast("未安装QQ");
                finish();
            }
        }
    }

    /**
     * If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value is
     * used as the Intent. Otherwise the bundle goes under "param" and the type under "type", which
     * are the keys onCreate reads.
     */
    public static Intent buildShareIntent(Context context, int type, Bundle bundle) {
            if (PatchProxy.isSupport( QQShareActivity.class)) {
                 Object patchProxyResult = PatchProxy.applyThreeRefs(context, type, bundle, null,  QQShareActivity.class,"4");
                  if (patchProxyResult != PatchProxyResult.class) {
                       return (Intent) patchProxyResult;
                  }
             }
        Intent intent = new Intent(context, QQShareActivity.class);
        intent.putExtra("param", bundle);
        intent.putExtra("type", type);
        return intent;
    }
}
