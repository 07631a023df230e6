package com.dalvilio.im.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a picture chooses it, or leaves it out again.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    GridItemClickListener(ImageGridActivity activity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageGridActivity.getAlbumAdapter().toggle(position);
    }
}
