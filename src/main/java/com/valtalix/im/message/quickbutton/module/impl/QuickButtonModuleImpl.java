/*
 * Fetches quick-button keyword lists and keyword-matched questions over HTTP with RxJava, and
 * reports each result or error to an OnRequestListener. Both requests read their URL from IMPlugin
 * and fail through the listener at once when it is empty. Otherwise they call a service built by
 * ApiClient, subscribe on RxUtil's async scheduler and observe on its main-thread scheduler. Each
 * request kind keeps its own Disposable, and a new request of a kind passes the previous one to
 * disposeQuietly first; cancelRequests does the same for both.
 */
package com.valtalix.im.message.quickbutton.module.impl;

import android.text.TextUtils;

import com.kwai.async.rx.RxUtil;
import com.kwai.common.collections.CollectionUtils;
import com.kwai.common.lang.StringUtils;
import com.kwai.component.serviceloader.ComponentServiceLoader;
import com.kwai.module.component.service.interfaces.IBackLogger;
import com.kwai.modules.middleware.net.dto.ResponseDTO;
import com.valtalix.im.message.IMPlugin;
import com.kwai.sun.hisense.ui.im.model.SearchResultInfo;
import com.valtalix.im.message.net.ApiClient;
import com.valtalix.im.message.net.ApiService;
import com.valtalix.im.message.net.KeywordBody;
import com.valtalix.im.message.quickbutton.module.OnRequestListener;
import com.valtalix.im.message.quickbutton.module.QuickButtonModule;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.w;

public class QuickButtonModuleImpl implements QuickButtonModule {

    /**
     * Subscription of the latest keyword request; it is replaced on every call and disposed by
     * cancelRequests.
     */
    private Disposable userKeywordDisposable;
    /**
     * Subscription of the latest search request, handled the same way as userKeywordDisposable.
     */
    private Disposable searchDisposable;

    @Override
    public void requestUserKeyword(OnRequestListener<List<String>> listener) {
        String url = IMPlugin.Companion.getInstance().getHostUrl();
        if (StringUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailure(new IllegalStateException("未配置QuickButton server host"));
            }
            return;
        }

        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        // Disposes the previous keyword request before starting a new one, so an earlier, slower
        // response does not reach the listener after a newer request has begun.
        disposeQuietly(userKeywordDisposable);
        userKeywordDisposable = apiService.getByUrl(url)
                .subscribeOn(RxUtil.asyncScheduler())
                .observeOn(RxUtil.mainThread())
                .subscribe(new Consumer<ResponseDTO<List<String>>>() {
                    @Override
                    public void accept(ResponseDTO<List<String>> responseDTO) throws Exception {
                        // result is null when the response, its data or the list is empty, so
                        // listeners must accept null as a success value.
                        List<String> result = parseKeywords(responseDTO);
                        if (listener != null) {
                            // isFromLocal is false for every result here because each value comes
                            // from the network call.
                            listener.onSuccess(result, false);
                        }
                        logMessage("requestUserKeyword success: size=" + (CollectionUtils.isEmpty(result) ? "0" : result.size()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logMessage("requestUserKeyword err=" + throwable.getMessage());
                        if (listener != null) {
                            listener.onFailure(throwable);
                        }
                    }
                });
    }

    @Override
    public void requestSearchQuestion(final String keyword, OnRequestListener<List<SearchResultInfo>> listener) {
        String url = IMPlugin.Companion.getInstance().getFileUrl();
        if (StringUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailure(new IllegalStateException("未配置 SearchQuestion server host"));
            }
            return;
        }

        // The keyword travels in the POST body built by KeywordBody, while the URL comes from
        // getFileUrl instead of getHostUrl.
        w body = KeywordBody.keywordBody(keyword);
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        disposeQuietly(searchDisposable);
        searchDisposable = apiService.postByUrl(url, body)
                .subscribeOn(RxUtil.asyncScheduler())
                .observeOn(RxUtil.mainThread())
                .subscribe(new Consumer<ResponseDTO<List<String>>>() {
                    @Override
                    public void accept(ResponseDTO<List<String>> responseDTO) throws Exception {
                        // The listener gets an empty list, never null, when nothing usable came
                        // back, because toSearchResults returns either an empty list or a filled
                        // one.
                        List<SearchResultInfo> result = toSearchResults(responseDTO);
                        if (listener != null) {
                            listener.onSuccess(result, false);
                        }
                        logMessage("requestSearchQuestion success: size=" + (CollectionUtils.isEmpty(result) ? "0" : result.size()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logMessage("requestSearchQuestion err=" + throwable.getMessage());
                        if (listener != null) {
                            listener.onFailure(throwable);
                        }
                    }
                });
    }

    @Override
    public void cancelRequests() {
        disposeQuietly(userKeywordDisposable);
        disposeQuietly(searchDisposable);
    }

    /**
     * Returns the data list as it is, or null when the response, its data or the list is empty.
     */
    private List<String> parseKeywords(ResponseDTO<List<String>> response) {
        if (response != null && response.getData() != null && CollectionUtils.isNotEmpty(response.getData())) {
            return response.getData();
        }
        return null;
    }

    private List<String> parseResponseList(ResponseDTO<List<String>> response) {
        if (response != null && response.getData() != null && CollectionUtils.isNotEmpty(response.getData())) {
            return response.getData();
        }
        return null;
    }

    /**
     * Needs at least three entries. The first entry is split into a keyword list shared by every
     * result, each later entry becomes one SearchResultInfo, and at most three are kept. Example:
     * ["a,,b", "Q1", "Q2", "Q3", "Q4"] gives Q1 to Q3, each with keywords [a, b], while ["a",
     * "Q1"] gives an empty list.
     */
    private List<SearchResultInfo> toSearchResults(ResponseDTO<List<String>> response) {
        final List<String> result = parseResponseList(response);
        if (CollectionUtils.isEmpty(result)) {
            return Collections.emptyList();
        }

        // 首项为逗号分隔的关键字，其余各项为问题，最多取3条
        List<SearchResultInfo> resultInfos = new ArrayList<>();
        if ((CollectionUtils.isEmpty(result) || result.size() <= 2)) {
            return resultInfos;
        }
        List<String> keywords = splitComma(result.get(0));
        for (int index = 1; index < result.size(); index++) {
            SearchResultInfo resultInfo = new SearchResultInfo(keywords, result.get(index));
            resultInfos.add(resultInfo);
            // Stops after the third result, so entries past index 3 are ignored.
            if (resultInfos.size() == 3) {
                break;
            }
        }
        return resultInfos;
    }

    /**
     * Splits on commas and drops empty pieces, so "x,,y," yields [x, y], a string without commas
     * yields one element, and an empty string yields an empty list.
     */
    private List<String> splitComma(String source) {
        String[] fields = source.split(",");
        List<String> result = new ArrayList<>();
        for (String field : fields) {
            if (!TextUtils.isEmpty(field)) {
                result.add(field);
            }
        }
        return result;
    }


    /**
     * Hands the subscription to RxUtil.dispose; it runs before every new request and from
     * cancelRequests.
     */
    public void disposeQuietly(Disposable disposable) {
        RxUtil.dispose(disposable);
    }

    public void logMessage(String message) {
        // The logger service is looked up on every call; when none is registered under
        // back_logger, the message is dropped without error.
        IBackLogger logger = ComponentServiceLoader.getService(IBackLogger.class, "back_logger");
        if (logger != null) {
            logger.i("QuickButtonModuleImpl", message);
        }
    }
}
