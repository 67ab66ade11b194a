/*
 * Drives the forgot-password screens end to end against the test back end. For each role index 0
 * to 4 it opens the screen from the login link, asserts that the expected subclass opened, and
 * sets the password to "abcdef" with the code the back end recorded. It then proves the old
 * password fails and the new one logs in. Further tests cover a wrong code, form checks that stop
 * before any request, the code button's countdown, and the back arrow.
 */
package com.yd.zhsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.yd.zhsq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password for each role, opened by LoginActivity's forgot link.
 */
public class ForgetPasswordTest extends AppTestBase {

    /**
     * Fixes the link to tvForget so each test only chooses the role.
     */
    private ForgetPasswordActivity open(int index) throws Exception {
        return open(index, login -> login.tvForget);
    }

    /** Changes the password to "abcdef" with the code sent to the phone, or the one given. */
    private ForgetPasswordActivity change(int index, String phone, String code) throws Exception {
        ForgetPasswordActivity forget = open(index);
        // Role 2 (owner) identifies by user name, so the name is typed instead of the phone; the
        // phone is still needed to look up the code the back end sent.
        submitForm(forget, index == 2 ? "yezhu01" : phone, phone, code);
        return forget;
    }

    /**
     * The old password is tried before the new one, each in a fresh LoginActivity.
     */
    private void changesPassword(int index, String userName, String phone, Class<?> screen) throws Exception {
        ForgetPasswordActivity forget = change(index, phone, null);
        assertEquals(screen, forget.getClass());
        assertTrue(forget.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("成功"));
        // The seeded password 123456 must now be refused.
        assertFalse(logsIn(index, userName, "123456"));
        assertTrue(logsIn(index, userName, "abcdef"));
    }

    @Test
    public void staffChangesPassword() throws Exception {
        changesPassword(0, "worker01", "13800000001", ForgetPasswordManageActivity.class);
    }

    @Test
    public void propertyChangesPassword() throws Exception {
        changesPassword(1, "wuye01", "13800000002", ForgetPasswordPropertyActivity.class);
    }

    @Test
    public void ownerChangesPasswordByName() throws Exception {
        changesPassword(2, "yezhu01", "13800000003", ForgetPasswordOwnerActivity.class);
    }

    @Test
    public void shopChangesPassword() throws Exception {
        changesPassword(3, "shop01", "13800000004", ForgetPasswordShopActivity.class);
    }

    @Test
    public void residentChangesPassword() throws Exception {
        changesPassword(4, "jumin01", "13800000005", ForgetPasswordResidentActivity.class);
    }

    @Test
    public void wrongCodeChangesNothingAndSaysSo() throws Exception {
        // Parallel arrays: entry i gives the role index, its phone and its login name.
        int[] roles = {0, 2, 3};
        String[] phones = {"13800000001", "13800000003", "13800000004"};
        String[] names = {"worker01", "yezhu01", "shop01"};
        for (int i = 0; i < roles.length; i++) {
            // A code no send could have produced; the screen must stay open, show the code-error
            // toast, and leave the old password working.
            ForgetPasswordActivity forget = change(roles[i], phones[i], "000000x");
            assertFalse(forget.isFinishing());
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertTrue(logsIn(roles[i], names[i], "123456"));
        }
    }

    @Test
    public void formIsCheckedBeforeAnyRequest() throws Exception {
        ForgetPasswordActivity forget = open(0);
        // Seven digits fail the phone pattern, so the tap only shows the format toast and the
        // button keeps its label rather than counting down.
        type(forget.etPhone, "1380000");
        click(forget.tvCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", forget.tvCode.getText().toString());

        type(forget.etPhone, "13800000001");
        type(forget.etPassword, "abcdef");
        type(forget.etPasswordTwo, "abcdeg");
        click(forget.btnEnter);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget.etPasswordTwo, "abcdef");
        click(forget.btnEnter);
        // With a valid phone and matching passwords, the empty code field is the next failure;
        // sentCode returning null shows no request reached the back end.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        assertNull(backend.sentCode("13800000001"));

        ForgetPasswordActivity owner = open(2);
        // On the owner screen the code button next to the name field checks that field first.
        click(owner.tvCode_);
        assertEquals("请输入用户名或手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeButtonCountsDownAndBackArrowCloses() throws Exception {
        ForgetPasswordActivity forget = open(4);
        type(forget.etPhone, "13800000005");
        click(forget.tvCode);
        // The tap disables the button and turns it grey at once; waiting for the "59s" label shows
        // the countdown has started.
        assertFalse(forget.tvCode.isClickable());
        assertEquals(R.drawable.bg_text_gray, shadowOf(forget.tvCode.getBackground()).getCreatedFromResId());
        waitFor(() -> "59s后重试".equals(forget.tvCode.getText().toString()));
        click(forget.ivBack);
        assertTrue(forget.isFinishing());
    }
}
