/*
 * Builds the common fragment frame once per fragment instance and offers small helpers for its top
 * bar. The inflate passes no parent, so the root's layout params from the XML are not applied
 * until the view is attached after onCreateView returns it.
 */
package com.dalvilio.im.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;

/**
 * Inflates the base layout in onCreate, so the top bar and the containers exist before the
 * subclass's onCreateView. Subclasses inflate their page into contentContainer (the same view as
 * rootContainer) and return it. The left part of the top bar stays hidden until it gets an image
 * or a text.
 */
public class BaseFragment extends Fragment {
    protected ViewGroup contentContainer;
    protected ViewGroup rootContainer;
    protected View topBar;
    protected View topLeftLayout;
    protected ImageView topLeftImage;
    protected TextView topLeftText;
    protected TextView titleView;
    protected EditText searchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentContainer = rootContainer = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.tt_fragment_base, null);
        // Lookups run on the unattached root, so every id must exist in tt_fragment_base or its
        // field stays null.
        topBar = contentContainer.findViewById(R.id.topbar);
        topLeftLayout = contentContainer.findViewById(R.id.top_left_container);
        topLeftImage = (ImageView) contentContainer.findViewById(R.id.left_btn);
        topLeftText = (TextView) contentContainer.findViewById(R.id.left_txt);
        titleView = (TextView) contentContainer.findViewById(R.id.base_fragment_title);
        searchEdit = (EditText) contentContainer.findViewById(R.id.chat_title_search);
    }

    protected void setTopBarRes(int resId) {
        topBar.setBackgroundResource(resId);
    }

    /**
     * Only ever shows the search box; nothing here hides it again.
     */
    protected void showTopSearch() {
        searchEdit.setVisibility(View.VISIBLE);
    }

    protected void showTopLeft() {
        topLeftLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Setting an image also reveals the whole left container, including left_txt with whatever
     * text it already holds.
     */
    protected void setTopLeftImage(int resId) {
        topLeftImage.setImageResource(resId);
        showTopLeft();
    }

    protected void setTopLeftText(String text) {
        topLeftText.setText(text);
        showTopLeft();
    }

    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Puts the drawable to the right of the title text. Passing 0 for the other sides clears them,
     * and passing 0 as resId removes the icon.
     */
    protected void setTitleIcon(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }
}
