/*
 * Sends push-related requests through ApiClient's service: receive and click reports, token
 * registration for both token kinds, and unregistration. Each call subscribes on the io scheduler
 * and delivers its result on the Android main thread. The subscription is not kept, so these
 * requests cannot be cancelled from here. Both branches hand a message to logPush, which drops it,
 * and pass the outcome to an optional listener. Unregistering also stops the push SDK whatever the
 * server answers.
 */
package com.kwai.sun.hisense.ui.push.helper;

import android.annotation.SuppressLint;

import com.kwai.sun.hisense.ui.push.response.PushReportResponse;
import com.kwai.android.api.bean.PushRegisterData;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.velbeno.drabelia.push.api.PushApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PushSdkReportHelper {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    public static void reportPushReceive(String pushInfo) {
        // The response is only logged. Errors go to the second Consumer, so a failed report does
        // not reach RxJava's global error handler.
        ApiClient.getInstance().apiService.reportPushReceive(pushInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushReportResponse>() {
                    @Override
                    public void accept(PushReportResponse pushReportResponse) throws Exception {
                        logPush("reportPushReceive: onSuccess=" + pushReportResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logPush("reportPushReceive: onError=" + throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void reportPushClick(String itemId) {
        // Same flow as reportPushReceive, sending the clicked item id.
        ApiClient.getInstance().apiService.reportPushClick(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushReportResponse>() {
                    @Override
                    public void accept(PushReportResponse pushReportResponse) throws Exception {
                        logPush("reportPushClick: onSuccess=" + pushReportResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logPush("reportPushClick: onError=" + throwable.getMessage());
                    }
                });
    }

    public static void logPush(String info) {
        // Empty: messages are discarded.
    }

    @SuppressLint("CheckResult")
    public static void registerPassPortPushToken(String token, String tokenType,
                                                 final PushApiService.OnRegisterApiListener registerListener) {
        // Registers the token and its type through registerPassPortPushToken; the listener may be
        // null.
        ApiClient.getInstance().apiService.registerPassPortPushToken(token, tokenType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushRegisterData>() {
                    @Override
                    public void accept(PushRegisterData pushRegisterResponse) throws Exception {
                        // mPushRegisterInterval is read only to build the log string.
                        logPush("registerPassPortPushToken: onSuccess=" + pushRegisterResponse.mPushRegisterInterval);
                        // With a null listener the request still runs and its outcome is simply
                        // not delivered.
                        if (registerListener != null) {
                            registerListener.onSuccess(pushRegisterResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logPush("registerPassPortPushToken: onError=" + throwable.getMessage());
                        if (registerListener != null) {
                            // The throwable reaches the listener unchanged, so the caller sees the
                            // original error.
                            registerListener.onFailure(throwable);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void registerAnonymityPushToken(String token, String tokenType,
                                                  final PushApiService.OnRegisterApiListener registerListener) {
        // Same flow as registerPassPortPushToken, but against the registerAnonymityPushToken
        // endpoint; listener handling is identical.
        ApiClient.getInstance().apiService.registerAnonymityPushToken(token, tokenType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushRegisterData>() {
                    @Override
                    public void accept(PushRegisterData pushRegisterResponse) throws Exception {
                        logPush("registerAnonymityPushToken: onSuccess=" + pushRegisterResponse.mPushRegisterInterval);
                        if (registerListener != null) {
                            registerListener.onSuccess(pushRegisterResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logPush("registerAnonymityPushToken: onError=" + throwable.getMessage());
                        if (registerListener != null) {
                            registerListener.onFailure(throwable);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void unRegisterPassPortPushToken(final OnUnRegisterApiListener unRegisterListener) {
        // Both branches end with PushSdkInitHelper.stopPush, so the device stops push even when
        // the server call fails.
        ApiClient.getInstance().apiService.unRegisterPassPortPushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushReportResponse>() {
                    @Override
                    public void accept(PushReportResponse pushUnRegisterResponse) throws Exception {
                        logPush("unRegisterPassPortPushToken: onSuccess=" + pushUnRegisterResponse);
                        if (unRegisterListener != null) {
                            unRegisterListener.onSuccess();
                        }
                        // stopPush runs after the listener, so the listener is called while the
                        // SDK is still running.
                        PushSdkInitHelper.stopPush();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logPush("unRegisterPassPortPushToken: onError=" + throwable.getMessage());
                        if (unRegisterListener != null) {
                            unRegisterListener.onSuccess();
                        }
                        // Same ordering as the success branch: listener first, then stopPush.
                        PushSdkInitHelper.stopPush();
                    }
                });
    }

    /**
     * Callback with a single method; unRegisterPassPortPushToken invokes it after the request
     * ends.
     */
    public interface OnUnRegisterApiListener {
        void onSuccess();
    }
}
