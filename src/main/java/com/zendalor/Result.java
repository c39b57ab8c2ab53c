/*
 * Carries an operation outcome: success and cancel flags, a tip text and a string map of extra
 * values.
 */
package com.zendalor;

import java.util.HashMap;

public class Result 
{
    public boolean success;
    public boolean isCancel;
    public String tip;
    public HashMap<String, String> param = new HashMap<String, String>();

    public Result()
    {        
    }
    
    public Result(boolean success, boolean isCancel, String tip, HashMap<String, String> param)
    {
        this.success = success;
        this.isCancel = isCancel;
        this.tip = tip;
        this.param = param;
    }
    
    public void Put(String name, String value)
    {
        // The full constructor can store a null map, so Put creates one before adding; a repeated
        // name overwrites its earlier value.
        if (param == null)
        {
            param = new HashMap<String, String>();
        }
        
        param.put(name, value);
    }
}
