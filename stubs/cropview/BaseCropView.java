// Stand-in for the image-crop library (uCrop): the crop view, an image under a crop frame of a chosen aspect ratio.
package cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class BaseCropView extends ImageView {
    /** The crop frame, in view coordinates. */
    public final RectF L = new RectF();
    /** The image's matrix, from bitmap pixels to view coordinates. */
    public final Matrix x = new Matrix();
    public TransformableView.Listener A;

    private Bitmap bitmap;
    private float targetAspectRatio;
    private float minScale = 1f;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();

    public BaseCropView(Context context) {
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
        L.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        minScale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
        x.setScale(minScale, minScale);
        x.postTranslate(L.centerX() - bitmap.getWidth() * minScale / 2, L.centerY() - bitmap.getHeight() * minScale / 2);
        setImageMatrix(x);
        if (A != null) {
            A.a(0f);
        }
    }

    /** The angle of a matrix, in degrees. */
    public float c(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public float getCurrentAngle() {
        return c(x);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        x.getValues(values);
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
    public void g(float factor, float pivotX, float pivotY) {
        x.postScale(factor, factor, pivotX, pivotY);
        setImageMatrix(x);
    }

    /** Zooms to a scale about a point, up to the largest scale. */
    public void l(float scale, float centerX, float centerY) {
        if (scale <= getMaxScale()) {
            g(scale / getCurrentScale(), centerX, centerY);
        }
    }

    /** Stops running animations: this view runs none. */
    public void j() {
    }

    /** Moves the image, and scales it up if need be, so that its bounds cover the crop frame. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = imageBounds();
        float grow = Math.max(L.width() / bounds.width(), L.height() / bounds.height());
        if (grow > 1f) {
            g(grow, L.centerX(), L.centerY());
            bounds = imageBounds();
        }
        float dx = bounds.left > L.left ? L.left - bounds.left : Math.max(0f, L.right - bounds.right);
        float dy = bounds.top > L.top ? L.top - bounds.top : Math.max(0f, L.bottom - bounds.bottom);
        x.postTranslate(dx, dy);
        setImageMatrix(x);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        x.mapRect(bounds);
        return bounds;
    }

    /**
     * The image under the frame, at the frame's ratio and the image's resolution there, made smaller
     * to fit maxWidth x maxHeight (0: no limit).
     */
    public Bitmap crop(int maxWidth, int maxHeight) {
        float ratio = L.width() / L.height();
        float width = L.width() / getCurrentScale();
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }
        if (maxHeight > 0) {
            width = Math.min(width, maxHeight * ratio);
        }
        int outWidth = Math.max(1, Math.round(width));
        int outHeight = Math.max(1, Math.round(width / ratio));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix(x);
        matrix.postTranslate(-L.left, -L.top);
        matrix.postScale(outWidth / L.width(), outHeight / L.height());
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), L.top, shade);
        canvas.drawRect(0, L.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, L.top, L.left, L.bottom, shade);
        canvas.drawRect(L.right, L.top, getWidth(), L.bottom, shade);
        canvas.drawRect(L, frame);
    }
}
