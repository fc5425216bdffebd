/*
 * Holds one private field mapping integer keys to lists of maps from double arrays to TextView
 * instances.
 */
package com.obranor.teach.android.event;

import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ScheduleSelectZoneEvent implements Serializable {

    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap;
}
