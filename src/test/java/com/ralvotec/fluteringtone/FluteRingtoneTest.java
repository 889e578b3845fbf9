/*
 * Follows the path from the start screen through the tone list into the player screen, and checks
 * playback, the play button's art, player release and saving a tone to external storage. openTone
 * grants the list's permissions before tapping, because the player only opens after that. player()
 * reads the screen's MediaPlayer through its private field. Every tone lasts 1250 ms, as set by
 * AppTestBase.
 */
package com.ralvotec.fluteringtone;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FluteRingtoneTest extends AppTestBase {

    /** Start screen, list, permissions granted, then a tap on the entry's image. */
    private Flute_Ringtone openTone(int position) {
        launch().findViewById(R.id.play_main).performClick();
        RingtoneList list = next(RingtoneList.class);
        answerPermissions(list, true);
        entry(list, position).itemView.findViewById(R.id.img).performClick();
        return next(Flute_Ringtone.class);
    }

    private MediaPlayer player(Flute_Ringtone screen) {
        return ReflectionHelpers.getField(screen, "mp");
    }

    private void assertButtonShows(int drawable, Flute_Ringtone screen) {
        View button = screen.findViewById(R.id.play_btn);
        // Drawables loaded from one resource share a constant state, so comparing the states tells
        // which art the button shows.
        assertSame(app.getDrawable(drawable).getConstantState(), button.getBackground().getConstantState());
    }

    @Test
    public void openingATonePlaysItAtOnce() {
        Flute_Ringtone screen = openTone(12);
        assertTrue(player(screen).isPlaying());
        // List position 12 is zero-based and plays the thirteenth raw tone.
        assertEquals(R.raw.flute13, shadowOf(player(screen)).getSourceResId());
        assertButtonShows(R.drawable.pause, screen);
    }

    @Test
    public void playButtonPausesThenStartsOverAndShowsPlayAtTheEnd() {
        Flute_Ringtone screen = openTone(0);
        MediaPlayer first = player(screen);
        screen.findViewById(R.id.play_btn).performClick();
        assertFalse(first.isPlaying());
        assertButtonShows(R.drawable.play, screen);
        idle(500);
        // Play after pause starts over with a new player at position 0; the paused player is not
        // resumed.
        screen.findViewById(R.id.play_btn).performClick();
        idle(0);
        assertNotSame(first, player(screen));
        assertTrue(player(screen).isPlaying());
        assertEquals(0, player(screen).getCurrentPosition());
        assertButtonShows(R.drawable.pause, screen);
        // 1250 ms is the full tone length set in AppTestBase, so the player has reached its end
        // here.
        idle(1250);
        assertFalse(player(screen).isPlaying());
        assertButtonShows(R.drawable.play, screen);
    }

    @Test
    public void backResetsThePlayerAndWithoutExtrasTheFirstTonePlays() {
        launch();
        // Built without an intent extra, the screen falls back to the first tone.
        Flute_Ringtone screen = Robolectric.buildActivity(Flute_Ringtone.class).setup().get();
        assertEquals(R.raw.flute1, shadowOf(player(screen)).getSourceResId());
        screen.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player(screen)).getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recreatingTheScreenReleasesItsPlayer() {
        launch();
        ActivityController<Flute_Ringtone> screen = Robolectric.buildActivity(Flute_Ringtone.class).setup();
        MediaPlayer first = player(screen.get());
        screen.recreate();
        // Recreation releases the old player, which ends in the END state, and the new screen
        // plays at once.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player(screen.get()).isPlaying());
    }

    @Test
    public void saveCopiesTheToneByteForByteAndOverwritesAnEarlierCopy() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "FluteRingtone");
        File copy = new File(folder, "Flute13.mp3");
        Flute_Ringtone screen = openTone(12);
        // The first save writes Flute13.mp3 under FluteRingtone on external storage and shows one
        // toast.
        screen.findViewById(R.id.dwn).performClick();
        byte[] tone;
        try (InputStream in = app.getResources().openRawResource(R.raw.flute13)) {
            tone = in.readAllBytes();
        }
        assertArrayEquals(tone, Files.readAllBytes(copy.toPath()));
        assertEquals("Ringtone Saved in FluteRingtone Folder", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // With a changed file in place, the second save shows three more toasts, one of them the
        // error text, and the file still ends up holding the tone's bytes.
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        screen.findViewById(R.id.dwn).performClick();
        assertTrue(ShadowToast.showedToast("Something Went to Wrong"));
        assertEquals(4, ShadowToast.shownToastCount());
        assertArrayEquals(tone, Files.readAllBytes(copy.toPath()));
    }
}
