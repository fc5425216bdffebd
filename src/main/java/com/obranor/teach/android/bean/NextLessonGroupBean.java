package com.obranor.teach.android.bean;

import com.obranor.teach.library.entity.SectionEntity;

/**
 * An entry in a sectioned list. Header entries carry only the header text. Item entries carry a
 * NextLessonBean.
 */
public class NextLessonGroupBean extends SectionEntity<NextLessonBean> {
    private NextLessonBean nextLessonBean;
    private boolean isMore;

    public NextLessonBean getNextLessonBean() {
        return nextLessonBean;
    }

    public void setNextLessonBean(NextLessonBean nextLessonBean) {
        this.nextLessonBean = nextLessonBean;
    }

    /**
     * The main constructor for a section item
     *
     * @param nextLessonBean the lesson shown by this item
     */
    public NextLessonGroupBean(NextLessonBean nextLessonBean) {
        super(nextLessonBean);
        this.nextLessonBean = nextLessonBean;
    }

    /**
     * @param isHeader If true, this object is the header of a section.
     * @param header   The header String to be shown
     */
    public NextLessonGroupBean(boolean isHeader, String header) {
        // On header entries, nextLessonBean stays null and isMore stays false.
        super(isHeader, header);
    }

    /**
     * @param isHeader If true, this object is the header of a section.
     * @param header   The header String to be shown
     */
    public NextLessonGroupBean(boolean isHeader, String header, boolean isMore) {
        // This is the only constructor that sets isMore.
        super(isHeader, header);
        this.isMore = isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Writes isMore, the same flag isMore() returns.
     */
    public void setMore(boolean mroe) {
        isMore = mroe;
    }
}
