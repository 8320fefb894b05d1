/*
 * Robolectric tests for the location screens: live location, the map and its snapshot viewer, the
 * compass, the traffic map layers and the current weather. Each test builds an activity and pushes
 * simulated GPS fixes through the shadow LocationManager with feed. feed then drains the main
 * looper, so the screen's posted updates have run before the asserts read views or the next
 * started intent. Before each test, location permission is granted and GPS is enabled, so a test
 * that wants GPS off must disable it before it builds its activity. Only the first test installs
 * the fake geocoder, and the weather test runs against a StubServer that it starts and stops
 * itself.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_Class.CTRUE_MapDetails;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.google.android.gms.maps.GoogleMap;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationToolsTest {

    /**
     * Each test gets its own instance, so permissions, providers and fixes injected through these
     * shadows start fresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = app.getSystemService(LocationManager.class);

    /** The device's geocoder: New Delhi north of 20°N, Bengaluru south of it; south of the equator it fails, as offline. */
    @Implements(Geocoder.class)
    public static class TwoCityGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for any test configured with this shadow. It ignores
         * longitude and maxResults and returns exactly one address. For example, latitude 28.6129
         * is above 20 and gives New Delhi, 12.9716 gives Bengaluru, and a latitude of exactly 20
         * also gives Bengaluru because the check is strictly greater.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // A negative latitude such as -33.8688 throws here, and the last step of the
            // live-location test relies on this to check the screen without an address.
            if (latitude < 0) throw new IOException("no network");
            boolean north = latitude > 20;
            Address address = new Address(Locale.ENGLISH);
            address.setLocality(north ? "New Delhi" : "Bengaluru");
            address.setAdminArea(north ? "Delhi" : "Karnataka");
            address.setCountryName("India");
            address.setAddressLine(0, north ? "Rajpath, New Delhi" : "MG Road, Bengaluru");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void grantLocation() {
        // Runs before every test; tests at 161 and 200 undo the GPS half of this before building
        // their screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Wall-clock time is the current time, while elapsed realtime comes from minute. Tests pass 1,
     * 3, 5, 7, so each later fix is newer than the one before it.
     */
    private static Location fix(double latitude, double longitude, int minute) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(TimeUnit.MINUTES.toNanos(minute));
        return location;
    }

    private void feed(Location fix) {
        // The simulated fix only reaches registered listeners, so the screen under test must be
        // built before feed is called.
        shadowOf(locations).simulateLocation(fix);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts without checking, so an id that is not a TextView on this screen fails the test with
     * an exception rather than an assert.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = TwoCityGeocoder.class)
    public void liveLocationShowsEachFixWithItsAddressOrAloneAndOpensTheMapThere() {
        CTRUE_Live_Location screen = Robolectric.buildActivity(CTRUE_Live_Location.class).setup().get();
        // Drains work the activity posted during setup, such as listener registration, before the
        // first fix arrives.
        idle();
        View view = screen.getWindow().getDecorView();
        feed(fix(28.6129, 77.2295, 1));
        assertEquals("28.6129", text(view, R.id.latitude));
        assertEquals("77.2295", text(view, R.id.longitude));
        assertEquals("New Delhi", text(view, R.id.fieldCity));
        assertEquals("Delhi", text(view, R.id.fieldState));
        assertEquals("Rajpath, New Delhi", text(view, R.id.fieldAddressLine));
        assertEquals("India", text(view, R.id.fieldCountry));

        // fab1 is clicked between fixes, and the next fix must still refresh every field.
        screen.findViewById(R.id.fab1).performClick();
        feed(fix(12.9716, 77.5946, 3));
        assertEquals("12.9716", text(view, R.id.latitude));
        assertEquals("Bengaluru", text(view, R.id.fieldCity));
        assertEquals("Karnataka", text(view, R.id.fieldState));

        // The map screen is built from the started intent. It is expected to centre on the last
        // fix, Bengaluru, and then to follow the fix fed at 133, back to New Delhi, within 1e-9
        // degrees.
        screen.findViewById(R.id.showMap).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CTRUE_MapDetails.class.getName(), open.getComponent().getClassName());
        CTRUE_MapDetails map = Robolectric.buildActivity(CTRUE_MapDetails.class, open).setup().get();
        idle();
        assertEquals(12.9716, map.map.cameraTarget.latitude, 1e-9);
        feed(fix(28.6129, 77.2295, 5));
        assertEquals(28.6129, map.map.cameraTarget.latitude, 1e-9);

        // This fix makes TwoCityGeocoder throw. The live screen's view must still show the new
        // coordinates and clear the city instead of keeping Bengaluru.
        feed(fix(-33.8688, 151.2093, 7));
        assertEquals("-33.8688", text(view, R.id.latitude));
        assertEquals("151.2093", text(view, R.id.longitude));
        assertEquals("", text(view, R.id.fieldCity));
    }

    @Test
    public void mapSnapshotOpensTheViewerWithThePictureOfTheMap() {
        CTRUE_Live_Location screen = Robolectric.buildActivity(CTRUE_Live_Location.class).setup().get();
        screen.findViewById(R.id.showMap).performClick();
        CTRUE_MapDetails map = Robolectric.buildActivity(CTRUE_MapDetails.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        View mapView = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        map.findViewById(R.id.snapshot).performClick();

        Intent open = shadowOf(map).getNextStartedActivity();
        ImageView shown = Robolectric.buildActivity(CTRUE_ViewImageSnapShot.class, open).setup().get().findViewById(R.id.imageView);
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // Without this check, the size comparisons below would pass trivially if the map view had
        // not been laid out and both sizes were 0.
        assertTrue(mapView.getWidth() > 0);
        assertEquals(mapView.getWidth(), picture.getWidth());
        assertEquals(mapView.getHeight(), picture.getHeight());
    }

    @Test
    public void liveLocationWithGpsOffOffersTheLocationSettings() {
        // GPS is turned off before setup, so the dialog must already exist when setup returns.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<CTRUE_Live_Location> controller = Robolectric.buildActivity(CTRUE_Live_Location.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

        // Pausing and resuming while GPS is still off must show the dialog again. The negative
        // button then dismisses it and must start nothing.
        controller.pause().resume();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void compassShowsHeadingWithDirectionAndEachFix() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The orientation sensor is added before the activity is built so that the activity can
        // find it during setup.
        shadowOf(sensors).addSensor(orientation);
        CTRUE_StandardModeActivity screen = Robolectric.buildActivity(CTRUE_StandardModeActivity.class).setup().get();
        // A heading of 100.4 must read " 100.0°E", and 350 must read " 350.0°N". These are the
        // exact strings, with the leading space.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{100.4f, 0, 0}).build());
        assertEquals(" 100.0\u00B0E", screen.headerText.getText().toString());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{350f, 0, 0}).build());
        assertEquals(" 350.0\u00B0N", screen.headerText.getText().toString());

        // After 500 ms of looper time with no fix, the progress dialog must be showing, and the
        // first fix must hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.progressDialog.isShowing());
        feed(fix(28.6129, 77.2295, 1));
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("28.6129", screen.latitudeText.getText().toString());
        feed(fix(12.9716, 77.5946, 3));
        assertEquals("12.9716", screen.latitudeText.getText().toString());
        assertEquals("77.5946", screen.longitudeText.getText().toString());
    }

    @Test
    public void compassWithGpsOffOffersTheLocationSettings() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CTRUE_StandardModeActivity screen = Robolectric.buildActivity(CTRUE_StandardModeActivity.class).setup().get();
        // Here the GPS-off dialog only exists after the same 500 ms idle, not right after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void trafficFinderSetsTheChosenLayerAndToggles() {
        CTRUE_TrafficFinder screen = Robolectric.buildActivity(CTRUE_TrafficFinder.class).setup().get();
        idle();
        // Spinner position 2 must give a satellite map and position 4 no map. Each check-box click
        // flips its layer, so traffic is expected to start off and buildings and indoor to start
        // on.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, screen.map.mapType);
        screen.layersSpinner.setSelection(2);
        idle();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, screen.map.mapType);
        screen.layersSpinner.setSelection(4);
        idle();
        assertEquals(GoogleMap.MAP_TYPE_NONE, screen.map.mapType);

        screen.trafficCheck.performClick();
        assertTrue(screen.map.delegate.trafficEnabled);
        screen.buildingsCheck.performClick();
        assertFalse(screen.map.delegate.buildingsEnabled);
        screen.indoorCheck.performClick();
        assertFalse(screen.map.delegate.indoorEnabled);
    }

    @Test
    public void weatherShowsTheWeatherOfTheNearestListedPlace() throws Exception {
        // The server is stopped in finally so that a failed assert does not leave it running for
        // later tests.
        StubServer server = StubServer.start();
        try {
            CTRUE_ScreenCurrentWeather screen = Robolectric.buildActivity(CTRUE_ScreenCurrentWeather.class).setup().get();
            feed(fix(12.95, 77.62, 1));
            // The weather result arrives asynchronously. The loop polls for up to 10 seconds,
            // sleeping 20 ms and draining the looper each time, until the place name appears. The
            // fix at 12.95, 77.62 must resolve to Bengaluru as the nearest listed place.
            long end = System.currentTimeMillis() + 10000;
            while (screen.placeText.getText().length() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("Bengaluru", screen.placeText.getText().toString());
            assertEquals("24.0 °C", screen.temperatureText.getText().toString());
            assertEquals("Light rain", screen.conditionText.getText().toString());
        } finally {
            server.stop();
        }
    }
}
