/*
 * Drives LoginActivity under Robolectric through five tests: restoring a saved user and role at
 * launch, the role tiles and the shop tile, the update offer from the version check, the case
 * where no update is offered, and the page MainActivity loads for index 4. Each test starts a
 * screen with the inherited helpers and reads the result back through Robolectric shadows, such as
 * drawable resource ids, requested permissions, started intents and alert dialogs.
 */
package com.yd.zhsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.yd.zhsq.InterFace;
import com.yd.zhsq.R;
import com.yd.zhsq.tool.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class LoginActivityTest extends AppTestBase {

    /**
     * Gives the resource id the icon's background drawable was created from, so a test can tell
     * icon_bg_selected from icon_bg_unselected, which marks whether a role tile is picked.
     */
    private static int background(ImageView icon) {
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startRestoresSavedUserAndRole() {
        // Saves credentials and role index 2 before launch, so the screen has to fill them in on
        // start and mark the owner icon.
        PreferenceUtils.setPrefString(context, "userName", "yezhu01");
        PreferenceUtils.setPrefString(context, "passWord", "123456");
        PreferenceUtils.setPrefInt(context, "index", 2);
        // Starts from the package's launch intent rather than an explicit one, so the first
        // assertion also checks that LoginActivity is the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity login = start(LoginActivity.class, launch);

        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("yezhu01", login.etUsername.getText().toString());
        assertEquals("123456", login.etPassword.getText().toString());
        assertEquals(R.drawable.icon_bg_selected, background(login.ivOwner));
        assertEquals(View.VISIBLE, login.tvRegister.getVisibility());
        // Launching must include INTERNET among the permissions the activity requests at runtime.
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.INTERNET));
    }

    @Test
    public void pickingARoleMarksItsTileAndShowsItsLinks() {
        LoginActivity login = login(0);
        // With role 0 the register link is hidden.
        assertEquals(View.INVISIBLE, login.tvRegister.getVisibility());
        View[] tiles = {login.llWork, login.llProperty, login.llOwner, login.llResident};
        ImageView[] icons = {login.ivWork, login.ivProperty, login.ivOwner, login.ivResident};
        // The three arrays line up by position: only the third and fourth tiles show the register
        // and forget links.
        int[] links = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(R.drawable.icon_bg_selected, background(icons[i]));
            assertEquals(links[i], login.tvRegister.getVisibility());
            assertEquals(links[i], login.tvForget.getVisibility());
        }
        // The resident tile was clicked last, so the owner icon must be unselected again, which
        // shows that picking a tile clears the others.
        assertEquals(R.drawable.icon_bg_unselected, background(login.ivOwner));

        // The shop tile does more than mark itself: it opens MainActivity with index 3 and
        // finishes the login screen.
        click(login.llShop);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(3, web.getIntExtra("index", -1));
        assertTrue(login.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndConfirmingOpensItsDownload() throws Exception {
        LoginActivity login = login(0);
        // The version check answers asynchronously, so the test polls until a dialog appears; with
        // the app's default version code an update must be offered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        Intent download = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming must start a VIEW intent whose URL ends with the APK download path.
        assertTrue(download.getDataString().endsWith("/download/zhsq.apk"));
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        PackageInfo app = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Raises the installed versionCode to 2 before launch; with that value the check must show
        // no dialog.
        app.versionCode = 2;
        login(0);
        // An absence can't be polled for, so the test lets one second pass to give the check time
        // to answer before asserting that no dialog was shown.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mainScreenShowsTheRolesPage() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("index", 4);
        MainActivity main = start(MainActivity.class, intent);
        // The shadow WebView records the last URL loaded; index 4 must load InterFace.H5_JMT.
        assertEquals(InterFace.H5_JMT, shadowOf(main.webView).getLastLoadedUrl());
    }
}
