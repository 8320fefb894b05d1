/*
 * Checks with Robolectric that a row tap hands that row's IconCallModel to clickCallback, and that
 * a tap does nothing while no callback is set. The holder is bound to position 1, so the expected
 * item is the second one, "red".
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import models.IconCallModel;

@RunWith(RobolectricTestRunner.class)
public class IconListAdapterTest {

    @Test
    public void tappingARowHandsItsIconSetToTheCallback() {
        IconListAdapter adapter = new IconListAdapter();
        adapter.items.add(new IconCallModel(1, "green", null, null));
        adapter.items.add(new IconCallModel(2, "red", null, null));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 1);

        // without a callback a tap does nothing
        holder.itemView.performClick();

        List<IconCallModel> tapped = new ArrayList<>();
        // clickCallback has a Kotlin function type, so the Java lambda has to return
        // Unit.INSTANCE.
        adapter.clickCallback = item -> {
            tapped.add(item);
            return Unit.INSTANCE;
        };
        holder.itemView.performClick();
        assertEquals(1, tapped.size());
        // assertSame requires the very object stored in items, not an equal copy.
        assertSame(adapter.items.get(1), tapped.get(0));
    }
}
