package com.obranor.teach.android.event;

/**
 * A row checked (isAdd true) or unchecked in a multiple-choice list: its adapter position, the id
 * of its item and, for classes, the class name.
 */
public class MulSelectionEvent {

    private int position;
    private int id;
    private String name;
    private boolean isAdd;

    /**
     * name stays null with this constructor.
     */
    public MulSelectionEvent(int position, int id, boolean isAdd) {
        this.position = position;
        this.id = id;
        this.isAdd = isAdd;
    }

    public MulSelectionEvent(int position, int id, String name, boolean isAdd) {
        this.position = position;
        this.id = id;
        this.name = name;
        this.isAdd = isAdd;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
