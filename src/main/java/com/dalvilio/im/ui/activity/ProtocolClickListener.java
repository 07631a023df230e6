/*
 * Click listener that opens ProtocolActivity from the login activity it was created with.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;

class ProtocolClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    ProtocolClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginActivity, ProtocolActivity.class);
        loginActivity.startActivity(intent);
    }

}
