package com.meltavik.look.fragments;

import android.support.v4.app.Fragment;

/**
 * 浏览器页面的基类
 */
public class BaseFragment extends Fragment {
}
