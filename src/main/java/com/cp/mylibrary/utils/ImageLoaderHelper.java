/*
 * Wraps the Universal Image Loader singleton. initImageLoader configures it with default
 * placeholders, a disk cache directory and download settings; the static display methods then hand
 * URLs and ImageViews to it, optionally with per-call options. ImageLoader must be initialised
 * before any display call, so initImageLoader has to run first. The instance from getInstance
 * holds no state of its own.
 */
package com.cp.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

/**
 * 显示图片帮助类
 */
public class ImageLoaderHelper {

    public static ImageLoaderHelper instance;

    public static ImageLoaderHelper getInstance() {
        // Creates one shared instance lazily on the first call.
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }


    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }


    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     * @param defaultResource
     */
    public static void displayImageWithDefault(String url, ImageView imageView, int defaultResource) {
        // One resource serves the loading, empty-URI and failure states; unlike the global
        // defaults, these options cache in memory as well as on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResource)
                .showImageForEmptyUri(defaultResource)
                .showImageOnFail(defaultResource)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }


    /**
     * @param url
     * @param imageView
     * @param options   显示配置
     */
    public static void displayImageWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }



    /**
     * 空实现
     *
     * @param context
     * @param imageUrl
     * @param imageView
     * @param defaultResource
     */
    public void loadImage(Context context, String imageUrl, ImageView imageView, int defaultResource) {
    }

    public void loadImageWithSize(Context context, String imageUrl, ImageView imageView, int width, int height) {
    }

    /**
     * 下载图片配置
     *
     * @param context
     * @param ImagResourceOnLoading
     * @param ImagResourceForEmptyUri
     * @param ImagResourceOnFail
     * @return
     */
    public static DisplayImageOptions buildDisplayOptions(Context context,
                                                 int ImagResourceOnLoading, int ImagResourceForEmptyUri, int ImagResourceOnFail) {
        // RGB_565 uses two bytes per pixel instead of four and drops alpha; EXACTLY scales the
        // decoded image down to the target view size.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(ImagResourceOnLoading)
                .showImageForEmptyUri(ImagResourceForEmptyUri)
                .showImageOnFail(ImagResourceOnFail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }


    /**
     * 初始化默认的配置 （加载中、空地址、失败三个状态）
     *
     * @param mContext
     * @param ImagResourceOnLoading
     * @param ImagResourceForEmptyUri
     * @param ImagResourceOnFail
     */
    public static void initImageLoader(Context mContext,
                                       int ImagResourceOnLoading, int ImagResourceForEmptyUri, int ImagResourceOnFail,
                                       String basePath) {

        // These defaults apply to every display call made without its own options; memory caching
        // is off here, so repeat loads come from the disk cache.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ImagResourceOnLoading)
                .showImageForEmptyUri(ImagResourceForEmptyUri)
                .showImageOnFail(ImagResourceOnFail)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // The cache directory is resolved under basePath by the library's StorageUtils.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(mContext, basePath);

        LogUtil.d(LogUtil.TAG, ImageLoaderHelper.class + "  \u5b58\u653e\u56fe\u7247 \u7684\u8def\u5f84 \uff0c\uff0c " + cacheDir);

        // Three download threads; last-in-first-out order, so the newest requests load first; one
        // decoded size per URI in memory; an unbounded disk cache with MD5-named files; a 10 s
        // connect timeout and a 30 s read timeout.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(defaultOptions)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(mContext, 10 * 1000, 30 * 1000))
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(configuration);
    }
}
