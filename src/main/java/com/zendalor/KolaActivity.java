/*
 * Entry activity that prepares the window and hands off. It goes full-screen, keeps the screen on
 * and starts Bugly crash reporting when BuglyAppId meta-data is set. It then asks the bridge for
 * the main activity's class name, starts that activity and finishes itself.
 */
package com.zendalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

public class KolaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KNative.Log("KolaActivity onCreate.............");
        forceFullScreen();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String buglyAppId = KNative.getString(this,"BuglyAppId");
        if(buglyAppId!=null&&buglyAppId.length()>0){
            CrashReport.initCrashReport(this, buglyAppId, false);
        }

        //enter main activity
        GoToMainActivity();
    }
    @SuppressLint("NewApi")
	public void forceFullScreen() {
        // The immersive flags need API 19, so older devices keep their system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    
    @SuppressLint("NewApi")
	public void exitFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keeps the layout flags so content stays laid out as before while the bars come back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

	private void GoToMainActivity() {
        try {
            // Creating the bridge here, with this activity as context, caches it in KNative for
            // later getBridge(null) calls.
            IPlatformBridge bridge = KNative.getBridge(this);
            String className = bridge.GetMainActivityClassName();
            Class<?> clasz = Class.forName(className);
            Intent intent = new Intent(this, clasz);
            startActivity(intent);
            // Reached only if launching succeeded; on any failure the exception is printed and
            // this activity stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
