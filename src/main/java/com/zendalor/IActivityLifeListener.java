/*
 * Activity lifecycle callbacks as plain methods. AccountLifeHandler forwards each one to its
 * listeners; KAndroidPlugin gives empty bodies to eight and leaves onCreated, onRestart,
 * onAttachedToWindow, onPause, onResume and onDestroy to subclasses.
 */
package com.zendalor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityLifeListener
{
	 void onCreated();
	 void onDestroy();
    void onPause();
    void onResume();
    void onActivityResult(int requestCode, int resultCode, Intent data);

	 void onNewIntent(Intent intent);
	 void onStop();
	 void onBackPressed();
	 void onConfigurationChanged(Configuration newConfig);
	 void onRestoreInstanceState(Bundle savedInstanceState);

	 void onStart();
	 void onSaveInstanceState(Bundle outState);

	 void onRestart();
	 void onAttachedToWindow();
}
