package app.crop;

import cropconfig.CropConfig;

public final class CropConfigHolder {

    /**
     * Single shared instance; config stays null until something assigns it.
     */
    public static final CropConfigHolder INSTANCE = new CropConfigHolder();
    public CropConfig config;
}
