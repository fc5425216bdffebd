/*
 * Stateless class with only the implicit no-argument constructor.
 */
package com.obranor.teach.android.model.event;

public class RefreshUserInfo {
}
