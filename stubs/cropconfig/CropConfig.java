// Stand-in for the image-crop library's (uCrop) settings type, which app.crop.CropConfigHolder holds; nothing sets one.
package cropconfig;

public class CropConfig {
}
