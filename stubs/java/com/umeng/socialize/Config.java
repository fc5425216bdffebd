/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: its global switches.
 */
package com.umeng.socialize;

public class Config {

    /** Turns on the share library's debug logging. */
    public static boolean DEBUG = false;
}
