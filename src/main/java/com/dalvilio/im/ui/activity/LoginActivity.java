/*
 * Shows the login screen, sends the typed login id and password to the IM service's login manager,
 * and moves on when the service broadcasts a login result. onCreate reads the "full_screen" extra
 * and binds to the IM service through the ActivityHelper, listening for the login-result action.
 * It then inflates the login page, builds a banner pager with one indicator dot per banner, and
 * ends with initAutoLogin, which picks the splash, progress or login panels. Once the service
 * connects, onIMServiceConnected stores the login manager and the saved identity that attemptLogin
 * needs. onAction then sends each result to showLoginError or handleLoginSuccess.
 */
package com.dalvilio.im.ui.activity;

import com.dalvilio.im.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilio.im.app.ActivityManager;
import com.dalvilio.im.core.ActivityStack;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.entity.User;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.im.imlib.account.LoginIdentity;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.im.log.Logger;
import com.dalvilio.im.ui.base.BaseActivity;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.im.ui.widget.DisplayUtils;
import com.dalvilio.im.ui.widget.IMServiceListener;
import com.dalvilio.im.update.MetaDataUtil;
import com.dalvilio.trends.SearchCommunityActivity;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity
        implements
        ViewPager.OnPageChangeListener,
        IMServiceListener
{
    /**
     * Static and assigned this activity in onCreate right after the login page is inflated, so it
     * is shared across every instance of the class.
     */
    public static Context instance = null;
    private ViewPager pager;
    /**
     * Holds one indicator dot per entry of bannerIds; updatePageIndicator indexes it by page
     * position, so the two arrays must stay the same length.
     */
    private ImageView dotViews[];
    private int bannerIds[];
    private View buttonPanel, loadingView,contentView;
    private TextView hintText;
    private Button loginButton;
    private Button registerButton;
    EditText usernameEdit;
    private ImageView clearUsernameView;
    private String username ;
    EditText passwordEdit;
    private ImageView clearPasswordView;
    private View progressPanel;
    /**
     * Created with the activity, so posted runnables run on the thread that built the activity.
     */
    private Handler handler = new Handler();
    Logger logger = Logger.getLogger(LoginActivity.class);
    /**
     * Owns the binding to IMService: connected in onCreate and disconnected in onDestroy;
     * getIMService is only expected to return a service after onIMServiceConnected has fired.
     */
    private ActivityHelper serviceHelper = new ActivityHelper();

    InputMethodManager inputMethodManager;
    /**
     * True when AccountStore holds a saved account; it drives the splash and full-screen layout in
     * initAutoLogin.
     */
    private boolean autoLogin = false;
    /**
     * True only when the intent explicitly carries full_screen=false, so it is always the opposite
     * of fullScreen as read in onCreate.
     */
    private boolean gotoLogin = false;

    private View splashView;
    private View loginPanel;

    /**
     * Stays null until the IM service connects; attemptLogin sends nothing while it is null.
     */
    LoginManager loginManager;
    /**
     * Saved account loaded on service connection; attemptLogin compares the typed fields against
     * it to build the changed flags.
     */
    LoginIdentity loginIdentity;
    /**
     * Taken from the "full_screen" extra, which defaults to true; resetLoginUi sets it back to
     * false.
     */
    private boolean fullScreen = false;

    /**
     * Turns a login error code into the toast text. Codes 1 to 7 each have their own string, and
     * code 7 also appends the message-server code: with serverErrorCode 12 the tip is "<socket
     * disconnected> <inner error>:12". Any other code uses the generic message, including -1,
     * which onAction passes when the broadcast has no error code.
     */
    private String getErrorTip(int errorCode, int serverErrorCode) {
        String tip = "";
        switch (errorCode) {
            case 1:
                tip = getString(R.string.error_error_code_sock_connect_failed);
                break;
            case 2:
                 tip = getString(R.string.error_error_code_login_server_unavaliable);
                break;
            case 3:
                tip = getString(R.string.error_error_code_login_validate_failed);
                break;
            case 4:
                tip = getString(R.string.error_error_code_socket_disconnected);
                break;
            case 5:
                tip = getString(R.string.error_error_code_msg_server_unavaliable);
                break;
            case 6:
                tip = getString(2131099672);
                break;
            case 7:
                tip = String.format("%s %s:%d",
                        getString(R.string.error_error_code_socket_disconnected),
                        getString(R.string.error_msgserver_inner_error),
                        serverErrorCode);
                break;
            default:
                tip = getString(R.string.error_error_code_others);
                break;
        }
        return tip;
    }

    /**
     * Showing the loading overlay also hides the top bar and the progress panel so only the
     * overlay is visible. Hiding it touches only loadingView; resetLoginUi is what brings the
     * other panels back.
     */
    private void setLoadingVisible(boolean visible)
    {
        if(visible)
        {
            if(topBar!=null)
                topBar.setVisibility(View.GONE);
            if(progressPanel!=null)
                progressPanel.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        else
        {
            loadingView.setVisibility(View.GONE);
        }


    }
    /**
     * Calls resetLoginUi first so the login controls come back, and only then hides the loading
     * overlay and shows the toast.
     */
    private void showLoginError(int errorCode, int serverErrorCode)
    {
        logger.error("login#onLoginError -> errorCode:%d, msgServerErrorCode:%d", errorCode, serverErrorCode);
        resetLoginUi();

        String tipString = getErrorTip(errorCode, serverErrorCode);

        logger.debug("login#errorTip:%s", tipString);

        loadingView.setVisibility(View.GONE);
        Toast.makeText(LoginActivity.this, tipString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached only from onIMServiceConnected, and only after a saved identity was loaded.
     */
    private void handleLoginIdentity()
    {
        logger.info("login#handleGotLoginIdentity");
        logger.debug("login#loginId:%s", loginIdentity.loginId);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    /**
     * Puts back the normal, non-full-screen login look: a solid blue background, no full-screen
     * window flag, the progress panel shown and the splash hidden.
     */
    private void resetLoginUi()
    {
            backgroundView.applyBackgroundColor(Color.argb(255, 0, 179, 255));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (progressPanel != null) {
                progressPanel.setVisibility(View.VISIBLE);
            }
            if (splashView != null) {
                splashView.setVisibility(View.GONE);
            }
            fullScreen = false;

        // fullScreen was set to false just above, so this branch always runs and always shows the
        // top bar and the button panel.
        if (!fullScreen) {
                if (topBar != null) {
                    topBar.setVisibility(View.VISIBLE);
                }

                if (buttonPanel != null) {
                    buttonPanel.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * Must run after usernameEdit and passwordEdit are assigned, because hasSavedAccount writes
     * the saved credentials into them. With a saved account, the login and button panels are
     * hidden, the progress panel and splash are shown, and the window goes full screen. With only
     * gotoLogin, the login panel is hidden and the progress and button panels are shown. With
     * neither, the login and button panels are shown and the progress panel is hidden.
     */
    private void initAutoLogin() {
        logger.info("login#initAutoLogin");
        autoLogin = hasSavedAccount();
        logger.warn("login#autoLogin:%s", autoLogin);

        gotoLogin = shouldGotoLogin();
        logger.warn("login#gotoLogin:%s", gotoLogin);

        loginPanel = findViewById(R.id.login_panel);
        loginPanel.setVisibility((autoLogin || gotoLogin) ? View.GONE : View.VISIBLE);

        progressPanel
                = findViewById(R.id.progress_panel);
        progressPanel.setVisibility((autoLogin || gotoLogin) ? View.VISIBLE : View.GONE);

        splashView = findViewById(R.id.splash_panel);
        splashView.setVisibility(autoLogin ? View.VISIBLE : View.GONE);

        buttonPanel = findViewById(R.id.button_panel);
        buttonPanel.setVisibility((!autoLogin) ? View.VISIBLE : View.GONE);
        // Returning true consumes every touch on the panel, so touches never reach the views
        // behind it.
        buttonPanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // do nothing
                return true;
            }
        });

        if (autoLogin) {
            backgroundView.applyBackgroundResource(R.drawable.tt_default_user_portrait_corner);
            // full screen
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            Animation translateAnimation = AnimationUtils.loadAnimation(
                    this, R.anim.login_splash);
            // The splash animation starts only when a loaded animation is returned; otherwise the
            // failure is logged and the splash stays still.
            if (translateAnimation == null) {
                logger.error("login#loadAnimation login_splash failed");
            } else {
                splashView.startAnimation(translateAnimation);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


    }

    @Override
    public void onIMServiceConnected() {
        logger.debug("login#onIMServiceConnected");

        IMService imService = serviceHelper.getIMService();
        if (imService != null) {
            loginManager = imService.getLoginManager();
            if(loginManager!=null)logger.info("chat#connect im service ok");

            try {
                loginIdentity = imService.getIdentityStore().getSavedAccount();
                if (loginIdentity != null) {
                    handleLoginIdentity();
                }
            }catch (Exception e)
            {
                logger.warn("loadIdentity failed");
            }
        }
    }

    /**
     * position must be between 0 and dotViews.length - 1; exactly one dot gets the active drawable
     * and all the others get the normal one.
     */
    private void updatePageIndicator(int position) {
        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[i].setBackgroundResource(R.drawable.point_active);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.point_normal);
            }
        }
    }

    @Override
    public void onAction(String action, Intent intent, BroadcastReceiver broadcastReceiver) {
        logger.debug("login#onAction -> action:%s", action);
        if (action.equals("com.mogujie.tt.imlib.action.login.result")) {
            int errorCode = intent.getIntExtra("login_error_code", -1);
            int serverErrorCode = intent.getIntExtra("key_msg_server_error_code", 0);
            if (errorCode != 0)
                showLoginError(errorCode, serverErrorCode);
            else
                handleLoginSuccess();

        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        updatePageIndicator(arg0 % pageLayouts.length);
    }

    protected void initLayout() {
    }


    /**
     * Also pre-fills the username and password fields from the saved account, as a side effect
     * needed by auto login.
     */
    private boolean hasSavedAccount() {
        boolean bret = false;
        AccountStore accountStore = AccountStore.getInstance(this.getApplicationContext());
        if (accountStore != null) {
            bret = accountStore.getSavedAccount() != null ? true : false;
            if (bret) {
                usernameEdit.setText(accountStore.getSavedAccount().loginId);
                passwordEdit.setText(accountStore.getSavedAccount().password);
            }

        }
        return bret;
    }

    /**
     * With no "full_screen" extra the default is true, so this returns false; it returns true only
     * when the caller passed false.
     */
    private boolean shouldGotoLogin() {
        boolean bret = false;
        Intent intent = getIntent();
        if (intent != null) {
            boolean needGotoLogin = intent.getBooleanExtra("full_screen", true);
            logger.debug("login#needGotoLogin:%s", needGotoLogin);
            if (!needGotoLogin) {
                bret = true;

            }
        }
        return bret;
    }

    LinearLayout pageLayouts[];

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Defaults to true, so an intent with no extra opens the screen in full-screen mode with
        // the top bar hidden below.
        fullScreen = getIntent().getBooleanExtra(
                "full_screen", true);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        logger.debug("login#onCreate");

        topTitleText.setVisibility(View.VISIBLE);
        topTitleText.setText(R.string.login_title);

        topActionView.setVisibility(View.VISIBLE);
        topActionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                toast("open web");
            }
        });

        if (fullScreen) {
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setVisibility(View.VISIBLE);
        }

        List<String> actionList = new ArrayList<String>();
        actionList.add("com.mogujie.tt.imlib.action.login.result");
        // Subscribes to the login-result broadcast while binding. A failure is only logged: the
        // activity keeps running, but loginManager never gets set, so login attempts are never
        // sent.
        if(!serviceHelper.connect(getApplicationContext(), actionList, -1, this))
        {
            logger.error("login#fatal,  connect im service failed");
        }

        ActivityManager.getInstance().addActivity(this);

        initLayout();

        // Inflates the login page into baseRoot; every findViewById call below depends on this
        // step.
        LayoutInflater.from(this).inflate(R.layout.view_login_page, baseRoot);
        instance = this;
        usernameEdit = (EditText)findViewById(R.id.username);

        clearUsernameView = (ImageView)findViewById(R.id.clear_username);
        clearUsernameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameEdit.setText("");
            }
        });

        passwordEdit = (EditText)findViewById(R.id.password);
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Starts login on the custom login IME action or on IME_NULL, which is what the
                // Enter key sends.
                if (actionId == R.id.login_action || actionId == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        clearPasswordView = (ImageView)findViewById(R.id.clear_password);
        clearPasswordView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEdit.setText("");
            }
        });
        // Points at the same progress panel view that initAutoLogin stores in progressPanel.
        contentView = findViewById(R.id.progress_panel);

        loadingView = findViewById(R.id.loading_panel);

        // 忘记密码
        findViewById(R.id.reg_tel_forget).setOnClickListener(new ForgotPasswordListener(this));
        // 服务协议
        findViewById(R.id.protocol_link).setOnClickListener(new ProtocolClickListener(this));

        //企业自助
        findViewById(R.id.enterprise_self).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        hintText = (TextView) findViewById(R.id.text_hint);
        hintText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toast("open web");
            }
        });

        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        registerButton = (Button) findViewById(R.id.register_button);
        // Opens registration and finishes this screen, so pressing back from registration does not
        // return here.
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ViewGroup dotsLayout = (ViewGroup) findViewById(R.id.dots);
        pager = (ViewPager) findViewById(R.id.pager);
        bannerIds = new int[]{
                R.drawable.banner_1,
                R.drawable.banner_2,
                R.drawable.banner_3,
                R.drawable.banner_4,
                R.drawable.banner_5,
        };

        // One dot per banner; the first starts active to match the starting page.
        dotViews = new ImageView[bannerIds.length];

        for (int i = 0; i < dotViews.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dotViews[i] = dot;
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.point_active);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.point_normal);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // These margins are raw pixels, unlike the page top margin, which is converted from
            // dp.
            params.leftMargin = 5;
            params.rightMargin = 5;
            dotsLayout.addView(dot, params);
        }

        // Each page is a vertical LinearLayout holding one banner image placed 75dp from the top
        // and centred horizontally.
        pageLayouts = new LinearLayout[bannerIds.length];
        for(int i = 0 ; i < pageLayouts.length ; i++)
        {
            LinearLayout pageLayout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.topMargin = DisplayUtils.dp2px(this, 75.0F);
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(this);

            image.setBackgroundResource(bannerIds[i]);
            pageLayout.addView(image, params);
            pageLayouts[i] = pageLayout;
        }
        pager.setAdapter(new BannerPagerAdapter(this));
        pager.setOnPageChangeListener(this);
        // Starts far into the index range so the user can swipe backwards as well. With five
        // banners this is item 500, and 500 % 5 = 0 matches the dot already marked active.
        pager.setCurrentItem(pageLayouts.length * 100);

        // Runs last because it needs the edit fields and the panels set up above.
        initAutoLogin();


   }


    /**
     * Reads the logged-in user from the service and stores it in AccountManager and
     * AppConfig.userId. A depart id of "0" sends the user to community search, passing the uid in
     * a new, cleared task; any other depart id opens MainActivity. finish() does not end this
     * method, so the channel upload below still runs.
     */
    private void handleLoginSuccess()
    {
        logger.info("login#onLoginSuccess");
        IMService imService = serviceHelper.getIMService();
        User merchant = imService.getLoginManager().getLoginUser();
        AccountManager.getInstance().setUser(merchant);
        AppConfig.userId = merchant.getUserId();
        if(merchant.getDepartId().equals("0")){
           Intent intent1 = new Intent(LoginActivity.this, SearchCommunityActivity.class);
            intent1.putExtra("uid",merchant.getUserId());
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        }
        finish();

        //上传渠道号
        String channel = MetaDataUtil.getValue(this,"com.dalvilio.im.CHNNO","0");
        MoodApi.uploadChannel(merchant.getUserId(),Integer.valueOf(channel),new JsonHttpResponseHandler());
    }

    /**
     * Checks the password first and the username second. When both are empty, both toasts are
     * shown and focus ends on the username, because that check runs last. Each change flag is true
     * unless it matches the saved identity; with no saved identity, both are true.
     */
    public void attemptLogin() {
        username = usernameEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this,getString(R.string.input_password),Toast.LENGTH_SHORT).show();
            focusView = passwordEdit;
            cancel = true;
        } else if (pwd.length()<0)
        {
            cancel = true;
        }

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this,getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            focusView = usernameEdit;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // If the service has not connected yet, a valid login is silently dropped and no
            // loading overlay appears.
            if (loginManager != null) {
                // 显示loading
                setLoadingVisible(true);
                boolean isPswChanged = true;
                boolean isNamedChanged = true;
                if (loginIdentity != null) {
                    if (username.equals(loginIdentity.loginId)) {
                        isNamedChanged = false;
                        logger.debug("login#username is not changed");
                    }

                    if (pwd.equals(loginIdentity.password)) {
                        isPswChanged = false;
                        logger.debug("login#pwd is not changed");
                    }
                }
                loginManager.login(username, pwd, isNamedChanged, isPswChanged);
            }
        }
    }



    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onBackPressed() {
        logger.debug("login#onBackPressed");
        if (loginManager != null) {
            loginManager.cancelLogin();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceHelper.disconnect(getApplicationContext());
        splashView = null;
        buttonPanel = null;
        contentView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            // The home item starts a fresh LoginActivity and finishes this one, which resets all
            // of the screen's state.
            case android.R.id.home:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            finish();
            return  true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        ActivityStack.getInstance().removeActivity(LoginActivity.class);
        super.onStop();
    }
}
