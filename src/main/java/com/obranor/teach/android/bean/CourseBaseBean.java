package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One course as the server sends it. It goes through Intents, so it and its parts are
 * Serializable.
 */
public class CourseBaseBean implements Serializable {
    private int id;
    private String name;
    /**
     * Length of one lesson in milliseconds.
     */
    private int lessonTime;
    /**
     * True for an audition course. Null when the server sends none.
     */
    private Boolean audition;
    /**
     * 1 under review, 2 approved, 3 rejected.
     */
    private int status;
    private String auditOpinion;
    private String description;
    private Integer maxAttenderCount;
    private PriceBean price;
    private List<ImageBean> coverUrlList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLessonTime() {
        return lessonTime;
    }

    /**
     * Same value as getAudition.
     */
    public Boolean isAudition() {
        return audition;
    }

    public Boolean getAudition() {
        return audition;
    }

    public int getStatus() {
        return status;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMaxAttenderCount() {
        return maxAttenderCount;
    }

    public PriceBean getPrice() {
        return price;
    }

    public List<ImageBean> getCoverUrlList() {
        return coverUrlList;
    }
}
