/*
 * Runs MainActivity under Robolectric and taps the third language. It checks that the started
 * intent targets LanguageActivity, resolves against the manifest and carries "jpn". It then builds
 * LanguageActivity from that same intent and checks the shown title and that both fragments are
 * attached.
 */
package id.sch.smktelkom_mlg.jishoapp;

import android.content.Intent;
import android.widget.TextView;

import id.sch.smktelkom_mlg.jishoapp.Translate.MateriFragment;
import id.sch.smktelkom_mlg.jishoapp.Translate.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void choosingALanguageOpensItsTranslateAndMateriScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null view with position 2 and id 2 still reaches onListItemClick; position 2 is the
        // third entry of both arrays.
        main.getListView().performItemClick(null, 2, 2);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        // resolveActivity gives null when LanguageActivity is not declared in the manifest, so
        // this catches a missing declaration.
        assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
        assertEquals("jpn", intent.getStringExtra("from"));
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // "Japan" reaches the screen only through the "title" extra, taken from the languages
        // array at position 2.
        assertEquals("Japan", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.translate) instanceof TranslateFragment);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.materi) instanceof MateriFragment);
    }
}
