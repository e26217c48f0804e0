package request;

import com.kwai.sun.hisense.ui.common.model.CheckUpdateResponse;
import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

import app.service.api.NetworkClient;
import contract.UpgradeRequester;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import upgrade.UpgradeResponse;

/**
 * Asks the app's own server (HeyApiService.checkUpdate) and hands its answer on as the release
 * version of an UpgradeResponse. The server knows no beta versions.
 */
public class DefaultUpgradeRequester implements UpgradeRequester {

    @Override
    public void request(final CheckUpgradeRequestListener listener, boolean manual, boolean beta) {
        NetworkClient.getInstance().apiService.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSuccess(toUpgradeResponse(response)), listener::onError);
    }

    static UpgradeResponse toUpgradeResponse(CheckUpdateResponse response) {
        UpgradeResponse result = new UpgradeResponse();
        result.mCanUpgrade = response.canUpgrade;
        UpgradeResponse.ReleaseInfo info = new UpgradeResponse.ReleaseInfo();
        info.mVersionCode = response.versionCode;
        info.mVersionName = response.versionName;
        info.mVersionMessage = response.versionMsg;
        info.mTitle = response.versionTitle;
        info.mDownloadUrl = response.downloadUrl;
        info.mForceUpgrade = response.forceUpgrade != 0;
        result.mReleaseInfo = info;
        return result;
    }
}
