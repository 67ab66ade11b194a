/*
 * Checks a server for a newer build and offers to download it. with(activity).checkUpdate(url)
 * sends a GET, and the reply's versionCode is compared with the installed one. A dialog appears
 * only when status is "1", the remote code is strictly greater, and the activity is not finishing.
 * The confirm button opens the reply's url with whatever app handles it.
 */
package com.yd.zhsq.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 版本更新: 服务器上的版本号比本机的新时提示下载
 */
public class UpdateUtil {
    private final Activity activity;

    private UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a fresh helper bound to one activity; nothing is kept between checks.
     */
    public static UpdateUtil with(Activity activity) {
        return new UpdateUtil(activity);
    }

    public void checkUpdate(String url) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        // getIntValue gives 0 when versionCode is absent, so such a reply never
                        // prompts. With installed 5, a reply of 6 prompts and a reply of 5 does
                        // not. The isFinishing check keeps the dialog off a closing screen.
                        if ("1".equals(json.getString("status")) && json.getIntValue("versionCode") > versionCode()
                                && !activity.isFinishing()) {
                            showDialog(json.getString("url"));
                        }
                    }
                });
    }

    /**
     * Falls back to 0 when the package can't be found, so any positive remote code would then
     * prompt.
     */
    private int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The cancel button has no listener, so it only closes the dialog.
     */
    private void showDialog(String downloadUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否下载更新？")
                .setPositiveButton("更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton("取消", null)
                .show();
    }
}
