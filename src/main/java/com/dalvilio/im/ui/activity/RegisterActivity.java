/*
 * Registration screen built on BaseActivity. It inflates the register form, and listener classes
 * in this package handle gender choice, code sending and submission. A successful registration
 * response supplies user_id, which is used with the typed code in a verify request answered by
 * VerifyCodeResponseHandler. onActivityResult handles the avatar picker (request 0) and request 2.
 * Request 2 moves on to SearchCommunityActivity with the new account's id, name and password.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseActivity;
import com.dalvilio.im.ui.widget.SendCodeTimer;
import com.dalvilio.im.update.ImagePathUtil;
import com.dalvilio.trends.SearchCommunityActivity;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity{

	/**
	 * Package-visible, so the listener classes in this package can reach the inputs and stored
	 * values.
	 */
	EditText usernameInput;
	EditText passwordInput;
	EditText nicknameInput;
	EditText codeInput;
	Button registerButton;
	private RadioGroup radioGroup;
	private ImageView avatarView;
	
	private Button sendCodeButton;
	
	int userId;
	String username;
	String password;
	String avatarPath;
	int sex;
	SendCodeTimer progressDialog;
	int areaId;
	
	JsonHttpResponseHandler registerCallback = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			// Re-enabled on both outcomes so another attempt is possible.
			if (registerButton != null) {
				registerButton.setEnabled(true);
			}
			try {
                if (JsonUtil.isSuccess(response)) {
                    // A success without user_id throws JSONException, which is only printed, so no
                    // verify request follows.
                    userId = response.getInt("user_id");
                    MoodApi.verifyCode(userId, codeInput.getText().toString(), verifyCallback);
                }
            }  catch (JSONException e) {
                e.printStackTrace();
            } 
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        	if (registerButton != null) {
				registerButton.setEnabled(true);
			}
        }
	};

	JsonHttpResponseHandler verifyCallback = new VerifyCodeResponseHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 is checked before the result code, so any result, cancel included, continues
		// to community search and closes this screen. userId goes as a decimal string under "uid".
		if(requestCode == 2){
			Intent intent = new Intent(this, SearchCommunityActivity.class);
			intent.putExtra("uid", Integer.toString(userId));
			intent.putExtra("uname", username);
			intent.putExtra("password", password);
			startActivity(intent);
			finish();
		}else if(resultCode == RESULT_OK) {
			if(requestCode == 0){ //选头像
	             try {
             		// Takes the first path in "select_result". A missing extra, an empty list or a
             		// failed convert is only logged, and avatarPath may then hold the
             		// unprocessed path or its earlier value.
             		avatarPath = data.getStringArrayListExtra("select_result").get(0);
    				avatarPath = ImagePathUtil.convert(avatarPath);
    				avatarView.setImageURI(Uri.fromFile(new File(avatarPath)));
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
			}
			// super is called only for OK results of requests other than 2.
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.register);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		LayoutInflater.from(this).inflate(R.layout.register, contentLayout);
		usernameInput = (EditText) findViewById(R.id.username_input);
		avatarView = (ImageView) findViewById(R.id.avatar);
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 ties the picker's result back to the avatar branch in
				// onActivityResult.
				Intent intent = new Intent(RegisterActivity.this, SelectDialogActivity.class);
				startActivityForResult(intent, 0);
			}
		});
		passwordInput = (EditText) findViewById(R.id.password_input);
		nicknameInput = (EditText) findViewById(R.id.nickname_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		
		radioGroup = (RadioGroup) findViewById(R.id.radio_gender);
        radioGroup.setOnCheckedChangeListener(new GenderCheckedChangeListener(this));
		
		registerButton = (Button) findViewById(R.id.register_btn);
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		
		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(new RegisterSendCodeClickListener(this));

	}

}
