/*
 * Sets Universal-Image-Loader's global configuration so that every display without its own options
 * uses one resource while loading, for an empty address and on failure, and caches images in
 * memory and on disk. It has to run before the shared ImageLoader displays anything.
 */
package com.talvitra.client.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal-Image-Loader的全局配置，加载中、空地址和失败时显示默认图片
 */
public class UniversalImageLoaderConfiguration {

    public static void configure(Context context, int defaultImageRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();
        // The settings go to the process-wide ImageLoader singleton, so they apply to every caller
        // of getInstance.
        ImageLoader.getInstance().init(config);
    }
}
