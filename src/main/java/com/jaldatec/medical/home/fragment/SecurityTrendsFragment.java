package com.jaldatec.medical.home.fragment;

/**
 * 安全动态: the news list of HotNewsFragment for news category 1.
 */
public class SecurityTrendsFragment extends HotNewsFragment {
    public SecurityTrendsFragment() {
        newsCategory = "1";
    }
}
