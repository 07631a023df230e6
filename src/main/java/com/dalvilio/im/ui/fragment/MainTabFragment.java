/*
 * Base for home-screen tabs on top of BaseFragment, adding a per-class logger and short aliases
 * for the top-bar helpers.
 */
package com.dalvilio.im.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalvilio.im.R;
import com.dalvilio.im.log.Logger;
import com.dalvilio.im.ui.base.BaseFragment;

/**
 * A tab of the home screen: its page goes into tabContainer, under the shared top bar.
 */
public class MainTabFragment extends BaseFragment {
    protected Logger logger = Logger.getLogger(getClass());
    protected ViewGroup tabContainer;
    protected View topLeftIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabContainer is the same view as contentContainer and rootContainer, so a page added
        // here sits inside the shared frame.
        tabContainer = contentContainer;
    }

    protected void initTopBar(View root) {
        // Looks up left_btn in the view passed in, which may not be the topLeftImage found in
        // onCreate.
        topLeftIcon = root.findViewById(R.id.left_btn);
    }

    protected void setTopTitle(String title) {
        setTitleText(title);
    }

    protected void setTopLeftIcon(int resId) {
        setTopLeftImage(resId);
    }
}
