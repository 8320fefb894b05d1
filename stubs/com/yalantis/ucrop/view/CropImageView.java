// Stand-in for the image-crop library's (uCrop) CropImageView: an image under a crop frame of a chosen aspect ratio.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** The crop frame, in view coordinates. */
    public final RectF mCropRect = new RectF();
    /** The image's matrix, from bitmap pixels to view coordinates. */
    public final Matrix mCurrentImageMatrix = new Matrix();
    public TransformImageView.TransformImageListener mTransformImageListener;

    private Bitmap bitmap;
    private float targetAspectRatio;
    private float minScale = 1f;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        fitCropFrame();
    }

    /** Width over height of the crop frame; 0 takes the image's own. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        fitCropFrame();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitCropFrame();
    }

    /** Centres the largest frame of the ratio in the view and lays the image, unturned, just over it. */
    private void fitCropFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : bitmap.getWidth() / (float) bitmap.getHeight();
        float padding = 16 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * padding;
        float height = getHeight() - 2 * padding;
        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        mCropRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        minScale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
        mCurrentImageMatrix.setScale(minScale, minScale);
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - bitmap.getWidth() * minScale / 2, mCropRect.centerY() - bitmap.getHeight() * minScale / 2);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onRotate(0f);
        }
    }

    /** The angle of a matrix, in degrees. */
    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(mCurrentImageMatrix);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The scale at which the image just covers the frame. */
    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return minScale * 10;
    }

    /** Scales the image by a factor about a point. */
    public void postScale(float factor, float pivotX, float pivotY) {
        mCurrentImageMatrix.postScale(factor, factor, pivotX, pivotY);
        setImageMatrix(mCurrentImageMatrix);
    }

    /** Zooms to a scale about a point, up to the largest scale. */
    public void zoomInImage(float scale, float centerX, float centerY) {
        if (scale <= getMaxScale()) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    /** Stops running animations: this view runs none. */
    public void cancelAllAnimations() {
    }

    /** Moves the image, and scales it up if need be, so that its bounds cover the crop frame. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = imageBounds();
        float grow = Math.max(mCropRect.width() / bounds.width(), mCropRect.height() / bounds.height());
        if (grow > 1f) {
            postScale(grow, mCropRect.centerX(), mCropRect.centerY());
            bounds = imageBounds();
        }
        float dx = bounds.left > mCropRect.left ? mCropRect.left - bounds.left : Math.max(0f, mCropRect.right - bounds.right);
        float dy = bounds.top > mCropRect.top ? mCropRect.top - bounds.top : Math.max(0f, mCropRect.bottom - bounds.bottom);
        mCurrentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(mCurrentImageMatrix);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mCurrentImageMatrix.mapRect(bounds);
        return bounds;
    }

    /**
     * The image under the frame, at the frame's ratio and the image's resolution there, made smaller
     * to fit maxWidth x maxHeight (0: no limit).
     */
    public Bitmap crop(int maxWidth, int maxHeight) {
        float ratio = mCropRect.width() / mCropRect.height();
        float width = mCropRect.width() / getCurrentScale();
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }
        if (maxHeight > 0) {
            width = Math.min(width, maxHeight * ratio);
        }
        int outWidth = Math.max(1, Math.round(width));
        int outHeight = Math.max(1, Math.round(width / ratio));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix(mCurrentImageMatrix);
        matrix.postTranslate(-mCropRect.left, -mCropRect.top);
        matrix.postScale(outWidth / mCropRect.width(), outHeight / mCropRect.height());
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), mCropRect.top, shade);
        canvas.drawRect(0, mCropRect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, shade);
        canvas.drawRect(mCropRect.right, mCropRect.top, getWidth(), mCropRect.bottom, shade);
        canvas.drawRect(mCropRect, frame);
    }
}
