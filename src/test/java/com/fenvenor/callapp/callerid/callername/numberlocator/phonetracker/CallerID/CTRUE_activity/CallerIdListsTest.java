/*
 * Checks the caller-ID list screens. These are the number locator's lookup and validation, the
 * USSD operator code lists, the wonder-places street-view links and the STD/ISD code lists.
 * search() fills the number field, gives it focus and clicks search. follow() clicks a view and
 * builds whatever activity that click started from its intent, so a test can step one screen
 * further. The two text() overloads read a TextView's text by id, from an activity's decor view or
 * from any view such as a list row.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallerIdListsTest {

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void search(Activity a, String number) {
        EditText field = a.findViewById(R.id.number);
        field.setText(number);
        shadowOf(a).setCurrentFocus(field); // the field typed in has focus (Robolectric does not track it)
        a.findViewById(R.id.search).performClick();
    }

    /** Clicks the view and starts the screen that the click asked for. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name. Class.forName throws if that name
        // is unknown, and the unchecked cast holds only for Activity subclasses.
        Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void numberLocatorFindsOperatorAndCircleThenBackFinishesAfterTheAd() {
        Activity a = Robolectric.buildActivity(CTRUE_Caller_SearchByUser.class).setup().get();
        search(a, "9810012345");
        // Results show behind a colon and two spaces. The operator and circle are looked up from
        // the number's prefix.
        assertEquals(":  9810012345", text(a, R.id.text1));
        assertEquals(":  Airtel", text(a, R.id.text2));
        assertEquals(":  Delhi", text(a, R.id.text3));
        // Spaces around the typed number are ignored for the lookup.
        search(a, " 9444098765 ");
        assertEquals(":  BSNL", text(a, R.id.text2));
        assertEquals(":  Chennai", text(a, R.id.text3));
        search(a, "7000012345"); // valid, but its prefix is not in the table: no answer, not the last one
        // A valid number whose prefix is unmatched clears the fields instead of leaving the
        // previous answer showing.
        assertEquals("", text(a, R.id.text1));
        assertEquals("", text(a, R.id.text2));

        // Back goes through an ad step that completes on the main looper, so the activity is
        // finishing only after idling.
        a.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void numberLocatorRejectsEmptyAndInvalidNumbers() {
        Activity a = Robolectric.buildActivity(CTRUE_Caller_SearchByUser.class).setup().get();
        // Input of only spaces counts as empty.
        search(a, "  ");
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        // A valid lookup runs first, so the last assertion shows that an invalid number clears the
        // operator field rather than keeping the earlier result.
        search(a, "9810012345");
        search(a, "6810012345");
        assertEquals("Please Enter Valid Number", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.text2));
    }

    @Test
    public void ussdOperatorOpensItsCodes() throws Exception {
        Activity first = Robolectric.buildActivity(CTRUE_ActivityUssdCodesFirst.class).setup().get();
        Activity airtel = follow(first, R.id.ll_airtel);
        assertEquals("Airtel", text(airtel, R.id.title_head));
        RecyclerView list = airtel.findViewById(R.id.my_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // getChildAt(0) works because setup lays out the list, so the first row already exists as
        // a child view.
        assertEquals("Main balance", text(list.getChildAt(0), R.id.ussd_name));
        assertEquals("*123#", text(list.getChildAt(0), R.id.ussd_code));

        // The same first screen can be followed again because follow builds a new activity from
        // each started intent.
        RecyclerView nine = follow(first, R.id.ll_nine_mobile).findViewById(R.id.my_recycler_view);
        assertEquals("*232#", text(nine.getChildAt(0), R.id.ussd_code));
    }

    @Test
    public void wonderPlaceOpensStreetViewOrSaysWhenNothingCan() {
        // checkActivities(true) makes startActivity fail when no activity matches the intent. The
        // screen reports that failure as a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity a = Robolectric.buildActivity(CTRUE_ActivityWonderPlaces.class).setup().get();
        a.findViewById(R.id.wonder_places_taj_mahal_linear).performClick();
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());

        // Registering an activity with a VIEW filter for the street-view scheme gives the intent a
        // target, so the same click now starts it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.streetview");
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(maps, filter);
        a.findViewById(R.id.wonder_places_taj_mahal_linear).performClick();
        // Each place sends its own latitude and longitude after cbll=, including the negative
        // latitude of the second place.
        assertEquals("google.streetview:cbll=27.1748077,78.0425392",
                shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.sydeny_opera_linear).performClick();
        assertEquals("google.streetview:cbll=-33.8562777,151.2157891",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void stdAndIsdMenuOpensTheCodeLists() throws Exception {
        Activity menu = Robolectric.buildActivity(CTRUE_MainActivity_stdisd.class).setup().get();
        Activity std = follow(menu, R.id.std);
        assertEquals("STD Codes", text(std, R.id.title_head));
        ListView cities = std.findViewById(R.id.listView);
        // Rows are maps with code and place keys, compared through their toString. The STD list
        // holds 40 of them.
        assertEquals(40, cities.getCount());
        assertEquals("{code=0562, place=Agra (Uttar Pradesh)}", cities.getItemAtPosition(0).toString());

        ListView countries = follow(menu, R.id.isd).findViewById(R.id.listView);
        assertEquals("{code=+91, place=India}", countries.getItemAtPosition(12).toString());
    }
}
