// Stand-in for the Tachikoma (TK) engine's image-load parameters (com.zalnedex.component.imageview.model.TKImageLoadParam):
// part of an outside script-UI engine that no registry serves and that is not rebuilt here. The engine fills one per
// image node and hands it to the app's ImageLoadPlugin; it holds the fields and callbacks the plugin reads and calls.
package com.zalnedex.component.imageview.model;

import io.reactivex.disposables.Disposable;

public class TKImageLoadParam {
    public String uri;
    public String cdnUrl;
    public String iconName;
    public int viewMode;
    public TKIcon tKIcon;
    public int pathType;
    public String placeHolder;
    public String fallbackImage;
    public String rootDir;
    public String tintColor;
    public boolean fadeEnabled;
    public String bundleId;
    public String bizType;
    public int resizeWidth;
    public int resizeHeight;
    public int cdnResizeMode;
    public int blurRadius;
    public boolean fromWarmup;
    public boolean isHitWarmup;
    public boolean needCallback;
    public Controller controller;

    /** Whether the image node listens for load results (then the size is reported on success). */
    public boolean isNeedCallback() {
        return needCallback;
    }

    /** The image node's load state, shared by the successive loads of one view. */
    public static class Controller {
        public Callback callback;
        public boolean disabled;
        public Disposable disposable;
        public long latestRequestTime;
        public String lastUrlWithoutCdn;
    }

    /** What the image node hears of a load. */
    public interface Callback {
        void onLoadStart();

        void onLoadProgress(float progress);

        void onLoadSuccess(LoadInfo info, long requestTime);

        void onLoadFail(String status, Throwable throwable, LoadInfo info, long requestTime);

        void onImageSet(boolean success, LoadInfo info, long requestTime);

        void onPrefetch(boolean allSuccess);
    }

    /** A load's result: the image size in dp and the parameters it was loaded with. */
    public static class LoadInfo {
        public final int width;
        public final int height;
        public final TKImageLoadParam param;

        public LoadInfo(int width, int height, TKImageLoadParam param) {
            this.width = width;
            this.height = height;
            this.param = param;
        }

        public LoadInfo(TKImageLoadParam param) {
            this(0, 0, param);
        }
    }
}
