/*
 * Base class for the app's screens. It fixes the order that setup runs in: the layout is set,
 * ButterKnife binds fields, the status bar is made transparent, the loading dialog is created, and
 * finally the subclass's init runs, so init can already use bound views and progressDialog. It
 * also offers a 60-second countdown for SMS-code buttons, driven by a one-thread scheduler that
 * onDestroy shuts down. Other helpers add a time formatter, force the font scale back to default
 * through getResources, and make every started activity reorder to front.
 */
package com.yd.zhsq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.yd.zhsq.R;
import com.yd.zhsq.tool.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Set to this in onCreate before any subclass hook runs, so subclasses and their network
     * callbacks can use it as the Context.
     */
    protected Activity activity;
    public ProgressDialog progressDialog;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("BaseActivity", getClass().getName());
        activity = this;
        // Must come before ButterKnife.bind, which finds views in the decor view. setRootView also
        // reads the children of the content view, so it needs the layout set first.
        initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setImmersionType();
        initProgressDialog();
        init();
    }

    protected abstract void initContentView(Bundle savedInstanceState);//初始化布局

    protected abstract void init();//初始化

    @SuppressLint("WrongConstant")
    @Override
    protected void onDestroy() {
        // progressDialog is created only in onCreate, so this line relies on onCreate having
        // finished.
        progressDialog.dismiss();
        if (pool != null) pool.shutdown();
        super.onDestroy();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage("加载中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//圆形进度
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.i("progressdialog.cancel");
            }
        });

    }

    /**
     * Does nothing below API 19. On API 21 and above, the window draws its own transparent status
     * bar and a translucent navigation bar. On API 19–20, only the translucent-status flag is set.
     * Either way, setRootView then keeps the layout out from under the bar.
     */
    protected void setImmersionType() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRootView();
    }

    /**
     * Sets fitsSystemWindows on each direct ViewGroup child of the content view. Those layouts are
     * then padded below the transparent status bar instead of being drawn beneath it.
     */
    protected void setRootView() {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }


    /**
     * Holds the scheduler of the most recent setTimer call. Each call replaces it, and onDestroy
     * shuts down whichever one it holds at that moment.
     */
    private ScheduledThreadPoolExecutor pool;

    protected void setTimer(TextView tv) {//设置验证码60s
        // A one-element array lets the lambda change the counter. The tick runs on the pool
        // thread, so the view update is posted to the UI thread. Trace: the label starts at 60.
        // Each tick one second apart lowers it, 59 down to 1. On the tick where the count is
        // already 1, the label, the orange background and clickability are restored, and the pool
        // stops itself.
        final int[] time = {60};
        tv.setClickable(false);
        tv.setText(time[0] + "s后重试");
        tv.setBackgroundResource(R.drawable.bg_text_gray);
        pool = new ScheduledThreadPoolExecutor(1);
        pool.scheduleAtFixedRate(() -> {
            runOnUiThread(() -> {
                if (time[0] > 1) {
                    time[0]--;
                    tv.setText(time[0] + "s后重试");
                } else {
                    tv.setText("获取验证码");
                    tv.setBackgroundResource(R.drawable.bg_text_orange);
                    tv.setClickable(true);
                    pool.shutdown();
                }
            });
        }, 1, 1, TimeUnit.SECONDS);

    }


    /**
     * type is a SimpleDateFormat pattern applied to the current time in the default time zone. For
     * example, "yyyyMMddHHmmss" yields a 14-digit stamp. An invalid pattern throws
     * IllegalArgumentException.
     */
    public String getSystemTime(String type) {//获取系统时间
        Calendar calendar = Calendar.getInstance(); //获得一个日历的实例
        Date date = calendar.getTime(); //结果是一个Date
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }

    /**
     * Returns a new oval shape painted with the platform's transparent colour.
     */
    protected Drawable getDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }


    /**
     * With REORDER_TO_FRONT, an instance of the target activity already in the task is brought
     * forward instead of a second one being created. startActivityForResult below does the same.
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Whenever the current font scale is not 1, the whole configuration is overwritten with
     * defaults. This keeps text sizes unaffected by the system font-size setting. setToDefaults
     * resets every field, not only fontScale.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1)//非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
