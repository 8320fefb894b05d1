/*
 * Helpers for a caller-ID style app: turning a phone number into a country name, looking up a
 * contact's display name, vibrating, building bounce animations, and building storage paths. Most
 * methods are stateless and read platform state through the given Context. `vibrate` also reads
 * the shared `PrefsManager` preferences, and `getThemeDownloadDir` creates a directory on disk.
 * The directory helpers pick their base path by API level: from Q onward they use the app's
 * external files directory when it exists, and otherwise they fall back to a fixed path built from
 * the package name.
 */
package app.android;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.ContactsContract.PhoneLookup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import compat.VibrationCompat;

import java.io.File;
import java.util.Locale;

public final class AppHelpers {

    public static String getCountryName(String number) {
        // The shared PhoneNumberUtil is created on first use.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // A number without a country code is read as one dialled in the device's country.
            String regionCode = phoneUtil.getRegionCodeForNumber(phoneUtil.parse(number, Locale.getDefault().getCountry()));
            // The region code becomes a country name in the default locale, with a newline
            // appended, e.g. "GB" gives "United Kingdom\n" in English. Any exception, from parsing
            // or from a null region code reaching Locale, yields "" with no newline.
            return new Locale("", regionCode).getDisplayCountry() + "\n";
        } catch (Exception e) {
            return "";
        }
    }

    public static void vibrate(Context context) {
        // Vibration is on unless the user has stored false under "ON_OFF_VIBRATION", because the
        // default is true.
        if (PrefsManager.getInstance().preferences.getBoolean("ON_OFF_VIBRATION", true)) {
            // Three paths by API level: S and up go through VibratorManager's default vibrator; O
            // to R use a VibrationEffect from VibrationCompat; older devices use the deprecated
            // 100 ms vibrate call. A missing service is skipped silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vb = (VibratorManager) context.getSystemService("vibrator_manager");
                if (vb != null) {
                    vb.getDefaultVibrator().vibrate(AndroidApiHelpers.createShortVibration());
                }
            } else {
                Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationCompat.createVibrationEffect());
                    }
                } else if (vibrator != null) {
                    vibrator.vibrate(100L);
                }
            }
        }
    }

    public static String lookupContactName(Context context, String phoneNumber) {
        String result;
        try {
            // Without the permission, the unknown label is returned without querying contacts.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                return context.getString(R.string.unknown);
            }
            Uri uri = Uri.withAppendedPath(
                    PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
            );
            // The unknown label is the fallback when the lookup returns no rows or a null cursor.
            String name = context.getString(R.string.unknown);
            Cursor cursor = context.getContentResolver()
                    .query(
                            uri,
                            new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME},
                            null,
                            null,
                            null
                    );
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read; if several contacts share the number, the
                // rest are ignored.
                cursor.moveToNext();
                name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
            }
            if (cursor != null) cursor.close();
            result = name;
        } catch (Exception e) {
            // Any failure during the query or read gives the same unknown label as a missing
            // permission or match.
            result = context.getString(R.string.unknown);
        }

        return result;
    }

    /**
     * Bounces the view 80 px up and back without end.
     */
    public static ObjectAnimator createShortBounceAnimator(ImageView imageView) {
        // A negative translationY moves the view up, so the view travels from its resting place to
        // 80 px above it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0F, -80F);
        animator.setDuration(800L);
        // The only difference from `createLongBounceAnimator` is this 200 ms delay, against 400 ms
        // there; duration and distance are the same.
        animator.setStartDelay(200L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // With REVERSE, each repeat plays the 800 ms move backwards, so one full up-and-down takes
        // 1600 ms. The animator is returned unstarted, and the caller must call start().
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new BounceInterpolator());
        return animator;
    }

    public static ObjectAnimator createLongBounceAnimator(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0F, -80F);
        animator.setDuration(800L);
        animator.setStartDelay(400L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new BounceInterpolator());
        return animator;
    }

    public static String getImagePickedDir(Context context) {
        String basePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                basePath = externalFilesDir.getAbsolutePath();
            } else {
                String packageName = context.getPackageName();
                // Fallback example: package "a.b" gives "/storage/emulated/0/Android/data/a.b", so
                // the result is ".../a.b/imagePicked". Only the path is built; no directory is
                // created.
                basePath = "/storage/emulated/0/Android/data/" + packageName;
            }

            return basePath + "/imagePicked";
        } else {
            basePath = context.getPackageName();
            basePath = "/storage/emulated/0/Android/data/" + basePath;
            return basePath + "/imagePicked";
        }
    }

    public static String getBackgroundDir(Context context) {
        String basePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                basePath = externalFilesDir.getAbsolutePath();
            } else {
                String packageName = context.getPackageName();
                basePath = "/storage/emulated/0/Android/data/" + packageName;
            }

            // Same base-path rules as `getImagePickedDir`, ending in "/Background" instead; the
            // directory is not created here.
            return basePath + "/Background";
        } else {
            basePath = context.getPackageName();
            basePath = "/storage/emulated/0/Android/data/" + basePath;
            return basePath + "/Background";
        }
    }

    public static String getExternalDataDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // This fallback is the storage root itself, without the package-specific folder used
            // by the other helpers.
            return externalFilesDir != null ? externalFilesDir.getAbsolutePath() : "/storage/emulated/0";
        } else {
            // Below Q, the root comes from Environment rather than a fixed string, so on a device
            // whose storage root is "/sdcard" the result is "/sdcard/Android/data/<package>".
            String storageRoot = Environment.getExternalStorageDirectory().toString();
            String dataPrefix = storageRoot + "/Android/data/";
            String packageName = context.getPackageName();
            return dataPrefix + packageName;
        }
    }

    public static String getThemeDownloadDir(Context context) {
        String themeDownloadDir = getExternalDataDir(context) + "/themeDownLoad";
        File dirFile = new File(themeDownloadDir);
        // The directory and any missing parents are created on first use, so later calls just
        // return the same path.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return themeDownloadDir;
    }
}
