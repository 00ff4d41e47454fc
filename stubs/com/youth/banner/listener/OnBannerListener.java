package com.youth.banner.listener;

import android.view.View;

/**
 * Stand-in for youth banner's OnBannerListener (com.youth.banner, not served): told which page of
 * a Banner was tapped, with the page's view and its index in the images given to the banner.
 */
public interface OnBannerListener {
    void OnBannerClick(View view, int position);
}
