/*
 * Serializable class with no members; instances hold no data.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateClassRoomListEvent implements Serializable {
}
