/*
 * Collects every permission the manifest declares that is not yet granted and asks for all of them
 * in one system prompt. The answer comes back to the activity's onRequestPermissionsResult under
 * REQUEST_CODE.
 */
package com.yd.zhsq.tool;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Lets the activity tell this batch's result apart from its other permission requests.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * 申请清单里声明而尚未授予的权限
     */
    public static void requestAllPermissions(Activity activity) {
        String[] declared;
        try {
            declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // requestedPermissions is null when the manifest declares no permissions, so there is
        // nothing to ask for.
        if (declared == null) return;
        List<String> missing = new ArrayList<>();
        for (String permission : declared) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Skips the request when everything is already granted, so no prompt appears.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
