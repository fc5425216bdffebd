/*
 * Turns a pair of fractional hours into "H:MM" strings, snapping each minute value to the nearest
 * entry of a caller-supplied list of allowed minutes.
 */
package com.obranor.teach.android.moudle.adjust.logic;

import java.util.List;

public class AdjustLogic {

    /**
     * 获取格式化时间
     *
     * @param defaultZoom
     * @return
     */
    public static String[] dealTimeZone(double[] defaultZoom, List<Integer> minList) {
        double startDouble = defaultZoom[0];
        double endDouble = defaultZoom[1];
        int startHour = (int) startDouble;
        // The fractional part becomes minutes and is truncated; for example 9.75 gives startHour 9
        // and startMin 45.
        int startMin = (int) ((startDouble - startHour) * 60);
        int endHour = (int) endDouble;
        int endMin = (int) ((endDouble - endHour) * 60);

        String finalStartMin = dealMin(startMin, minList);
        String finalEndMin = dealMin(endMin, minList);

        return new String[]{startHour + ":" + finalStartMin, endHour + ":" + finalEndMin};
    }

    /**
     * 处理分钟输出
     *
     * @param min
     * @return
     */
    private static String dealMin(int min, List<Integer> minList) {
        int startHourIndex = 0;
        int hourInit = Math.abs(min - minList.get(0));
        for (int j = 0; j < minList.size(); j++) {
            // minList must be non-empty, and the <= test makes ties go to the later entry, e.g. 15
            // against [0, 30] yields 30.
            if (Math.abs(min - minList.get(j)) <= hourInit) {
                startHourIndex = j;
                hourInit = Math.abs(min - minList.get(j));
            }
        }
        int finalMin = minList.get(startHourIndex);
        // Pads single digits so 5 prints as "05"; hours are left unpadded.
        if (finalMin < 10) {
            return "0" + finalMin;
        } else {
            return "" + finalMin;
        }
    }
}
