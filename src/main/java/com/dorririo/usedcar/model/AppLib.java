/*
 * Lazily created process-wide singleton holding sign-in, debug and start-up flags, each starting
 * false; only isAppInited has a setter.
 */
package com.dorririo.usedcar.model;

public class AppLib
{
    private static AppLib instance = null;


    private boolean isSignedIn = false;
    private boolean isDebug = false;
    private boolean isAppInited = false;


    private AppLib()
    {

    }


    public static AppLib getInstance()
    {
        if (instance == null)
        {
            instance = new AppLib();
        }

        return instance;
    }


    public boolean isSignedIn()
    {
        return this.isSignedIn;
    }


    public boolean isAppInited()
    {
        return isAppInited;
    }

    public void setAppInited(boolean isAppInited)
    {
        this.isAppInited = isAppInited;
    }
}
