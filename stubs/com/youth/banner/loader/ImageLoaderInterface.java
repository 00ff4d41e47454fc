package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for youth banner's ImageLoaderInterface (com.youth.banner, not served): makes the view
 * of each Banner page and loads one of the banner's images (path as given to setImages) into it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
