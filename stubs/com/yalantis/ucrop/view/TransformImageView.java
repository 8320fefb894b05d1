// Stand-in for the image-crop library's (uCrop) TransformImageView: here only the crop view's listener type.
package com.yalantis.ucrop.view;

public interface TransformImageView {

    /** Told the image's angle in degrees after each rotation. */
    interface TransformImageListener {
        void onRotate(float angle);
    }
}
