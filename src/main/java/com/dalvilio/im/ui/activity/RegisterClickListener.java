/*
 * Click listener that starts RegisterActivity from the login activity it holds.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;
    RegisterClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }
    
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(loginActivity, RegisterActivity.class);
		 loginActivity.startActivity(intent);
	}

}
