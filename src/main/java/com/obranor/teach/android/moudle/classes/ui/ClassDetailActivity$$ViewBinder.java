/*
 * Binds the views of a ClassDetailActivity layout to the activity's fields and sends their clicks
 * to a single handler. bind looks up each id in the source, casts the view into the matching
 * target field and, for clickable ids, attaches a listener that passes the clicked view to
 * target.onViewClicked. The activity then tells the buttons apart by view id. unbind sets the same
 * fields back to null. bind has to run before the activity touches any of these fields, because
 * every lookup is required.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Because T only has to extend ClassDetailActivity, a subclass of the activity gets the same field
 * bindings and click routing.
 */
public class ClassDetailActivity$$ViewBinder<T extends ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how ids are searched inside source. The string passed with each lookup
     * describes the field or method, and it is used in the error report if that id is absent from
     * the layout.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target, not this
        // local, so reassigning view later does not change where earlier clicks go.
        View view;
        // This id serves both a field and the click handler, so the view is stored and also given
        // a listener.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Each listener forwards the view it received, and onViewClicked switches on that
                // view's id to pick the action.
                target.onViewClicked(p0);
            }
        });
        // These ids are bound as fields only, so tapping them does nothing here.
        view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnMenu' and method 'onViewClicked'");
        target.mBtnMenu = finder.castView(view, R.id.master_btn_img, "field 'mBtnMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_name_txt, "field 'mClassNameTxt'");
        target.mClassNameTxt = finder.castView(view, R.id.class_detail_name_txt, "field 'mClassNameTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_course_txt, "field 'mCourseNameTxt'");
        target.mCourseNameTxt = finder.castView(view, R.id.class_detail_course_txt, "field 'mCourseNameTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_price_txt, "field 'mPriceTxt'");
        target.mPriceTxt = finder.castView(view, R.id.class_detail_price_txt, "field 'mPriceTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_teaching_way_txt, "field 'mTeachingWayTxt'");
        target.mTeachingWayTxt = finder.castView(view, R.id.class_detail_teaching_way_txt, "field 'mTeachingWayTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_stu_txt, "field 'mStuTxt'");
        target.mStuTxt = finder.castView(view, R.id.class_detail_stu_txt, "field 'mStuTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_status_txt, "field 'mStatusTxt'");
        target.mStatusTxt = finder.castView(view, R.id.class_detail_status_txt, "field 'mStatusTxt'");
        // These two generic ids make up the whole-page empty state, which the activity shows when
        // the class itself cannot be loaded.
        view = finder.findRequiredView(source, R.id.content_text, "field 'mNodataText'");
        target.mNodataText = finder.castView(view, R.id.content_text, "field 'mNodataText'");
        view = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
        target.emptyContainer = finder.castView(view, R.id.empty_container, "field 'emptyContainer'");
        // Once stored, the schedule button is shown or hidden by class status and by whether the
        // user is a teacher.
        view = finder.findRequiredView(source, R.id.class_detail_btn_schedule, "field 'mBtnSchedule' and method 'onViewClicked'");
        target.mBtnSchedule = finder.castView(view, R.id.class_detail_btn_schedule, "field 'mBtnSchedule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_status_end_tips, "field 'mStatusEndTips'");
        target.mStatusEndTips = finder.castView(view, R.id.class_detail_status_end_tips, "field 'mStatusEndTips'");
        view = finder.findRequiredView(source, R.id.class_detail_status_end_btn_watch_list, "field 'mStatusEndBtnWatchList' and method 'onViewClicked'");
        target.mStatusEndBtnWatchList = finder.castView(view, R.id.class_detail_status_end_btn_watch_list, "field 'mStatusEndBtnWatchList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The swipe layout and recycler hold the paged lesson list. The activity enables them only
        // for one class status.
        view = finder.findRequiredView(source, R.id.class_detail_swipe, "field 'mSwipe'");
        target.mSwipe = finder.castView(view, R.id.class_detail_swipe, "field 'mSwipe'");
        view = finder.findRequiredView(source, R.id.class_detail_recy, "field 'mUpClassRecy'");
        target.mUpClassRecy = finder.castView(view, R.id.class_detail_recy, "field 'mUpClassRecy'");
        view = finder.findRequiredView(source, R.id.class_detail_up_class_list_desc_container, "field 'mUpClassListDescContainer'");
        target.mUpClassListDescContainer = finder.castView(view, R.id.class_detail_up_class_list_desc_container, "field 'mUpClassListDescContainer'");
        view = finder.findRequiredView(source, R.id.class_detail_up_class_list_desc, "field 'mUpClassListDesc'");
        target.mUpClassListDesc = finder.castView(view, R.id.class_detail_up_class_list_desc, "field 'mUpClassListDesc'");
        // The ring view and the two text views after it show a percent or a head count, depending
        // on status.
        view = finder.findRequiredView(source, R.id.circleView, "field 'mCirclePercentView'");
        target.mCirclePercentView = finder.castView(view, R.id.circleView, "field 'mCirclePercentView'");
        view = finder.findRequiredView(source, R.id.class_detail_num_scale, "field 'mNumScale'");
        target.mNumScale = finder.castView(view, R.id.class_detail_num_scale, "field 'mNumScale'");
        view = finder.findRequiredView(source, R.id.class_detail_num_unit, "field 'mNumUnit'");
        target.mNumUnit = finder.castView(view, R.id.class_detail_num_unit, "field 'mNumUnit'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mContentView = finder.castView(view, R.id.content_view, "field 'mContentView'");
        view = finder.findRequiredView(source, R.id.class_detail_enrollng_content_container, "field 'mEnrollingContentContainer'");
        target.mEnrollingContentContainer = finder.castView(view, R.id.class_detail_enrollng_content_container, "field 'mEnrollingContentContainer'");
        view = finder.findRequiredView(source, R.id.class_detail_share_container, "field 'mShareContainer'");
        target.mShareContainer = finder.castView(view, R.id.class_detail_share_container, "field 'mShareContainer'");
        // The add-student button gets a click listener here, and it can still be disabled later
        // when the class is full.
        view = finder.findRequiredView(source, R.id.class_detail_btn_add_stu, "field 'mBtnAddStu' and method 'onViewClicked'");
        target.mBtnAddStu = finder.castView(view, R.id.class_detail_btn_add_stu, "field 'mBtnAddStu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_lesson_count_txt, "field 'mLessonCountTxt'");
        target.mLessonCountTxt = finder.castView(view, R.id.class_detail_lesson_count_txt, "field 'mLessonCountTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_read_count, "field 'mReadCount'");
        target.mReadCount = finder.castView(view, R.id.class_detail_read_count, "field 'mReadCount'");
        view = finder.findRequiredView(source, R.id.class_detail_ask_count, "field 'mAskCount'");
        target.mAskCount = finder.castView(view, R.id.class_detail_ask_count, "field 'mAskCount'");
        // The read and ask containers are clickable ids. The activity can turn their clickability
        // off for teachers, and then this listener gets no clicks.
        view = finder.findRequiredView(source, R.id.class_detail_read_count_container, "field 'mReadContainer' and method 'onViewClicked'");
        target.mReadContainer = finder.castView(view, R.id.class_detail_read_count_container, "field 'mReadContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_ask_count_container, "field 'mAskContainer' and method 'onViewClicked'");
        target.mAskContainer = finder.castView(view, R.id.class_detail_ask_count_container, "field 'mAskContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views form the list-level empty state. It is filled in by the activity's
        // setEmptyView with either the empty-list or the disconnect image.
        view = finder.findRequiredView(source, R.id.recy_list_empty_container, "field 'mListEmptyContainer'");
        target.mListEmptyContainer = finder.castView(view, R.id.recy_list_empty_container, "field 'mListEmptyContainer'");
        view = finder.findRequiredView(source, R.id.recy_empty_img, "field 'mListEmptyImg'");
        target.mListEmptyImg = finder.castView(view, R.id.recy_empty_img, "field 'mListEmptyImg'");
        view = finder.findRequiredView(source, R.id.recy_empty_text, "field 'mListEmptyText'");
        target.mListEmptyText = finder.castView(view, R.id.recy_empty_text, "field 'mListEmptyText'");
        // From here on, the views are bound for clicks only and have no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.class_detail_student_count_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_up_class_list_btn_all, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All four share targets are routed to the same handler. The handler maps each id to a url
        // type and a share type.
        view = finder.findRequiredView(source, R.id.class_detail_share_to_circle, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_share_to_wechat, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_share_to_sina, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_share_to_qq, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The course message container opens the course detail screen through the same click
        // handler.
        view = finder.findRequiredView(source, R.id.class_detail_course_msg_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each of the 33 fields that bind assigned. The click listeners stay attached to their
     * views, since only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBtnMenu = null;
        target.mClassNameTxt = null;
        target.mCourseNameTxt = null;
        target.mPriceTxt = null;
        target.mTeachingWayTxt = null;
        target.mStuTxt = null;
        target.mStatusTxt = null;
        target.mNodataText = null;
        target.emptyContainer = null;
        target.mBtnSchedule = null;
        target.mStatusEndTips = null;
        target.mStatusEndBtnWatchList = null;
        target.mSwipe = null;
        target.mUpClassRecy = null;
        target.mUpClassListDescContainer = null;
        target.mUpClassListDesc = null;
        target.mCirclePercentView = null;
        target.mNumScale = null;
        target.mNumUnit = null;
        target.mContentView = null;
        target.mEnrollingContentContainer = null;
        target.mShareContainer = null;
        target.mBtnAddStu = null;
        target.mLessonCountTxt = null;
        target.mReadCount = null;
        target.mAskCount = null;
        target.mReadContainer = null;
        target.mAskContainer = null;
        target.mListEmptyContainer = null;
        target.mListEmptyImg = null;
        target.mListEmptyText = null;
    }

}
