/*
 * Connects the index screen's views to IndexActivity's fields and sends its clicks to one handler.
 * bind finds each required view by resource id in the given source, casts it to the field's type
 * and stores it on the target. For seven ids it also attaches a debouncing click listener that
 * forwards to onViewClicked, which tells the views apart by id. unbind clears the fifteen view
 * fields on the target, while the listeners stay on the views. bind must run after the layout has
 * been set, because every lookup is required and fails when an id is absent.
 */
package com.obranor.teach.android.moudle.index.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.obranor.teach.android.R;

public class IndexActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.index.ui.IndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings are used only in the error the finder raises when an id is
   * missing or its view has the wrong type. They do not affect a successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup. Each cast or listener call must therefore
    // come straight after its own findRequiredView, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.index_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.index_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.message_unread_count_tv, "field 'mMessageUnreadView'");
    target.mMessageUnreadView = finder.castView(view, R.id.message_unread_count_tv, "field 'mMessageUnreadView'");
    view = finder.findRequiredView(source, R.id.index_home_icon, "field 'mHomeIcon'");
    target.mHomeIcon = finder.castView(view, R.id.index_home_icon, "field 'mHomeIcon'");
    view = finder.findRequiredView(source, R.id.index_home_text, "field 'mHomeText'");
    target.mHomeText = finder.castView(view, R.id.index_home_text, "field 'mHomeText'");
    view = finder.findRequiredView(source, R.id.index_message_icon, "field 'mMessageIcon'");
    target.mMessageIcon = finder.castView(view, R.id.index_message_icon, "field 'mMessageIcon'");
    view = finder.findRequiredView(source, R.id.index_message_text, "field 'mMessageText'");
    target.mMessageText = finder.castView(view, R.id.index_message_text, "field 'mMessageText'");
    // schedule_icon is both a field and a click target. The view found here is cast into
    // mScheduleIcon and then given the listener below, so both refer to the same view instance.
    view = finder.findRequiredView(source, R.id.schedule_icon, "field 'mScheduleIcon' and method 'onViewClicked'");
    target.mScheduleIcon = finder.castView(view, R.id.schedule_icon, "field 'mScheduleIcon'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // the post that re-enables it. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_manager_icon, "field 'mManagerIcon'");
    target.mManagerIcon = finder.castView(view, R.id.index_manager_icon, "field 'mManagerIcon'");
    view = finder.findRequiredView(source, R.id.index_manager_text, "field 'mManagerText'");
    target.mManagerText = finder.castView(view, R.id.index_manager_text, "field 'mManagerText'");
    view = finder.findRequiredView(source, R.id.index_setting_icon, "field 'mMeIcon'");
    target.mMeIcon = finder.castView(view, R.id.index_setting_icon, "field 'mMeIcon'");
    view = finder.findRequiredView(source, R.id.index_setting_text, "field 'mMeText'");
    target.mMeText = finder.castView(view, R.id.index_setting_text, "field 'mMeText'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'mBigImageView'");
    target.mBigImageView = finder.castView(view, R.id.photo_view, "field 'mBigImageView'");
    view = finder.findRequiredView(source, R.id.message_unread_point, "field 'mMessageUnreadPointView'");
    target.mMessageUnreadPointView = finder.castView(view, R.id.message_unread_point, "field 'mMessageUnreadPointView'");
    view = finder.findRequiredView(source, R.id.index_main_view, "field 'mMainViewContainer'");
    target.mMainViewContainer = finder.castView(view, R.id.index_main_view, "field 'mMainViewContainer'");
    // From here on the views are bound only for clicks and are not stored in fields. unbind has
    // nothing to clear for them, and their listeners keep a reference to the target.
    view = finder.findRequiredView(source, R.id.master_btn_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_home_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_manager_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_me_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_img_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_message_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored view fields are nulled and the listeners stay attached. Any activity code that
   * runs after unbind and reads these fields would get null.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTitle = null;
    target.mMessageUnreadView = null;
    target.mHomeIcon = null;
    target.mHomeText = null;
    target.mMessageIcon = null;
    target.mMessageText = null;
    target.mScheduleIcon = null;
    target.mManagerIcon = null;
    target.mManagerText = null;
    target.mMeIcon = null;
    target.mMeText = null;
    target.mBigImageView = null;
    target.mMessageUnreadPointView = null;
    target.mMainViewContainer = null;
  }
}
