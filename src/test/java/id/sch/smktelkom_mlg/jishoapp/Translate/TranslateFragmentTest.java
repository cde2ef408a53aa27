/*
 * Tests TranslateFragment in LanguageActivity against GlosbeServer on a free loopback port. Each
 * test opens the screen for a source code, types a phrase, taps the button and waits until every
 * visible card has text or a toast appears. The checks cover the translations, the hidden source
 * card, the "Not Found!" text, the error toast for a refused connection, and which TextToSpeech
 * engine each speak button uses.
 */
package id.sch.smktelkom_mlg.jishoapp.Translate;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import glosbe.GlosbeServer;
import id.sch.smktelkom_mlg.jishoapp.LanguageActivity;
import id.sch.smktelkom_mlg.jishoapp.R;

import java.net.ServerSocket;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {

    private static GlosbeServer glosbe;

    @BeforeClass
    public static void startGlosbe() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back. One server serves
        // every test, and because it is a daemon thread it does not keep the JVM alive.
        glosbe = new GlosbeServer(0);
        glosbe.start();
    }

    @Before
    public void pointAtGlosbe() {
        // Set before every test because failedRequestShowsErrorToast points the property at a
        // closed port, and system properties outlive a test.
        System.setProperty("glosbe.url", "http://127.0.0.1:" + glosbe.getPort() + "/gapi/translate?");
    }

    @Test
    public void englishPhraseFillsTheOtherThreeCards() {
        // The stub compares whole phrases and ignores only case, so "Cat " can match a row only if
        // the trailing space is dropped before the request.
        LanguageActivity activity = search("eng", "Cat ");
        assertEquals("kucing", text(activity, R.id.indo));
        assertEquals("猫", text(activity, R.id.japan));
        assertEquals("قطة", text(activity, R.id.arab));
        // The source language's own card is hidden, so with "eng" only the other three count as
        // filled.
        assertEquals(View.GONE, activity.findViewById(R.id.cvEnglish).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvArabic).getVisibility());
    }

    @Test
    public void japanesePhraseGetsArabicFromThisSearchsIndonesian() {
        LanguageActivity activity = search("jpn", "犬");
        assertEquals("anjing", text(activity, R.id.indo));
        assertEquals("dog", text(activity, R.id.english));
        assertEquals("كلب", text(activity, R.id.arab));
    }

    @Test
    public void phraseWithSpacesIsSentWholeAlsoThroughTheIndonesianPivot() {
        // Both "صباح الخير" and "selamat pagi" hold a space, and the stub matches the whole
        // decoded phrase, so a request cut at the space finds no row.
        LanguageActivity activity = search("ara", "صباح الخير");
        assertEquals("selamat pagi", text(activity, R.id.indo));
        assertEquals("good morning", text(activity, R.id.english));
        assertEquals("おはよう", text(activity, R.id.japan));
    }

    @Test
    public void unknownPhraseShowsNotFound() {
        // The stub answers {"tuc":[]} when no row matches, and the fragment shows that as "Not
        // Found!".
        LanguageActivity activity = search("eng", "unicorn");
        assertEquals("Not Found!", text(activity, R.id.indo));
    }

    @Test
    public void failedRequestShowsErrorToast() throws Exception {
        // Binding port 0 and closing it again leaves a local port with nothing listening, so the
        // request is refused and the error path runs.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("glosbe.url", "http://127.0.0.1:" + closed.getLocalPort() + "/gapi/translate?");
        search("eng", "cat");
        assertEquals("Error Data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakButtonsSpeakTheirCardsWithTheirEngines() {
        // ShadowTextToSpeech reports only the locales added this way as available, so English and
        // Japanese are made usable before the screen opens.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPANESE);
        LanguageActivity activity = open("ind");
        // tts and ttj are private fields of the fragment, so they are read by reflection; the
        // asserts below show tts speaks English and ttj speaks Japanese.
        TextToSpeech tts = ReflectionHelpers.getField(fragment(activity), "tts");
        TextToSpeech ttj = ReflectionHelpers.getField(fragment(activity), "ttj");
        // Fires ttj's init listener once with SUCCESS; after this single call both buttons must be
        // enabled.
        shadowOf(ttj).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(activity.findViewById(R.id.btnSpeak).isEnabled());
        assertTrue(activity.findViewById(R.id.btnSpeak1).isEnabled());

        type(activity, "kucing");
        activity.findViewById(R.id.btnSpeak).performClick();
        assertEquals("猫", shadowOf(ttj).getLastSpokenText());
        // btnSpeak spoke the Japanese card through ttj and never touched tts, whose last spoken
        // text is still empty.
        assertEquals("", shadowOf(tts).getLastSpokenText());
        activity.findViewById(R.id.btnSpeak1).performClick();
        assertEquals("cat", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void speakButtonStaysDisabledWithoutItsLanguage() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        LanguageActivity activity = open("ind");
        // Calls the fragment's own onInit with SUCCESS. Only English was made available, so the
        // Japanese button btnSpeak must stay disabled while btnSpeak1 is enabled.
        fragment(activity).onInit(TextToSpeech.SUCCESS);
        assertFalse(activity.findViewById(R.id.btnSpeak).isEnabled());
        assertTrue(activity.findViewById(R.id.btnSpeak1).isEnabled());
    }

    /**
     * Returns once the results are shown or a toast is raised, or after waitFor's time limit; the
     * asserts that follow then report any failure.
     */
    private static LanguageActivity search(String from, String phrase) {
        LanguageActivity activity = open(from);
        type(activity, phrase);
        return activity;
    }

    private static LanguageActivity open(String from) {
        // The source code also serves as the title, because these tests never check the title.
        Intent intent = new Intent().putExtra("title", from).putExtra("from", from);
        return Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
    }

    /** Types the phrase, taps the button and waits for a toast or until every shown card has text. */
    private static void type(LanguageActivity activity, String phrase) {
        ((EditText) activity.findViewById(R.id.input)).setText(phrase);
        activity.findViewById(R.id.button).performClick();
        // Pairs each card's container with its text view. A card counts as done when it is hidden
        // or its text is not empty.
        int[][] cards = {{R.id.cvIndo, R.id.indo}, {R.id.cvEnglish, R.id.english}, {R.id.cvJapan, R.id.japan}, {R.id.cvArabic, R.id.arab}};
        waitFor(() -> {
            for (int[] card : cards) {
                if (activity.findViewById(card[0]).getVisibility() == View.VISIBLE && text(activity, card[1]).isEmpty()) {
                    // A shown card that is still empty ends the wait only once a toast has
                    // appeared, which covers the error path where the cards stay empty.
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            }
            return true;
        });
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all. The
        // sleeps give the request's background threads time to answer. On timeout the loop returns
        // without failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static TranslateFragment fragment(LanguageActivity activity) {
        // Found by its container id R.id.translate in activity_language.
        return (TranslateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.translate);
    }

    private static String text(LanguageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
