/*
 * Labels the given rows with the localized group heading; the fragment must be attached, since
 * getString reads its resources.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.im.R;
import com.dalvilio.im.adapter.ContactAdapter;

import java.util.List;

/**
 * The section of the search list that holds the groups.
 */
class GroupLoadTask extends ContactAdapter.LoadTask {

    GroupLoadTask(SearchFragment fragment, List<Object> rows) {
        super(fragment.getString(R.string.contact_community_group), rows);
    }
}
