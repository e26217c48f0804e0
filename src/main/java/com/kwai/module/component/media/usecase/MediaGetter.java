package com.kwai.module.component.media.usecase;

import androidx.loader.content.Loader;

import com.kwai.module.component.media.loader.MediaStoreManager;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.middleware.net.dto.ListResultDTO;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the device's pictures, videos or both (the request's action) from the media store, off the
 * main thread, and hands them over on it.
 */
public class MediaGetter {

    public static final String ACTION_IMAGE = "action.image";
    public static final String ACTION_VIDEO = "action.video";

    public static final class RequestValues {
        private final String mAction;

        public RequestValues(String action) {
            mAction = action;
        }

        public String getAction() {
            return mAction;
        }
    }

    public static final class ResponseValue {
        private final Observable<ListResultDTO<QMedia>> mSourceObservable;

        ResponseValue(Observable<ListResultDTO<QMedia>> sourceObservable) {
            mSourceObservable = sourceObservable;
        }

        public Observable<ListResultDTO<QMedia>> getSourceObservable() {
            return mSourceObservable;
        }
    }

    /** Any action other than image or video loads both ("action.mix_image_video"). */
    static MediaStoreManager<QMedia> storeManager(String action) {
        if (ACTION_IMAGE.equals(action)) {
            return MediaStoreManager.getImageStoreManager();
        }
        if (ACTION_VIDEO.equals(action)) {
            return MediaStoreManager.getVideoStoreManager();
        }
        return MediaStoreManager.getMixMediaStoreManager();
    }

    public ResponseValue execute(RequestValues request) {
        Observable<ListResultDTO<QMedia>> source = Observable.fromCallable(() -> {
            Collection<QMedia> items = storeManager(request.getAction())
                    .loadItems(null, (Loader<?>) null, null, Integer.MAX_VALUE);
            ListResultDTO<QMedia> result = new ListResultDTO<>();
            result.setItems(items == null ? new ArrayList<>() : new ArrayList<>(items));
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new ResponseValue(source);
    }
}
