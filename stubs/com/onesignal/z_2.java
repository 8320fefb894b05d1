// Stand-in for OneSignal's shared-preferences holder (R8 name), which app.core.LanguageConfig receives; only the type.
package com.onesignal;

public class z_2 {
}
