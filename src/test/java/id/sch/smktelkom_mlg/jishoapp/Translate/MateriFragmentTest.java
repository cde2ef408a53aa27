/*
 * Drives MateriFragment inside LanguageActivity against the local Firebase stub. One test checks
 * that the Arabic ("ara") materials appear as two rows, in file order, each with its title and
 * body. The other test checks that a fragment whose activity was recreated before the data arrived
 * is left with an empty adapter.
 */
package id.sch.smktelkom_mlg.jishoapp.Translate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import id.sch.smktelkom_mlg.jishoapp.LanguageActivity;
import id.sch.smktelkom_mlg.jishoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MateriFragmentTest {

    @Test
    public void listsTheTitleAndBodyOfEachMateriOfTheLanguageInOrder() {
        Intent intent = new Intent().putExtra("title", "Arabic").putExtra("from", "ara");
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // The stub posts its data to the main looper, so this idle is what delivers the rows;
        // without it the list would still be empty.
        shadowOf(getMainLooper()).idle();

        RecyclerView list = ((MateriFragment) activity.getSupportFragmentManager().findFragmentById(R.id.materi)).recyclerView;
        // getChildCount counts laid-out row views, so the check also needs both rows to fit on
        // screen.
        assertEquals(2, list.getChildCount());
        assertRow(list, 0, "Tahiyyat", "صباح الخير = selamat pagi");
        assertRow(list, 1, "Arqam", "واحد, اثنان, ثلاثة = satu, dua, tiga");
    }

    @Test
    public void aViewDestroyedBeforeItsDataArrivesGetsNone() {
        Intent intent = new Intent().putExtra("title", "Arabic").putExtra("from", "ara");
        // create() only, with no idle, so whatever the stub posted is still queued when recreate
        // destroys this activity and its fragment.
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class, intent).create();
        MateriFragment destroyed = (MateriFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.materi);
        controller.recreate();
        shadowOf(getMainLooper()).idle();

        // The old fragment must stay at 0 items, which shows the data only goes to a fragment
        // whose view still exists.
        assertEquals(0, destroyed.adapter.getItemCount());
    }

    private static void assertRow(RecyclerView list, int position, String title, String body) {
        assertEquals(title, ((TextView) list.getChildAt(position).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(body, ((TextView) list.getChildAt(position).findViewById(R.id.tvBody)).getText().toString());
    }
}
