/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes.photoview), which no registry serves (1.2.4 is served
 * under another package): told when the photo itself is tapped.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are the tap's place on the shown photo, as fractions of its width and height (0..1). */
    void onPhotoTap(ImageView view, float x, float y);
}
