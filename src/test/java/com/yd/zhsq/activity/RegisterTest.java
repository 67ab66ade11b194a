/*
 * Opens the register link from the login screen for roles 2, 3 and 4 and checks the screen class
 * each role gets, the success toast "注册成功", and a login with the new phone. It then checks the
 * refusals for an already registered phone, a wrong code and a missing community. All the register
 * screens are held as ForgetPasswordActivity, so each role's class must be a subclass of it.
 */
package com.yd.zhsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.yd.zhsq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering as owner, shop user and resident, opened by LoginActivity's register link.
 */
public class RegisterTest extends AppTestBase {

    private ForgetPasswordActivity register(int index, String phone, String code) throws Exception {
        ForgetPasswordActivity register = open(index, login -> login.tvRegister);
        submitForm(register, phone, phone, code);
        return register;
    }

    /** Registers 13900000009 on the opened screen and logs in with it. */
    private void registersAndLogsIn(ForgetPasswordActivity register, int index, Class<?> screen) throws Exception {
        // 13900000009 is a fresh number; the later login with abcdef shows that this is the
        // password the registration stored.
        submitForm(register, "13900000009", "13900000009", null);
        // The register link must have opened the role's own screen class.
        assertEquals(screen, register.getClass());
        assertTrue(register.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn(index, "13900000009", "abcdef"));
    }

    @Test
    public void ownerPicksCommunityAndRegisters() throws Exception {
        ForgetPasswordActivity register = open(2, login -> login.tvRegister);
        TextView village = register.findViewById(R.id.tv_village);
        // Remembers the latest dialog after settling, which may be the update offer, so the wait
        // below can tell the community picker apart from it.
        settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        click(village);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
        // Item 1 of the community list must be "幸福家园", and picking it fills the village field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("幸福家园", village.getText().toString());
        registersAndLogsIn(register, 2, RegisterOwnerActivity.class);
    }

    @Test
    public void shopUserRegisters() throws Exception {
        registersAndLogsIn(open(3, login -> login.tvRegister), 3, RegisterShopActivity.class);
    }

    @Test
    public void residentRegisters() throws Exception {
        registersAndLogsIn(open(4, login -> login.tvRegister), 4, RegisterResidentActivity.class);
    }

    @Test
    public void registeredPhoneOrWrongCodeIsRefused() throws Exception {
        // 13800000005 is already registered as a resident, so the screen stays open with "该手机号已注册"
        // (phone already registered).
        ForgetPasswordActivity resident = register(4, "13800000005", null);
        assertFalse(resident.isFinishing());
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // A wrong code is refused with "验证码错误" and leaves no account behind: the login with that
        // phone fails afterwards.
        ForgetPasswordActivity shop = register(3, "13900000009", "000000x");
        assertFalse(shop.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn(3, "13900000009", "abcdef"));

        // An owner registration with no community picked is refused with "请选择小区" (please choose a
        // community).
        ForgetPasswordActivity owner = register(2, "13900000009", null);
        assertFalse(owner.isFinishing());
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
    }
}
