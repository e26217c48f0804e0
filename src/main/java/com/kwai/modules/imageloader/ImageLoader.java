/*
 * Provides one shared entry point that hands image requests to a pluggable loading backend. The
 * instance is created lazily through a holder from the application context. Its constructor first
 * looks for backends through ServiceLoader factories and, if none are registered, tries two
 * backend classes by name via reflection. The first backend found becomes the active strategy. The
 * static load helpers get the instance from a view's context, fill in the target view and forward
 * the request to that strategy. If no backend is found, the strategy stays unset and loadView's
 * check reports it.
 */
package com.kwai.modules.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.kwai.common.reflect.Hack;
import com.kwai.common.util.NullChecks;
import com.kwai.common.util.SingletonHolder;
import com.kwai.modules.imageloader.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutionException;

public class ImageLoader {
    /**
     * Forwarded to each strategy as it is installed in setStrategy.
     */
    private boolean debugEnable;
    private ImageLoaderStrategy strategy; // 图片加载策略，可以支持Glide Fresco等实现
    /**
     * Holds every strategy built by the ServiceLoader factories, in discovery order; it stays
     * empty when the reflection fallback supplies the strategy.
     */
    private List<ImageLoaderStrategy> strategies = new ArrayList<>(); // 图片加载策略，可以支持Glide Fresco等实现
    private static SingletonHolder<ImageLoader, Context> holder = new SingletonHolder<ImageLoader, Context>() {
        @Override
        protected ImageLoader create(Context context) {
            return new ImageLoader(context);
        }
    };

    private ImageLoader(Context context) {
        // A null result leaves the strategy unset but still creates the instance, so loads fail
        // later in checkStrategy rather than here.
        ImageLoaderStrategy strategy = findStrategy(context);
        if (strategy != null) {
            setStrategy(strategy);
        }
    }

    private ImageLoaderStrategy findStrategy(Context context) {
        ImageLoaderStrategy strategy = null;
        //根据 SPI 机制，找到所有 ImageLoaderStrategy 的实现类，
        List<ImageLoaderStrategy> implList = loadStrategies(context);
        // Discovery order decides the winner: with factories yielding A then B, A becomes the
        // active strategy and both are kept in strategies.
        if (!implList.isEmpty()) {
            strategies = implList;
            strategy = implList.get(0);
        } else {
            //如果 SPI 机制下，没有找到 ImageLoaderStrategy 的实现类，则通过反射获取 Glide FrescoImpl 中的 impl
            long time = System.currentTimeMillis();
            try {
                Class<?> vClass = Class.forName("com.kwai.modules.imageloader.impl.strategy.glide.GlideImageLoaderStrategy");
                Hack.HackedClass<?> h = Hack.of(vClass);
                Hack.HackedConstructor constructor = h.constructor(Context.class);
                // Looks up a constructor taking a Context and calls it with the context given to
                // the loader, which is the application context when reached through getInstance.
                strategy = (ImageLoaderStrategy) constructor.newInstance(context);
            } catch (Throwable throwable) {
                try {
                    Class<?> vClass2 = Class.forName("com.kwai.modules.imageloader.impl.strategy.glide.FrescoImageLoaderStrategy");
                    Hack.HackedClass<?> h2 = Hack.of(vClass2);
                    Hack.HackedConstructor constructor2 = h2.constructor(Context.class);
                    strategy = (ImageLoaderStrategy) constructor2.newInstance(context);
                } catch (Throwable throwable2) {
                    throwable2.printStackTrace();
                }
            }
            Log.d("ImageLoader", "findImplStrategy consume time = " + (System.currentTimeMillis() - time) + " ms");
        }
        return strategy;
    }

    private List<ImageLoaderStrategy> loadStrategies(Context content) {
        // Uses the class loader that loaded StrategyFactory, so factories visible to that loader
        // are the ones found.
        ServiceLoader<StrategyFactory> serviceLoader = ServiceLoader.load(StrategyFactory.class, StrategyFactory.class.getClassLoader());
        Iterator<StrategyFactory> it = serviceLoader.iterator();
        List<ImageLoaderStrategy> list = new ArrayList<>();
        while (it.hasNext()) {
            StrategyFactory factory = it.next();
            try {
                ImageLoaderStrategy strategy = factory.createStrategy(content);
                list.add(strategy);
            } catch (Exception e) {
                Log.e("ImageLoader", factory.getName());
            }
        }
        return list;
    }

    public static ImageLoader getInstance(Context context) {
        // Passes the application context, so the shared instance and any strategies built from it
        // do not hold on to an activity or another short-lived context.
        return holder.get(context.getApplicationContext());
    }

    /**
     * Replaces the active strategy at any time and hands it the current debug flag; the strategies
     * list is left unchanged.
     */
    public void setStrategy(final ImageLoaderStrategy strategy) {
        NullChecks.checkNotNull(strategy);
        this.strategy = strategy;
        this.strategy.setDebugEnable(debugEnable);
    }

    private void checkStrategy() {
        NullChecks.checkNotNull(strategy, "请确保依赖了 ImageLoaderStrategy 的具体实现类， 或调用 setImageLoaderStrategy 方法");
    }

    /**
     * An ImageView target is copied into the request only when the request has none, so a view
     * already set on the builder wins. Because the request also writes the view back to its
     * builder, a later build from that builder carries the view too.
     */
    private void loadView(View view, ImageRequest2 request) {
        checkStrategy();
        if (view instanceof ImageView && request.getImageView() == null) {
            request.setImageView((ImageView) view);
        }
        strategy.loadImage(view, request);
    }

    /**
     * The view's context locates the shared loader, which then routes the request to the active
     * strategy.
     */
    public static void load(ImageView view, ImageRequest2 request) {
        getInstance(view.getContext()).loadView(view, request);
    }

    public static void loadUrl(ImageView view, String url) {
        // Null views and null or empty URLs are ignored silently, with no listener called.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Wraps the URL in an Image with a null second argument and targets the same view. Every
        // other option keeps its builder default: fade in, memory caching and the DEFAULT disk
        // cache.
        ImageRequest2 request = new ImageRequest2.ImageRequestBuilder()
                .setImage(new Image(url, null))
                .setImageView(view)
                .build();
        load(view, request);
    }

    public static File downloadToFile(Context context, ImageRequest2 request) throws ExecutionException, InterruptedException {
        // Delegates straight to the active strategy and blocks as its download does; both
        // exceptions come from that call.
        return getInstance(context).strategy.downloadImageToFile(request);
    }
}
