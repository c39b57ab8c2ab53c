/*
 * Engine-side receiver of plugin results; KolaActivity also asks it which activity to launch.
 */
package com.zendalor;

public interface IPlatformBridge
{
   void OnLogin(Result result);
   void OnPay(Result result);
   void OnCreated(Result result);
   void OnMethod(Result result);
   void OnLogout(Result result);
   String GetMainActivityClassName();
}
