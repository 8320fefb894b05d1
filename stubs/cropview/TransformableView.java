// Stand-in for the image-crop library (uCrop): the crop view's listener type.
package cropview;

public interface TransformableView {

    /** Told the image's angle in degrees after each rotation. */
    interface Listener {
        void a(float angle);
    }
}
