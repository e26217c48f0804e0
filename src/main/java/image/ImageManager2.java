/*
 * Keeps one process-wide holder of image plugins and builds the image-load plugin on demand when
 * none was set. getInstance creates the single instance under double-checked locking.
 * getImageLoadPlugin returns whatever setImageLoadPlugin stored or, if that field is still null,
 * the plugin from createImageLoadPlugin, which exists only when the class named by
 * imageViewClassName can be loaded; setting a plugin before the first get means that lookup is
 * skipped.
 */
package image;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.image.zalnedex.DefaultImageLoadPlugin;
import imageloader.DefaultPlugin;
import imageloader.LegacyImagePlugin;
import app.image.zalnedex.ImageLoadPlugin;

public class ImageManager2 {

    public DefaultPlugin defaultPlugin;
    public LegacyImagePlugin legacyPlugin;
    public ImageLoadPlugin imageLoadPlugin;

    /**
     * Volatile so a thread that reads a non-null value outside the lock also sees a fully built
     * instance; the second null check inside the lock stops two racing threads from each creating
     * one.
     */
    public volatile static ImageManager2 instance;

    public static ImageManager2 getInstance() {
        // A result other than the PatchProxyResult.class sentinel means a patch supplied the
        // value, which is returned instead of running the body; the same guard opens most methods
        // in both files.
        Object result = PatchProxy.apply(null, null, ImageManager2.class, "1");
        if (result != PatchProxyResult.class) {
            return (ImageManager2) result;
        }
        if (instance == null) {
            synchronized (ImageManager2.class) {
                if (instance == null) {
                    instance = new ImageManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The KwaiImageView class name, used to check whether KwaiImageView is on the classpath.
     */
    public final static String imageViewClassName = "com.selnovel.image.KwaiImageView";

    public final ImageLoadPlugin createImageLoadPlugin() {
        Object result = PatchProxy.apply(null, this, ImageManager2.class, "3");
        if (result != PatchProxyResult.class) {
            return (ImageLoadPlugin) result;
        }
        // If KwaiImageView is existed, we can use DefaultImageLoadPlugin.
        try {
            Class.forName(imageViewClassName);
        } catch (Throwable ignored) {
            // Any Throwable from loading the class, not only ClassNotFoundException, yields null
            // here.
            return null;
        }
        return new DefaultImageLoadPlugin();
    }

    /**
     * @see DefaultPlugin
     */
    @Deprecated
    @NonNull
    public DefaultPlugin getDefaultPlugin() {
        return defaultPlugin;
    }

    /**
     * @see LegacyImagePlugin
     */
    @Deprecated
    @NonNull
    public LegacyImagePlugin getLegacyPlugin() {
        return legacyPlugin;
    }

    /**
     * @see ImageLoadPlugin
     */
    @NonNull
    public ImageLoadPlugin getImageLoadPlugin() {
        Object result = PatchProxy.apply(null, this, ImageManager2.class, "2");
        if (result != PatchProxyResult.class) {
            return (ImageLoadPlugin) result;
        }
        // A created plugin is cached in the field; a null one is not, so each later call retries
        // the lookup and throws again.
        if (imageLoadPlugin == null) {
            imageLoadPlugin = createImageLoadPlugin();
            if (imageLoadPlugin == null) {
                throw new ExceptionInInitializerError("please implements IImageLoadPlugin interface first");
            }
        }
        return imageLoadPlugin;
    }

    @Deprecated
    public void setDefaultPlugin(@NonNull DefaultPlugin defaultPlugin) {
        this.defaultPlugin = defaultPlugin;
    }

    @Deprecated
    public void setLegacyPlugin(@NonNull LegacyImagePlugin legacyPlugin) {
        this.legacyPlugin = legacyPlugin;
    }

    public void setImageLoadPlugin(@NonNull ImageLoadPlugin imageLoadPlugin) {
        this.imageLoadPlugin = imageLoadPlugin;
    }
}
