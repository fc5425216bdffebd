/*
 * Holds a course introduction: its text, its image files and the bookkeeping for uploading them.
 * The two constructors fill separate groups of fields. The first builds a plain list form with
 * imgList. The second builds an update form with a key-to-file map, a key-to-object-key map, image
 * URLs and two counts. Both set isUpdate, and fields the chosen constructor skips stay null or 0.
 */
package com.obranor.teach.android.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class CourseIntroBean implements Serializable {
    private ArrayList<File> imgList;
    private String introTxt;
    /**
     * Integer keys iterate in ascending order, so files come back sorted by key; for example, keys
     * put in as 2 then 0 yield the file under 0 first.
     */
    private TreeMap<Integer,File> updateImgMap;
    private boolean isUpdate;
    private TreeMap<Integer,String> objectKeyMap;
    private ArrayList<String> imgUrlList;
    private int uploadCount;
    private int imgCount;

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    /**
     * A boolean property named update: the getter is isUpdate() and the setter is
     * setUpdate(boolean).
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public TreeMap<Integer, String> getObjectKeyMap() {
        return objectKeyMap;
    }

    public void setObjectKeyMap(TreeMap<Integer, String> objectKeyMap) {
        this.objectKeyMap = objectKeyMap;
    }

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public TreeMap<Integer, File> getUpdateImgMap() {
        return updateImgMap;
    }

    public void setUpdateImgMap(TreeMap<Integer, File> updateImgMap) {
        this.updateImgMap = updateImgMap;
    }

    public ArrayList<File> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<File> imgList) {
        this.imgList = imgList;
    }

    public String getIntroTxt() {
        return introTxt;
    }

    public void setIntroTxt(String introTxt) {
        this.introTxt = introTxt;
    }

    /**
     * Leaves updateImgMap, objectKeyMap and imgUrlList null and both counts at 0.
     */
    public CourseIntroBean(ArrayList<File> imgList, String introTxt, boolean isUpdate) {
        this.imgList = imgList;
        this.introTxt = introTxt;
        this.isUpdate = isUpdate;
    }

    /**
     * imgList stays null here.
     */
    public CourseIntroBean(TreeMap<Integer,File> updateImgMap, String introTxt,TreeMap<Integer, String> objectKeyMap,ArrayList<String> imgUrlList,int uploadCount,int imgCount, boolean isUpdate) {
        this.updateImgMap = updateImgMap;
        this.isUpdate = isUpdate;
        this.introTxt = introTxt;
        this.objectKeyMap = objectKeyMap;
        this.imgUrlList = imgUrlList;
        this.uploadCount = uploadCount;
        this.imgCount = imgCount;
    }
}
