package com.obranor.teach.android.bean;

/**
 * Asks the course intro screen to show one picture large. Despite its package it is an EventBus
 * event, not a reply bean.
 */
public class WatchCourseIntroBigImageEvent {

    private String imgUrl;

    public WatchCourseIntroBigImageEvent(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
