package com.dalvilio.im.ui.activity;

class DoneClickListener extends BackClickListener {

    DoneClickListener(ImageGridActivity activity) {
        super(activity);
    }
}
