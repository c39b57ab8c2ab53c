/*
 * Application subclass that adds nothing beyond KaiserApplication's own onCreate.
 */
package com.zendalor;

import com.rennolia.single.base.KaiserApplication;

public class MyApplication extends KaiserApplication {
	
	@Override
	public void onCreate(){
		super.onCreate();
	}
}
