/*
 * Wires CourseIntroActivity's views to its fields once the layout is set. bind finds each required
 * view by id and casts it into the matching field. The back button, the top button and the
 * full-size photo view each get a debounced click listener, and all three call the activity's
 * single onViewClicked handler, which switches on the view id. unbind nulls every field that bind
 * set.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.obranor.teach.android.R;

public class CourseIntroActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.course.ui.CourseIntroActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the given description when an id is not in the source view
     * tree, so every field listed here must exist in the activity's layout. castView then checks
     * that the view has the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
        target.masterBtnBack = finder.<ImageView>castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been released, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
        target.masterTitle = finder.<TextView>castView(view, R.id.master_title, "field 'masterTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_update, "field 'masterBtnUpdate' and method 'onViewClicked'");
        target.masterBtnUpdate = finder.<TextView>castView(view, R.id.master_btn_update, "field 'masterBtnUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.course_intro_img_grid, "field 'courseIntroImgGridView'");
        target.courseIntroImgGridView = finder.<GridView>castView(view, R.id.course_intro_img_grid, "field 'courseIntroImgGridView'");
        view = finder.findRequiredView(source, R.id.course_intro_desc_txt, "field 'introDescTxt'");
        target.introDescTxt = finder.<EditText>castView(view, R.id.course_intro_desc_txt, "field 'introDescTxt'");
        view = finder.findRequiredView(source, R.id.photo_view, "field 'mBigImageView' and method 'onViewClicked'");
        target.mBigImageView = finder.<PhotoView>castView(view, R.id.photo_view, "field 'mBigImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the six fields are cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.masterBtnBack = null;
        target.masterTitle = null;
        target.masterBtnUpdate = null;
        target.courseIntroImgGridView = null;
        target.introDescTxt = null;
        target.mBigImageView = null;
    }
}
