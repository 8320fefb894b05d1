// Stand-in for the image-crop library's (uCrop) request builder UCrop: the crop screen's Intent and the extras it reads.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class UCrop {
    public final Intent intent = new Intent();
    public final Bundle options = new Bundle();

    public UCrop(Uri source, Uri destination) {
        options.putParcelable("com.yalantis.ucrop.InputUri", source);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destination);
    }

    public void withAspectRatio(float x, float y) {
        options.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        options.putFloat("com.yalantis.ucrop.AspectRatioY", y);
    }

    /** The largest width and height of the result. */
    public void withMaxResultSize(int size) {
        options.putInt("com.yalantis.ucrop.MaxSizeX", size);
        options.putInt("com.yalantis.ucrop.MaxSizeY", size);
    }
}
