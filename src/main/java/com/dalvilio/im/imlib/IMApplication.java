/*
 * At process start, sets up AppConfig and then the Universal Image Loader with its default
 * configuration, and publishes the loader in imageLoader for the rest of the app.
 */
package com.dalvilio.im.imlib;

import android.app.Application;

import com.dalvilio.trends.common.app.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class IMApplication extends Application {
    public static ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }
}
