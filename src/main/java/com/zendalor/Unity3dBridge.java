/*
 * Sends Result objects to Unity through UnitySendMessage, always to one receiver object. A result
 * is first flattened into a string map and streamed as a begin message, one message per entry and
 * an end message. Then the named callback method is sent with an empty payload. Each interface
 * callback only picks its callback method name, and the main activity is reported as U3dActivity.
 */
package com.zendalor;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Unity3dBridge implements IPlatformBridge {
    /**
     * UnitySendMessage targets a Unity GameObject by this name, so the object must carry the
     * Begin, Push, End and callback methods.
     */
    private static String mUnityMsgReceiver = "Unity3dAccountPlugin";
    
    private static void BeginUnityDictionary()
    {
        UnityPlayer.UnitySendMessage(mUnityMsgReceiver, "BeginUnityDictionary", "");
    }

    private static void PushUnityDictionaryItem(String key, String value)
    {
    	// Joins the pair with "<->", e.g. ("tip", "ok") becomes "tip<->ok"; a null value becomes
    	// "null".
    	String param = String.format("%s<->%s", key, value);
    	KNative.debug(param);
        UnityPlayer.UnitySendMessage(mUnityMsgReceiver, "PushUnityDictionaryItem", param);
    }

    private static void EndUnityDictionary()
    {
        UnityPlayer.UnitySendMessage(mUnityMsgReceiver, "EndUnityDictionary", "");
    }
    
    private static void NativeDict2CSharpDict(HashMap<String, String> param)
    {
        // The begin and end markers are sent even for a null map, so the receiver always gets a
        // dictionary, possibly empty.
        BeginUnityDictionary();               
        
        if (param!=null)
        {
            Iterator<Map.Entry<String, String>> iter = param.entrySet().iterator();
            while (iter.hasNext()) 
            {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                PushUnityDictionaryItem(key, val);
            }
        }

           
        EndUnityDictionary();
    }
    
    private static void NativeResult2CSharpDict(Result result)
    {
        HashMap<String, String> param = new HashMap<String,String>();
        // The flags are sent as the strings "true" or "false"; result.param is merged afterwards,
        // so its own "success", "cancel" or "tip" entries replace these.
        param.put("success", result.success ? "true" : "false");
        param.put("cancel", result.isCancel ? "true" : "false");
        param.put("tip", result.tip);
        if (result.param != null)
        {
            param.putAll(result.param);
        }
        
        NativeDict2CSharpDict(param);
    }

    public static void UnityCallback(String func, Result result)
    {
        NativeResult2CSharpDict(result);
        // Sent after the end marker, so every entry of the dictionary has already been pushed.
        UnityPlayer.UnitySendMessage(mUnityMsgReceiver, func, "");
    }
    
    @Override
    public void OnCreated(Result result)
    {
    	UnityCallback("OnCreatedCallback", result);
    }
    
    @Override
    public void OnPay(Result result)
    {
        UnityCallback("OnPayCallback", result);
    }

    @Override
    public void OnLogin(Result result) 
    {
        UnityCallback("OnLoginCallback", result);    
    }    
    
    @Override
    public void OnLogout(Result result)
    {
        UnityCallback("OnLogoutCallback", result);
    }
    
    @Override
    public void OnMethod(Result result)
    {
        UnityCallback("OnMethodCallback", result);
    }

    @Override
    public String GetMainActivityClassName()
    {
    	return "com.zendalor.U3dActivity";//默认启动这个类
    }
}
