package com.kwai.modules.imageloader;

import android.content.Context;

/**
 * Listed for ServiceLoader. getName is logged when createStrategy throws.
 */
public interface StrategyFactory {

    /**
     * 创建Strategy
     * @param context context
     * @return ImageLoaderStrategy
     */
    ImageLoaderStrategy createStrategy(Context context);

    String getName();
}
