/*
 * Checks each role index from 0 to 4 after a login: the started MainActivity and its index, the
 * user name, password and role index saved to preferences, and the state of the PushManager
 * singleton. It also covers wrong passwords and the form checks that refuse input before any
 * request is sent.
 */
package com.yd.zhsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.yd.zhsq.tool.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in through LoginActivity's button, for each of the five roles.
 */
public class LoginTest extends AppTestBase {

    /** Logs in and checks what a right login leaves behind. */
    private void logsInAs(int index, String userName) throws Exception {
        // Password 123456 is the right one for every user name these tests log in as; success
        // shows as MainActivity started with the same index.
        LoginActivity login = loginWith(index, userName, "123456");
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(index, main.getIntExtra("index", -1));
        // A successful login saves the values that LoginActivityTest's first test restores at
        // launch.
        assertEquals(userName, PreferenceUtils.getPrefString(context, "userName", ""));
        assertEquals("123456", PreferenceUtils.getPrefString(context, "passWord", ""));
        assertEquals(index, PreferenceUtils.getPrefInt(context, "index", -1));
    }

    private void logsInWithPushOff(int index, String userName) throws Exception {
        // Binding an alias first makes push start out on, so the later assertion shows that the
        // login itself turned push off.
        PushManager.getInstance().bindAlias(context, "someone", "bindAlias");
        logsInAs(index, userName);
        assertFalse(PushManager.getInstance().isPushOn());
    }

    @Test
    public void staffLogsInAndBindsPushAlias() throws Exception {
        logsInAs(0, "worker01");
        // A staff login binds the push alias 101.
        assertEquals("101", PushManager.getInstance().getAlias());
    }

    @Test
    public void propertyLogsIn() throws Exception {
        logsInWithPushOff(1, "wuye01");
    }

    @Test
    public void ownerLogsIn() throws Exception {
        logsInWithPushOff(2, "yezhu01");
    }

    @Test
    public void shopLogsIn() throws Exception {
        logsInWithPushOff(3, "shop01");
    }

    @Test
    public void residentLogsInAndBindsPushAlias() throws Exception {
        logsInAs(4, "jumin01");
        // A resident login binds the push alias 105.
        assertEquals("105", PushManager.getInstance().getAlias());
    }

    @Test
    public void wrongPasswordGivesServersMessageOrLoginFailed() throws Exception {
        // Only the staff login (index 0) shows the reply's message "用户名或密码错误" (wrong user name or
        // password); the property and shop logins show the fixed "登录失败" (login failed).
        assertFalse(logsIn(0, "worker01", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn(1, "wuye01", "654321"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn(3, "shop01", "654321"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A null default proves that no failed login wrote the user name key.
        assertNull(PreferenceUtils.getPrefString(context, "userName", null));
    }

    @Test
    public void emptyOrWrongUserNameOrEmptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = login(0);
        // Each case holds a user name, a password and the expected toast: an empty name, a
        // one-letter name rejected by the format check, and an empty password.
        String[][] cases = {{"", "123456", "请输入用户名"}, {"w", "123456", "用户名格式不正确"},
                {"worker01", "", "请输入密码"}};
        for (String[] c : cases) {
            type(login.etUsername, c[0]);
            type(login.etPassword, c[1]);
            click(login.btnLogin);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // A progress dialog that never shows means the form stopped before sending a request.
            assertFalse(login.progressDialog.isShowing());
        }
        // The screen stays open after all three refusals.
        assertFalse(login.isFinishing());
    }
}
