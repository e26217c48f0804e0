/*
 * Carries every option for a single image load, from source and sizing to caching, placeholders,
 * effects and listeners. The constructor builds a request by copying each field of a BaseBuilder,
 * and the request keeps that builder so a later setImageView updates both. BaseBuilder uses a
 * self-referencing type parameter so its chained setters return the concrete builder.
 * ImageRequestBuilder is that concrete builder, and its build creates the request. isGif and isSvg
 * work out the format from force flags or the URL suffix, and shouldUseFallback combines the
 * fallback flag with a resource id.
 */
package com.kwai.modules.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.kwai.modules.imageloader.customsrc.CustomSource;
import app.image.ImageLoadListener;
import com.kwai.modules.imageloader.listener.ImageLoadStateListener;
import com.kwai.modules.imageloader.listener.ImagePreloadListener;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.NotificationModel;
import com.kwai.modules.imageloader.model.Thumbnail;

import java.io.File;

/**
 * 图片请求对象
 */
public class ImageRequest2 {
    private ImagePreloadListener preloadListener;
    private Image image;
    private int width; // 宽度
    private int height; // 高度
    private Drawable placeholder; // 占位图
    private Drawable errorDrawable; // 可以指定加载失败时显示的图片
    private int fallbackResId; // 回退图片资源
    private Uri uri; // 图片加载的网络地址或本地路径
    private ImageView imageView; // 图片加载的view
    private Priority priority; //加载优先级，可以指定本次加载任务优先级
    private boolean fadeIn; // 是否渐变显示图片
    private boolean cacheInMemory; //是否缓存到内存中
    /**
     * Width and height as a pair, filled by setSize and independent of the width and height
     * fields.
     */
    private Pair<Integer, Integer> size; // 图片加载大小
    private DiskCacheType diskCacheType; // 文件缓存
    private NotificationModel notification; // 通知图片加载
    private boolean preload; //图片是否需要预加载
    private boolean skipMemoryCache;

    /**
     * The 0.1F initial value is replaced in the constructor by the builder's ratio, which defaults
     * to the same 0.1F.
     */
    private float thumbnailRatio = 0.1F; // 缩略图比例
    private Thumbnail thumbnail; // 缩略图

    private boolean forceGif; // 强制加动图
    private boolean forceSvg; // 强制Svg图片

    private CustomSource<?> customSource; //自定义数据源

    // ------ extras -------
    private File outputFile; // 输出文件
    private Image fallbackImage; // 用于图片作为回退图片
    private boolean useFallback; // 当 fallbackResId 不为 0 时，才有效
    // ---------------------

    private ImageLoadListener loadListener;
    private ImageLoadStateListener stateListener;
    /**
     * Kept after construction so setImageView can write the view back to it; a second build from
     * the same builder then starts with that view.
     */
    protected BaseBuilder builder;
    private boolean skipDiskCache;

    private int cornerRadius; // 圆角效果设置
    private int blurRadius; // 模糊效果
    private boolean circle; //圆形效果

    /**
     * Copies each option once; the builder's private fields are readable here because BaseBuilder
     * is nested in this class. Reassigning a builder field afterwards does not reach an already
     * built request, except for the view written back by setImageView.
     */
    protected ImageRequest2(BaseBuilder builder) {
        this.builder = builder;

        this.image = builder.image;
        this.width = builder.width;
        this.height = builder.height;
        this.placeholder = builder.placeholder;
        this.errorDrawable = builder.errorDrawable;
        this.fallbackResId = builder.fallbackResId;
        this.uri = builder.uri;
        this.imageView = builder.imageView;
        this.priority = builder.priority;
        this.diskCacheType = builder.diskCacheType;
        this.fadeIn = builder.fadeIn;
        this.cacheInMemory = builder.cacheInMemory;
        this.notification = builder.notification;
        this.size = builder.size;

        this.loadListener = builder.loadListener;
        this.fallbackImage = builder.fallbackImage;
        this.outputFile = builder.outputFile;
        this.forceGif = builder.forceGif;
        this.forceSvg = builder.forceSvg;
        this.useFallback = builder.useFallback;
        this.stateListener = builder.stateListener;
        this.preload = builder.preload;
        this.thumbnailRatio = builder.thumbnailRatio;
        this.thumbnail = builder.thumbnail;
        this.customSource = builder.customSource;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.skipDiskCache = builder.skipDiskCache;
        this.cornerRadius = builder.cornerRadius;
        this.blurRadius = builder.blurRadius;
        this.circle = builder.circle;
        this.preloadListener = builder.preloadListener;
    }

    public ImagePreloadListener getPreloadListener() {
        return preloadListener;
    }

    public Image getImage() {
        return image;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Updates the request and, if a builder is attached, the builder too, so both point at the
     * same view.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        if (builder != null) {
            this.builder.setImageView(imageView);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public Uri getUri() {
        return uri;
    }

    public Image getFallbackImage() {
        return fallbackImage;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * forceGif wins outright; otherwise the URL's ending decides and matches only an all-lowercase
     * or all-uppercase extension. So "a.gif" and "a.GIF" give true, while "a.Gif" or "a.gif?w=10"
     * give false. A null image or empty URL gives false.
     */
    public boolean isGif() {
        if (forceGif) {
            return true;
        }
        if (image == null) {
            return false;
        }

        if (TextUtils.isEmpty(image.url)) {
            return false;
        }
        return image.url.endsWith(".gif") || image.url.endsWith(".GIF");
    }

    /**
     * Same rules as isGif with the svg extension: "icon.svg" is true, while "icon.Svg" is false
     * unless forceSvg is set.
     */
    public boolean isSvg() {
        if (forceSvg) {
            return true;
        }
        if (image == null) {
            return false;
        }
        if (TextUtils.isEmpty(image.url)) {
            return false;
        }

        return image.url.endsWith(".svg") || image.url.endsWith(".SVG");
    }

    /**
     * Both conditions are needed: useFallback set to true with a fallbackResId of 0 still returns
     * false.
     */
    public boolean shouldUseFallback() {
        return useFallback && getFallbackResId() != 0;
    }

    public Priority getPriority() {
        return priority;
    }

    public DiskCacheType getDiskCacheType() {
        return diskCacheType;
    }

    /**
     * Null unless setSize was called on the builder.
     */
    public Pair<Integer, Integer> getSize() {
        return size;
    }

    public ImageLoadListener getLoadListener() {
        return loadListener;
    }

    public ImageLoadStateListener getStateListener() {
        return stateListener;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public NotificationModel getNotification() {
        return notification;
    }

    public boolean isPreload() {
        return preload;
    }

    public float getThumbnailRatio() {
        return thumbnailRatio;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public CustomSource<?> getCustomSource() {
        return customSource;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isSkipDiskCache() {
        return skipDiskCache;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * Shortcut for a fresh ImageRequestBuilder with every default in place.
     */
    public static ImageRequestBuilder builder() {
        return new ImageRequestBuilder();
    }


    /**
     * The unchecked suppression covers the cast in self(), which holds as long as each subclass
     * names itself as the Builder argument.
     */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<Builder extends BaseBuilder> {
        private Image image;
        private int width; // 宽度
        private int height; // 高度
        private Drawable placeholder; // 占位图
        private Drawable errorDrawable; // 可以指定加载失败时显示的图片
        private int fallbackResId; // 回退图片资源
        private Uri uri; // 图片加载的网络地址或本地路径
        private ImageView imageView; // 图片加载的view
        private Priority priority; //加载优先级，可以指定本次加载任务优先级
        /**
         * Fading in and memory caching start on and disk caching starts at DEFAULT unless a setter
         * changes them.
         */
        private boolean fadeIn = true; // 是否渐变显示图片
        private boolean cacheInMemory = true; //是否缓存到内存中
        private Pair<Integer, Integer> size; // 图片加载大小
        private DiskCacheType diskCacheType = DiskCacheType.DEFAULT; // 文件缓存
        private NotificationModel notification; // 通知图片加载
        private boolean preload; //图片是否需要预加载
        private boolean skipMemoryCache = false;
        private boolean skipDiskCache = false;

        /**
         * Matches the request's own initial ratio, so an unchanged builder yields 0.1F.
         */
        private float thumbnailRatio = 0.1F; // 缩略图比例
        private Thumbnail thumbnail; // 缩略图

        private CustomSource<?> customSource;

        private boolean forceGif; // 强制加动图
        private boolean forceSvg; // 强制Svg图片


        // ------ extras -------
        private File outputFile; // 输出文件
        private Image fallbackImage; // 用于图片作为回退图片
        private boolean useFallback; // 当 fallbackResId 不为 0 时，才有效
        // ---------------------

        private ImageLoadListener loadListener;
        private ImageLoadStateListener stateListener;

        private int cornerRadius; // 圆角效果设置
        private int blurRadius; // 模糊效果
        private ImagePreloadListener preloadListener;

        private boolean circle; //圆形效果

        public Builder setImage(Image image) {
            this.image = image;
            return self();
        }

        public Builder setWidth(int width) {
            this.width = width;
            return self();
        }

        public Builder setHeight(int height) {
            this.height = height;
            return self();
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return self();
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return self();
        }

        public Builder setDiskCacheType(DiskCacheType diskCacheType) {
            this.diskCacheType = diskCacheType;
            return self();
        }

        public Builder setFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return self();
        }

        public Builder setBlurRadius(int blurRadius) {
            this.blurRadius = blurRadius;
            return self();
        }

        /**
         * Stores the pair separately from setWidth and setHeight; setting one does not change the
         * other values.
         */
        public Builder setSize(int width, int height) {
            this.size = new Pair<>(width, height);
            return self();
        }

        public Builder setOutputFile(File outputFile) {
            this.outputFile = outputFile;
            return self();
        }

        public Builder setStateListener(ImageLoadStateListener stateListener) {
            this.stateListener = stateListener;
            return self();
        }

        /**
         * Lets the setters in this base class return the subclass type, so a chain such as
         * setImage then setImageView then build compiles on ImageRequestBuilder.
         */
        protected final Builder self() {
            return (Builder) this;
        }
    }

    /**
     * Final concrete builder; build passes this builder to the request, which keeps it.
     */
    public final static class ImageRequestBuilder extends BaseBuilder<ImageRequestBuilder> {
        public ImageRequest2 build() {
            return new ImageRequest2(this);
        }
    }
}
