/*
 * Drives real screens against the stub server: each test opens an activity with Robolectric, types
 * into its fields, clicks, and reads the outcome from the next started intent, the latest toast or
 * the stub store. The static helpers openLogin and tapLogin are shared; the password-reset test
 * reuses one login screen for two taps. The IM service must be bound before LoginActivity is set
 * up, since the screen is only usable once it holds the service's login manager. register() fills
 * the form for both register tests without submitting it.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.trends.AddNewFriendActivity;
import com.dalvilio.trends.BlackListActivity;
import com.dalvilio.trends.PublishActivity;
import com.dalvilio.trends.SearchCommunityActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, automatic login, register, reset a password, the agreement, interests, the home screen's poll; the tips. */
public class LoginJobTest extends TestServer {

    static LoginActivity openLogin() throws Exception {
        // The service is bound first so that the login screen's bind finds it; the wait below ends
        // once the screen holds the login manager.
        bindService();
        final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(idleUntil(() -> a.loginManager != null));
        return a;
    }

    /** Types the name and password and taps login; returns the screen it opens, or null after a tip. */
    static Intent tapLogin(final LoginActivity a, String name, String password) throws Exception {
        a.usernameEdit.setText(name);
        a.passwordEdit.setText(password);
        // Clearing the toasts keeps a tip from an earlier tap from ending the wait at once.
        ShadowToast.reset();
        a.findViewById(R.id.login_button).performClick();
        // The wait's result is ignored: on a timeout no intent has started, null comes back, and
        // the caller's own assertion decides.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity removes the intent it returns, so the next call sees only later
        // starts.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void logsInToTheHomeScreenAndSendsTheChannel() throws Exception {
        me();
        Intent next = tapLogin(openLogin(), me.phone, PW);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Integer.valueOf(1001).equals copes with a missing entry: get returns null until the
        // channel is sent, and the check is simply false.
        assertTrue(idleUntil(() -> Integer.valueOf(1001).equals(store.channels.get(me.id))));
    }

    @Test
    public void savedAccountLogsInBehindTheSplash() throws Exception {
        me();
        // The order matters here: the account is saved before bindService creates the service,
        // which then logs it in on its own.
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).saveAccount(me.phone, PW);
        bindService();
        final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // The splash panel is checked right after setup, before any idling, so it must be shown
        // synchronously.
        assertEquals(View.VISIBLE, a.findViewById(R.id.splash_panel).getVisibility());
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementOpensFromTheLoginPage() throws Exception {
        LoginActivity a = openLogin();
        a.findViewById(R.id.protocol_link).performClick();
        // The intent the link started is used to build ProtocolActivity, as a real launch would
        // be.
        ProtocolActivity p = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) p.findViewById(R.id.protocol_text)).getText().toString().startsWith("邻里服务协议"));
    }

    @Test
    public void emptyNameOrPasswordIsRefused() throws Exception {
        LoginActivity a = openLogin();
        // Both empty fields are refused with a tip and no screen starts, so tapLogin returns null.
        assertNull(tapLogin(a, "", PW));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(tapLogin(a, "13800000001", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordGetsItsTip() throws Exception {
        me();
        assertNull(tapLogin(openLogin(), me.phone, "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedServerGetsTheConnectionTip() throws Exception {
        LoginActivity a = openLogin();
        // The server is stopped only after the screen has opened, so the login request itself is
        // the first call to fail.
        server.stop();
        assertNull(tapLogin(a, "13800000001", PW));
        assertEquals("无法连接服务器，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutCommunityGoesToCommunitySearch() throws Exception {
        // This user is added with store.addUser rather than user(), so depart is left unset, and
        // the login must lead to the community search with its uid.
        Store.User u = store.addUser("13800000001", PW);
        Intent next = tapLogin(openLogin(), "13800000001", PW);
        assertEquals(SearchCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(u.id), next.getStringExtra("uid"));
    }

    @Test
    public void pollMarksTheCommunityTabWhenANewerMoodAppears() throws Exception {
        me();
        Intent home = tapLogin(openLogin(), me.phone, PW);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home);
        final MainActivity m = controller.get();
        // The reference is taken after the activity object exists but before setup runs onCreate,
        // so a different object afterwards shows that the home screen loaded its moods.
        final JSONObject before = m.cachedMoods;
        controller.setup();
        // != compares references, so any replaced object counts, even one with equal content.
        assertTrue(idleUntil(() -> m.cachedMoods != before));
        assertFalse(m.tabs[2].getIsNotified());

        publish(me, "楼下的花开了", "", -1);
        // idleFor moves the main looper's clock 15 minutes ahead and runs whatever falls due, so a
        // delayed poll can fire without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(idleUntil(() -> m.tabs[2].getIsNotified()));
        m.findViewById(R.id.tabbutton_internal).performClick();
        // Tapping this tab button must clear the mark.
        assertTrue(idleUntil(() -> !m.tabs[2].getIsNotified()));
    }

    @Test
    public void theMenuOpensTheScreensNoOtherScreenStarts() throws Exception {
        me();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, tapLogin(openLogin(), me.phone, PW)).setup().get();
        int[] items = {R.id.menu_publish, R.id.menu_add_friend, R.id.menu_new_neighbor, R.id.menu_blacklist};
        Class<?>[] screens = {PublishActivity.class, AddNewFriendActivity.class, NewNeighborList.class, BlackListActivity.class};
        Intent next = null;
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns false when the menu has no such item, which fails the
            // assertion.
            assertTrue(shadowOf(m).clickMenuItem(items[i]));
            next = shadowOf(m).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (items[i] == R.id.menu_new_neighbor) {
                // The default of -1 makes a missing extra fail the comparison with 11.
                assertEquals(11, next.getIntExtra("entry", -1));
            }
        }
    }

    /** Fills the register form; the code comes from the one the server texted, made wrong when asked. */
    RegisterActivity register(boolean wrongCode) throws Exception {
        final RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        a.findViewById(R.id.send_code).performClick();
        // The first tap, before any phone is typed, is checked without idling, so that tip must be
        // shown synchronously.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        a.usernameInput.setText("13900000001");
        a.findViewById(R.id.send_code).performClick();
        assertTrue(idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The button must be disabled right after a code has been sent.
        assertFalse(a.findViewById(R.id.send_code).isEnabled());
        // The store's code for this phone is typed; when wrongCode is set, a leading 9 makes it a
        // different string.
        a.codeInput.setText((wrongCode ? "9" : "") + store.code("13900000001"));
        a.passwordInput.setText("secret");
        a.nicknameInput.setText("小王");
        return a;
    }

    @Test
    public void registersWithTheTextedCodeThenChoosesInterestsAndCommunity() throws Exception {
        RegisterActivity a = register(false);
        // A real PNG is written to a temp file, and its path becomes the picker's result below.
        String image = png(File.createTempFile("avatar", ".png"));
        a.findViewById(R.id.avatar).performClick();
        Intent toDialog = shadowOf(a).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(SelectDialogActivity.class, toDialog).setup().get();
        // Two results are chained by hand: the picker's list holding the image path goes to the
        // dialog, then the dialog's own result code and intent go back to the register screen
        // under the intent that opened the dialog.
        shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image))));
        shadowOf(a).receiveResult(toDialog, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        a.findViewById(R.id.gender_female).performClick();
        a.findViewById(R.id.register_btn).performClick();
        // The wait covers the register requests and ends only when the interests screen has been
        // started.
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));

        Intent interests = shadowOf(a).getNextStartedActivity();
        assertEquals(FavoriteSelectActivity.class.getName(), interests.getComponent().getClassName());
        // The uid extra is the key of the new user in store.users.
        Store.User u = store.users.get(Integer.parseInt(interests.getStringExtra("uid")));
        assertTrue(u.verified);
        assertEquals(1, u.sex);
        // The avatar counts as uploaded when the store holds a file under "/avatar" followed by
        // the user's avatar value.
        assertTrue(store.files.containsKey("/avatar" + u.avatar));
        // Returning RESULT_OK from the interests screen, with no data, must make the register
        // screen go on to community search with the phone as uname.
        shadowOf(a).receiveResult(interests, Activity.RESULT_OK, null);
        Intent community = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchCommunityActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("13900000001", community.getStringExtra("uname"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        RegisterActivity a = register(true);
        a.findViewById(R.id.register_btn).performClick();
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(a).getNextStartedActivity());
        // No me() runs in this test, so key 1 is expected to hold the only user, the one this flow
        // created, and it must stay unverified.
        assertFalse(store.users.get(1).verified);
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() throws Exception {
        me();
        LoginActivity login = openLogin();
        login.findViewById(R.id.reg_tel_forget).performClick();
        // The reset screen is built from the intent the forgot link started, so it gets the same
        // extras.
        final RetrievepwdActivity a = Robolectric.buildActivity(RetrievepwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        a.phoneInput.setText(me.phone);
        a.sendCodeButton.performClick();
        // A non-null progress dialog is taken as the sign that the code request went out; the code
        // is then read from the store.
        assertTrue(idleUntil(() -> a.progressDialog != null));
        a.codeInput.setText(store.code(me.phone));
        a.findViewById(R.id.verify_button).performClick();
        a.newPasswordInput.setText("new1");
        a.confirmPasswordInput.setText("new2");
        a.findViewById(R.id.reset_button).performClick();
        // Mismatched passwords are refused on the spot, since the tip is checked without idling.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        a.confirmPasswordInput.setText("new1");
        a.findViewById(R.id.reset_button).performClick();
        // The screen finishes only once the new password has been accepted.
        assertTrue(idleUntil(a::isFinishing));
        // The same login screen is reused, and the login succeeds only with the new password.
        assertEquals(MainActivity.class.getName(), tapLogin(login, me.phone, "new1").getComponent().getClassName());
    }

    @Test
    public void choosesInterestsRemovesOneAndSavesThem() throws Exception {
        me();
        FavoriteSelectActivity a = Robolectric.buildActivity(FavoriteSelectActivity.class,
                new Intent().putExtra("uid", String.valueOf(me.id))).setup().get();
        for (String name : new String[] {"美食", "电影", "运动"}) {
            // Tags are found by their button text across the six rows.
            tag(a, name).performClick();
        }
        ((ViewGroup) a.findViewById(R.id.selected)).getChildAt(1).performClick();
        a.findViewById(R.id.save_button).performClick();
        assertTrue(idleUntil(a::isFinishing));
        // The stored interest array must hold exactly these two values, in this order.
        assertArrayEquals(new int[] {1, 6}, me.interest);
    }

    static View tag(Activity a, String name) {
        // Each row is assumed to hold at least five buttons; past the end getChildAt returns null,
        // and the getText call then throws.
        for (int row : new int[] {R.id.tag_line_0, R.id.tag_line_1, R.id.tag_line_2, R.id.tag_line_3, R.id.tag_line_4, R.id.tag_line_5}) {
            ViewGroup buttons = (ViewGroup) a.findViewById(row);
            for (int i = 0; i < 5; i++) {
                if (((Button) buttons.getChildAt(i)).getText().toString().equals(name)) {
                    return buttons.getChildAt(i);
                }
            }
        }
        // null means no row had that name, and a caller that clicks the result then throws.
        return null;
    }
}
