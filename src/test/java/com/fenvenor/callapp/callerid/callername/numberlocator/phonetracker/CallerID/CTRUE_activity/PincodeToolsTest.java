/*
 * Robolectric tests for the pin-code lookup screens. They cover a direct search by pin, browsing
 * state, then district, then post office through picker screens, and the details, copy and share
 * actions. The helper open starts whichever activity the last click requested, using peek so that
 * the intent stays queued. pick relies on this: after opening the picker it still takes the same
 * request from the queue and hands the picker's result back to the main screen. Filtering in the
 * pickers is awaited by polling in type.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import models.District;

@RunWith(RobolectricTestRunner.class)
public class PincodeToolsTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    /** Starts the screen that from's last click opened. */
    private static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks button on main, types filter and taps row position in the picker it opens, and hands the result back. */
    private static void pick(Activity main, int button, String filter, int position) throws Exception {
        main.findViewById(button).performClick();
        Activity picker = open(main);
        ((EditText) picker.findViewById(R.id.search)).setText(filter);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(list(picker)).performItemClick(position);
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Waits up to 50 rounds of 100 ms, draining the main looper each time, because the list filter
     * completes asynchronously. It asserts the count once the loop ends, so a filter that never
     * settles fails after about 5 seconds.
     */
    private static void type(EditText field, String text, ListView list, int count) throws InterruptedException {
        field.setText(text);
        for (int i = 0; i < 50 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void searchByPinListsItsOfficesAndOpensDetails() throws Exception {
        CTRUE_PinCodeActivity home = Robolectric.buildActivity(CTRUE_PinCodeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.editText)).setText("110001");
        home.findViewById(R.id.buttonSearch).performClick();
        // The pin reaches the results screen as the search_term extra, and 110001 must list 3
        // offices.
        assertEquals("110001", shadowOf(home).peekNextStartedActivity().getExtras().getString("search_term"));

        Activity results = open(home);
        assertEquals(3, list(results).getAdapter().getCount());
        shadowOf(list(results)).performItemClick(2);

        Activity details = open(results);
        assertEquals("Parliament House", text(details, R.id.postName));
        assertEquals("110001", text(details, R.id.postPincode));
        assertEquals("New Delhi", text(details, R.id.postDistrict));
        assertEquals("Delhi", text(details, R.id.postState));
    }

    @Test
    public void emptyPinIsRefusedAndUnknownPinFindsNothing() throws Exception {
        CTRUE_PinCodeActivity home = Robolectric.buildActivity(CTRUE_PinCodeActivity.class).setup().get();
        EditText field = home.findViewById(R.id.editText);
        // An empty field must set an error on the field and start nothing; an unknown pin must
        // open an empty list with its empty view shown.
        home.findViewById(R.id.buttonSearch).performClick();
        assertEquals("Please Enter Pin Code", field.getError().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        field.setText("999999");
        home.findViewById(R.id.buttonSearch).performClick();
        Activity results = open(home);
        assertEquals(0, list(results).getAdapter().getCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void browseStateDistrictPostOfficeShowsCopiesSharesAndOpensDetails() throws Exception {
        CTRUE_PinCodeActivity home = Robolectric.buildActivity(CTRUE_PinCodeActivity.class).setup().get();
        home.findViewById(R.id.buttonMain).performClick();
        CTRUE_MainActivity_pincode main = (CTRUE_MainActivity_pincode) open(home);

        // Picks the first state (Delhi), then the second district (Central Delhi), then the first
        // post office matching "BAGH". Only after the post office is picked must the pin panel
        // become visible.
        pick(main, R.id.button, "", 0);
        assertEquals("Delhi", text(main, R.id.button));
        pick(main, R.id.buttonDistrict, "", 1);
        assertEquals("Central Delhi", text(main, R.id.buttonDistrict));
        pick(main, R.id.buttonPost, "BAGH", 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pinLinearView).getVisibility());
        assertEquals("110005", text(main, R.id.textViewPincode));
        assertEquals("Karol Bagh", text(main, R.id.textViewName));

        main.findViewById(R.id.bCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("110005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.bShare).performClick();
        // The started intent is expected to carry the share intent in EXTRA_INTENT, as a chooser
        // does, and its text must contain the pin, office and district lines.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Pin Code: 110005 \nPost Office: Karol Bagh \nDistrict: Central Delhi"));

        main.findViewById(R.id.ViewMoreBtn).performClick();
        // Peeked, not taken, so open can start the details screen from the same intent. The extra
        // named post holds the District.
        Intent more = shadowOf(main).peekNextStartedActivity();
        assertEquals("Central Delhi", ((District) more.getSerializableExtra("post")).name);
        assertEquals("Delhi", text(open(main), R.id.postState));
    }

    @Test
    public void pickersFilterByNameAndReturnTheFilteredRow() throws Exception {
        CTRUE_MainActivity_pincode main = Robolectric.buildActivity(CTRUE_MainActivity_pincode.class).setup().get();
        main.findViewById(R.id.button).performClick();
        CTRUE_GridActivity states = (CTRUE_GridActivity) open(main);
        EditText search = states.findViewById(R.id.search);
        // Matching must ignore case, since "nadu" and "NADU" each leave 1 row, and clearing the
        // filter must bring back all 5.
        type(search, "nadu", list(states), 1);
        type(search, "", list(states), 5);
        type(search, "NADU", list(states), 1);
        shadowOf(list(states)).performItemClick(0);
        // The result must carry the state's own id, 4, not the filtered row position 0.
        assertEquals(4, shadowOf(states).getResultIntent().getIntExtra("stateId", -1));
        assertEquals("Tamil Nadu", shadowOf(states).getResultIntent().getStringExtra("stateName"));
    }
}
