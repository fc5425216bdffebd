/*
 * Holds a TreeMap from integer keys to boolean flags, stored by reference and exposed through a
 * getter and setter.
 */
package com.obranor.teach.android.event;

import java.util.TreeMap;

public class ImportSelectItemEvent {
    /**
     * A TreeMap iterates keys in ascending order, so entries {3=true, 1=false} come back as 1 then
     * 3.
     */
    private TreeMap<Integer, Boolean> selectItemMap;

    public ImportSelectItemEvent(TreeMap<Integer, Boolean> selectItemMap) {
        this.selectItemMap = selectItemMap;
    }

    public TreeMap<Integer, Boolean> getSelectItemMap() {
        return selectItemMap;
    }

    public void setSelectItemMap(TreeMap<Integer, Boolean> selectItemMap) {
        this.selectItemMap = selectItemMap;
    }
}
