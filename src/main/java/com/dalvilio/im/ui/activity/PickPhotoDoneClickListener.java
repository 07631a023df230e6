package com.dalvilio.im.ui.activity;

class PickPhotoDoneClickListener extends BackClickListener {

    PickPhotoDoneClickListener(PickPhotoActivity activity) {
        super(activity);
    }
}
