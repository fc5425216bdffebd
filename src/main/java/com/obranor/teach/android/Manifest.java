package com.obranor.teach.android;

public final class Manifest {
  public static final class permission {
    /**
     * BaseActivity accepts its broadcasts only from senders holding C2D_MESSAGE.
     */
    public static final String C2D_MESSAGE = "com.obranor.teach.android.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.obranor.teach.android.permission.MIPUSH_RECEIVE";
  }
}
