/*
 * Shows the logged-in user's profile and lets each row open its own editor. onCreate inflates the
 * layout, runs the base setupViews and then initViews, which binds the rows and attaches one
 * listener object per row. onResume reloads every field from LoginManager's login user, so values
 * changed on other screens appear when the user returns. A picked avatar arrives in
 * onActivityResult and is uploaded through MoodApi with AvatarUploadCallback.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.config.InterestNames;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.entity.User;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.update.ImagePathUtil;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.util.ImageHelper;

public class PersonalInfoActivity extends BaseActivity {
	
	ImageView avatarImage;
	TextView sexText;
	int[] interests;
	int sex = -1;
	private View headerRow;
	private View avatarRow;
	private View numberRow;
	private View nicknameRow;
	private View signatureRow;
	private View interestRow;
	private TextView numberText;
	private TextView nicknameText;
	private TextView signatureText;
	private TextView interestText;
	
	/**
	 * Needs setupViews to have run first, since it writes to the inherited titleView.
	 */
	protected void initViews(){
		titleView.setText("个人信息");
		headerRow = findViewById(R.id.headerRow);
		headerRow.setOnClickListener(new PersonalInfoBackListener(this));
		avatarImage = (ImageView) findViewById(R.id.avatarImage);
		avatarRow = findViewById(R.id.avatarRow);
		avatarRow.setOnClickListener(new AvatarClickListener(this));
		sexText = (TextView) findViewById(R.id.sexText);
		numberRow = findViewById(R.id.numberRow);
		numberText = (TextView) findViewById(R.id.numberText);
		nicknameRow = findViewById(R.id.nicknameRow);
		nicknameRow.setOnClickListener(new NicknameClickListener(this));
		nicknameText = (TextView) findViewById(R.id.nicknameText);
		signatureRow = findViewById(R.id.signatureRow);
		signatureRow.setOnClickListener(new SignatureClickListener(this));
		signatureText = (TextView) findViewById(R.id.signatureText);
		interestRow = findViewById(R.id.interestRow);
		interestRow.setOnClickListener(new InterestClickListener(this));
		interestText = (TextView) findViewById(R.id.interestText);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 0, the avatar pick, is handled. Any exception while reading the first
		// entry of select_result or starting the upload is caught and printed, and the screen
		// stays unchanged.
		if(requestCode == 0){
			try {
				String path = ImagePathUtil.convert(intent
						.getStringArrayListExtra("select_result")
						.get(0));
				// Only the avatar path is filled in; the remaining fields are passed as null or
				// -1.
				MoodApi.updateUserInfo(AccountManager.getInstance().getUserId(), null, -1, path, null, null, null, -1, new AvatarUploadCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		setupViews();
		initViews();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		User user = LoginManager.getInstance().getLoginUser();
		// The stored avatar value is appended to a fixed avatar base URL.
		ImageHelper.display(avatarImage, "http://www.app.example/service/upload/avatar" + user.getAvatarUrl());
		sex = user.getSex();
		// A sex of 0 shows the first label; any other value, including -1, shows the second.
		sexText.setText(sex == 0 ? "男" : "女");
		numberText.setText(user.getLinkcellNumber());
		// The number row is highlighted and clickable only while the number is empty. Once a
		// number is set, the row turns transparent and its listener is removed.
		if(user.getLinkcellNumber().isEmpty()){
			numberRow.setBackgroundResource(R.drawable.layer_bg_color);
			numberRow.setOnClickListener(new LinkcellNumberClickListener(this));
		}else{
			numberRow.setBackgroundResource(R.drawable.transparent);
			numberRow.setOnClickListener(null);
		}
		nicknameText.setText(user.getNickName());
		signatureText.setText(user.getSignName());
		interests = user.getInterest();
		String interestString = "";
		int i;
		// Interest codes are 1-based indexes into InterestNames.NAMES, and entries of 0 or less
		// are skipped. For example, {2, 5} gives names[1] + " " + names[4].
		for(i = 0; i < interests.length; i ++){
			if(interests[i] > 0){
				interestString += InterestNames.NAMES[interests[i] - 1];
				// A space follows every shown name except the one at the last index, so {2, 0}
				// ends with a trailing space.
				if(i < interests.length - 1)
					interestString += " ";
			}
		}
		interestText.setText(interestString);
	}
}
