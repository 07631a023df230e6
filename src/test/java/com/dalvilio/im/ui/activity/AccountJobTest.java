package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.SearchCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 register, J4 reset a password, J6 interests; a wrong code. */
public class AccountJobTest extends LoginJobBase {

    /** Fills the register form; the code comes from the one the server texted, made wrong when asked. */
    static RegisterActivity register(final Store store, boolean wrongCode) throws Exception {
        final RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        a.findViewById(R.id.send_code).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        a.usernameInput.setText("13900000001");
        a.findViewById(R.id.send_code).performClick();
        assertTrue(TestServer.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.findViewById(R.id.send_code).isEnabled());
        a.codeInput.setText((wrongCode ? "9" : "") + store.code("13900000001"));
        a.passwordInput.setText("secret");
        a.nicknameInput.setText("小王");
        return a;
    }

    @Test
    public void registersWithTheTextedCodeThenChoosesInterestsAndCommunity() throws Exception {
        RegisterActivity a = register(store, false);
        File image = File.createTempFile("avatar", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        a.findViewById(R.id.avatar).performClick();
        Intent toDialog = shadowOf(a).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(SelectDialogActivity.class, toDialog).setup().get();
        shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
        shadowOf(a).receiveResult(toDialog, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        a.findViewById(R.id.gender_female).performClick();
        a.findViewById(R.id.register_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));

        Intent interests = shadowOf(a).getNextStartedActivity();
        assertEquals(FavoriteSelectActivity.class.getName(), interests.getComponent().getClassName());
        Store.User u = store.users.get(Integer.parseInt(interests.getStringExtra("uid")));
        assertTrue(u.verified);
        assertEquals(1, u.sex);
        assertTrue(store.files.containsKey("/avatar" + u.avatar));
        shadowOf(a).receiveResult(interests, Activity.RESULT_OK, null);
        Intent community = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchCommunityActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("13900000001", community.getStringExtra("uname"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        RegisterActivity a = register(store, true);
        a.findViewById(R.id.register_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(store.users.get(1).verified);
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() throws Exception {
        store.addUser("13900000002", "old").depart = 1;
        LoginActivity login = openLogin();
        login.findViewById(R.id.reg_tel_forget).performClick();
        final RetrievepwdActivity a = Robolectric.buildActivity(RetrievepwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        a.phoneInput.setText("13900000002");
        a.sendCodeButton.performClick();
        assertTrue(TestServer.idleUntil(() -> a.progressDialog != null));
        a.codeInput.setText(store.code("13900000002"));
        a.findViewById(R.id.verify_button).performClick();
        a.newPasswordInput.setText("new1");
        a.confirmPasswordInput.setText("new2");
        a.findViewById(R.id.reset_button).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        a.confirmPasswordInput.setText("new1");
        a.findViewById(R.id.reset_button).performClick();
        assertTrue(TestServer.idleUntil(a::isFinishing));
        assertEquals(MainActivity.class.getName(), tapLogin(login, "13900000002", "new1").getComponent().getClassName());
    }

    @Test
    public void choosesInterestsRemovesOneAndSavesThem() throws Exception {
        Store.User u = store.addUser("13900000003", "pw");
        FavoriteSelectActivity a = Robolectric.buildActivity(FavoriteSelectActivity.class,
                new Intent().putExtra("uid", String.valueOf(u.id))).setup().get();
        for (String name : new String[] {"美食", "电影", "运动"}) {
            tag(a, name).performClick();
        }
        ((ViewGroup) a.findViewById(R.id.selected)).getChildAt(1).performClick();
        a.findViewById(R.id.save_button).performClick();
        assertTrue(TestServer.idleUntil(a::isFinishing));
        assertArrayEquals(new int[] {1, 6}, u.interest);
    }

    static View tag(Activity a, String name) {
        for (int row : new int[] {R.id.tag_line_0, R.id.tag_line_1, R.id.tag_line_2, R.id.tag_line_3, R.id.tag_line_4, R.id.tag_line_5}) {
            ViewGroup buttons = (ViewGroup) a.findViewById(row);
            for (int i = 0; i < 5; i++) {
                if (((Button) buttons.getChildAt(i)).getText().toString().equals(name)) {
                    return buttons.getChildAt(i);
                }
            }
        }
        return null;
    }
}
