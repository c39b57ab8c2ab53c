/*
 * Extends Unity's player activity and forwards each lifecycle event, activity result, new intent,
 * configuration change and instance-state save or restore to a handler taken from KNative. In
 * every override the handler is called before the superclass. KNative gets this activity as its
 * context before super.onCreate, and the handler is fetched after it. A released Back key reaches
 * the handler only while KNative reports the exit action enabled.
 */
package com.zendalor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

public class U3dActivity extends UnityPlayerActivity 
{
    /**
     * Assigned in onCreate; every other override dereferences it, so they rely on onCreate having
     * run first.
     */
    private AccountLifeHandler lifeHandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Set before super.onCreate, so KNative already holds this activity while the Unity player
    	// creates itself.
    	KNative.setContext(this);
        super.onCreate(savedInstanceState);
        // Fetched only after the superclass has finished creating, then told at once that creation
        // is done.
        lifeHandler = KNative.GetAccountLifeHandler();
        lifeHandler.onCreated();
    }
    
    @Override
    protected void onPause()
    {
        lifeHandler.onPause();
        super.onPause();
    }
    
    @Override
    protected void onResume()
    {
        lifeHandler.onResume();
        super.onResume();
    }
    
    @Override
    protected void onDestroy()
    {
    	lifeHandler.onDestroy();
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	lifeHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
    	lifeHandler.onNewIntent(intent);
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onStop()
    {
    	lifeHandler.onStop();
        super.onStop();
    }
    
    @Override
    protected void onRestart()
    {
    	lifeHandler.onRestart();
        super.onRestart();
    }
    
    @Override
    public void onAttachedToWindow()
    {
    	lifeHandler.onAttachedToWindow();
        super.onAttachedToWindow();
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back key hands over to the exit flow when it is enabled.
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            if (KNative.isEnableExitAction()) {
                lifeHandler.onBackPressed();
            }
            break;
        }
        
        // The release still goes to the superclass whatever the key or the exit setting, so
        // Unity's own key handling is not suppressed.
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        lifeHandler.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        lifeHandler.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The handler writes into the same bundle before the superclass saves its own state into
        // it.
        lifeHandler.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
        lifeHandler.onStart();
        super.onStart();
    }
}
