/*
 * Empty class whose instances carry no data beyond their type.
 */
package com.obranor.teach.android.event;

public class RefreshIndexTitleEvent {
}
