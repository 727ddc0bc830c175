// Stand-in for banner 1.4.x (OnBannerListener): told which image (0-based) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
