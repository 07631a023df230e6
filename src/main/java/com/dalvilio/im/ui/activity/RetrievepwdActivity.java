/*
 * Two-step password reset. The phone step sends a verification code and accepts the typed code.
 * The code step then collects and checks a new password and submits phone, password and code to
 * the server. Both steps live in one inflated layout, and the verify button only swaps their
 * visibility, so the code is first checked by the reset request. phone and code are captured when
 * each step's button is pressed, so later edits to those fields are not sent.
 */
package com.dalvilio.im.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseActivity;
import com.dalvilio.im.ui.widget.SendCodeTimer;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

public class RetrievepwdActivity extends BaseActivity{

	View phoneLayout;
	EditText phoneInput;
	EditText codeInput;
	Button sendCodeButton;
	private Button verifyButton;
	View codeLayout;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	private Button resetButton;
	private View rootView;
	SendCodeTimer progressDialog;
	
	/**
	 * Copies used by the reset request, taken when send-code and verify are pressed.
	 */
	String phone = "", code = "";
	
	JsonHttpResponseHandler sendCodeHandler = new SendCodeResponseHandler(this);
	
	
	JsonHttpResponseHandler resetHandler = new ResetPasswordResponseHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.retrieve_password);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity)RetrievepwdActivity.this).finish();
			}
		});
		
		rootView = LayoutInflater.from(this).inflate(R.layout.retrieve_layout, contentLayout);
		
		phoneLayout = rootView.findViewById(R.id.retrieve_phone);
		phoneInput = (EditText) rootView.findViewById(R.id.phone_input);
		codeInput = (EditText) rootView.findViewById(R.id.code_code_input);
		sendCodeButton = (Button) rootView.findViewById(R.id.send_code_button);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!phoneInput.getText().toString().equals("")){
					phone = phoneInput.getText().toString();
					// Disabled when the request is sent, so this button cannot fire it again.
					sendCodeButton.setEnabled(false);
					MoodApi.sendCode(phone, sendCodeHandler);
				}else{
					Toast.makeText(RetrievepwdActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		verifyButton = (Button) rootView.findViewById(R.id.verify_button);
		verifyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!codeInput.getText().toString().equals("")){
					code = codeInput.getText().toString();
					// Stops the resend timer if one was started.
					if(progressDialog!=null){
						progressDialog.cancel();
					}
					phoneLayout.setVisibility(View.GONE);
					codeLayout.setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(RetrievepwdActivity.this, "请填写收到的验证码", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Looked up after the verify listener is attached; the listener only reads it on click,
		// after onCreate has finished.
		codeLayout = rootView.findViewById(R.id.retrieve_code);
		newPasswordInput = (EditText) rootView.findViewById(R.id.new_password_input);
		confirmPasswordInput = (EditText) rootView.findViewById(R.id.confirm_password_input);
		resetButton = (Button) rootView.findViewById(R.id.reset_button);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields must be non-empty and equal; "abc" and "abd" get the mismatch toast
				// and no request.
				if(newPasswordInput.getText().toString().equals("")||confirmPasswordInput.getText().toString().equals("")){
					Toast.makeText(RetrievepwdActivity.this, "请填写密码", Toast.LENGTH_SHORT).show();
					return;
				}else if(!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
					Toast.makeText(RetrievepwdActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}
				// Disabled before the request to stop repeat submits.
				resetButton.setEnabled(false);
				MoodApi.resetPwd(phone, newPasswordInput.getText().toString(), code, resetHandler);
			}
		});
		
		
	}
}
