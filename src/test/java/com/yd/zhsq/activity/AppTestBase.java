package com.yd.zhsq.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.yd.zhsq.tool.PreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.BackendServer;

/**
 * Runs each test against a fresh back end stand-in, reached through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;
    protected final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) screen.destroy();
        backend.stop();
    }

    /** Builds and starts a screen, to be closed after the test. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Runs the main thread's callbacks until done holds; fails after 5 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(EditText editText, String text) {
        editText.setText(text);
    }

    /** Waits until no request is under way and its answer has been handled. */
    protected static void settle() throws InterruptedException {
        waitFor(() -> OkHttpUtils.client().dispatcher().runningCallsCount() == 0);
    }

    /** Clicks and waits for a new toast or for the screen to close. */
    protected static void submit(Activity activity, View view) throws InterruptedException {
        settle();
        int toasts = ShadowToast.shownToastCount();
        click(view);
        waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    /** Asks for a code for the user, enters the code sent to the phone (or the one given) and a new password twice, and submits. */
    protected void submitForm(ForgetPasswordActivity form, String user, String phone, String code) throws InterruptedException {
        boolean byName = form.llUser.getVisibility() != View.VISIBLE;
        type(byName ? form.etNamePhone : form.etPhone, user);
        click(byName ? form.tvCode_ : form.tvCode);
        settle();
        type(form.etCode, code == null ? backend.sentCode(phone) : code);
        type(form.etPassword, "abcdef");
        type(form.etPasswordTwo, "abcdef");
        submit(form, form.btnEnter);
    }

    /** LoginActivity with the role saved, as the launcher opens it. */
    protected LoginActivity login(int index) {
        PreferenceUtils.setPrefInt(context, "index", index);
        return start(LoginActivity.class, null);
    }

    /** Logs in through LoginActivity's button; true when it opens MainActivity. */
    protected boolean logsIn(int index, String userName, String password) throws InterruptedException {
        return loginWith(index, userName, password).isFinishing();
    }

    /** Enters the user name and password in LoginActivity, presses its button and returns it. */
    protected LoginActivity loginWith(int index, String userName, String password) throws InterruptedException {
        LoginActivity login = login(index);
        type(login.etUsername, userName);
        type(login.etPassword, password);
        submit(login, login.btnLogin);
        return login;
    }

    /** The screen that a link of LoginActivity opens for the role. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(int index, Function<LoginActivity, View> link) throws Exception {
        LoginActivity login = login(index);
        click(link.apply(login));
        Intent intent = shadowOf(login).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return start(screen, intent);
    }
}
