/*
 * Runs an upgrade check on an AsyncTask and reports the outcome through a
 * CheckUpgradeResultListener. doInBackground gets the requester factory from UpgradeGlobals,
 * creates a requester, and sends a request carrying the manual and beta flags. The request
 * callbacks turn a response into an UpgradeResultInfo. When the request fails or returns nothing,
 * they pass the listener a null result with a Throwable.
 */
package upgrade;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.model.UpgradeResultInfo;
import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

/**
 * 执行异步的升级检查动作
 */
public class UpgradeChecker {

    public static void checkUpgrade(@NonNull final CheckUpgradeResultListener listener, final boolean isManual,
                                    final boolean isBeta) {
        if (PatchProxy.isSupport(UpgradeChecker.class) && PatchProxy.applyVoidThreeRefs(listener, isManual, isBeta, null, UpgradeChecker.class, "1")) {
            return;
        }
        // AsyncTask.execute must be called on the main thread, and an instance can run only once,
        // so each check gets a new task.
        new UpgradeCheckTask(listener, isManual, isBeta).execute();
    }

    public static class UpgradeCheckTask extends AsyncTask<Void, Void, Void> {

        public final CheckUpgradeResultListener listener;
        public final boolean beta;
        public boolean manual;

        public UpgradeCheckTask(CheckUpgradeResultListener listener, boolean manual, boolean beta) {
            this.listener = listener;
            this.beta = beta;
            this.manual = manual;
        }

        @Override
        public Void doInBackground(Void... params) {
            // 开始请求升级信息
            Object applyResult = PatchProxy.applyOneRefs(params, this, UpgradeCheckTask.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (Void) applyResult;
            }
            // getRequester falls back to the default factory when no custom one is set; the manual
            // and beta flags are passed along with the request.
            UpgradeGlobals.getRequester()
                    .create()
                    .request(new CheckUpgradeRequestListener(){

                        @UiThread
                        @Override
                        public void onError(Throwable err) {
                            if(PatchProxy.applyVoidOneRefs(err, this, getClass(), "2")) {
                                return;
                            }
                            // 日志消息（未输出）
                            new StringBuilder().append("UpgradeRequester-onError:").append(err.getMessage());
                            // 升级信息请请求失败，直接调用返回回调（通信失败）
                            listener.onCheckUpgradeResult(null, err);
                        }

                        @UiThread
                        @Override
                        public void onSuccess(UpgradeResponse wsResp) {
                            if(PatchProxy.applyVoidOneRefs(wsResp, this, getClass(), "1")) {
                                return;
                            }
                            // A null response is reported as an error with the message "Content is
                            // null" rather than as a result.
                            if (wsResp != null) {
                                // 升级信息请求成功
                                UpgradeResultInfo.Builder builder = new UpgradeResultInfo.Builder();
                                // canUpgrade is set from the response even when neither info block
                                // is present, which gives a result that carries only that flag.
                                builder.setCanUpgrade(wsResp.mCanUpgrade);
                                // Release info wins: when both mReleaseInfo and mBetaInfo are set,
                                // the beta fields are ignored entirely.
                                if (wsResp.mReleaseInfo != null) {
                                    builder.setVersion(wsResp.mReleaseInfo.mVersionCode, wsResp.mReleaseInfo.mVersionName, wsResp.mReleaseInfo.mVersionMessage);
                                    builder.setTitle(wsResp.mReleaseInfo.mTitle);
                                    builder.setDownload(wsResp.mReleaseInfo.mDownloadUrl, wsResp.mReleaseInfo.mMd5);
                                    builder.setForceUpgrade(wsResp.mReleaseInfo.mForceUpgrade);
                                    builder.setPromptInterval(wsResp.mReleaseInfo.mPromptInterval);
                                } else if (wsResp.mBetaInfo != null) {
                                    builder.setVersion(wsResp.mBetaInfo.mVersionCode, wsResp.mBetaInfo.mVersionName, wsResp.mBetaInfo.mVersionMessage);
                                    builder.setTitle(wsResp.mBetaInfo.mTitle);
                                    builder.setDownload(wsResp.mBetaInfo.mDownloadUrl, wsResp.mBetaInfo.mMd5);
                                    builder.setBetaTask(wsResp.mBetaInfo.mBetaTaskId, wsResp.mBetaInfo.mBetaTaskName);
                                    builder.setBetaStartTime(wsResp.mBetaInfo.mBetaStartTime);
                                    builder.setBetaEndTime(wsResp.mBetaInfo.mBetaEndTime);
                                    builder.setForceUpgrade(wsResp.mBetaInfo.mForceUpgrade);
                                    builder.setPromptInterval(wsResp.mBetaInfo.mPromptInterval);
                                }
                                listener.onCheckUpgradeResult(builder.build(), null);
                            } else {
                                listener.onCheckUpgradeResult(null, new Throwable("Content is null"));
                            }
                        }
                    }, manual, beta);
            // The task's own result is always null; outcomes reach the caller only through the
            // listener.
            return null;
        }
    }
}
