/*
 * Click listener that opens the password retrieval screen, RetrievepwdActivity, from the login
 * activity it was built with.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    ForgotPasswordListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }
    
    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(loginActivity, RetrievepwdActivity.class);
        loginActivity.startActivity(intent);
    }

}
