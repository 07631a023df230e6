/*
 * Reacts only after each edit and passes the whole current text to the fragment's adapter filter.
 * Every keystroke, paste or deletion therefore refilters the list; the other two callbacks are
 * left empty.
 */
package com.dalvilio.im.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the search list by the text typed in the search box.
 */
class SearchTextWatcher implements TextWatcher {
    private final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.adapter.filter(s.toString());
    }
}
