/*
 * Opens the group stream player for group 1, entry 2 and taps play. It checks that preparing the
 * stream does not block the click, that the player's source is the screen's stream URL, and that
 * the step buttons move the position. It then checks that the player is released once the
 * recording ends, after which the step buttons only toast.
 */
package com.example.swipebutton;

import static com.example.swipebutton.DisplayDoaTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DispalyVaredShodeGroupTest {

	@Test
	public void playsTheChosenStreamStepsAndReleasesWhenItEnds() {
		// The stream server's recording, as a device's decoder would report it, ready after 1 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 1000));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispalyVaredShodeGroup.class)
				.putExtra("TADABOR_CONTENT", new int[] { 1, 2 });
		DispalyVaredShodeGroup screen = Robolectric.buildActivity(DispalyVaredShodeGroup.class, intent)
				.setup().get();
		View play = screen.findViewById(R.id.imageButton1);
		ViewGroup bar = (ViewGroup) play.getParent();

		long pressed = SystemClock.uptimeMillis();
		play.performClick();
		// Robolectric's clock only moves when idled, so an unchanged uptime shows that the click
		// returned without waiting for preparation.
		assertEquals("play() must not wait for the stream", pressed, SystemClock.uptimeMillis());
		// Three seconds cover the 1 s preparation and leave 2 s of playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
		assertEquals(DataSource.toDataSource(screen.getStreamUrl(1, 2)), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		click(screen.findViewById(R.id.imageButton2));
		// Child 3 of the play button's bar steps forward. The 2000 ms played plus one 5000 ms step
		// gives 7000.
		click(bar.getChildAt(3));
		assertEquals(7000, player.getCurrentPosition());

		// Six more seconds run past the 12000 ms end, after which the screen's mediaPlayer field
		// reads null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(ReflectionHelpers.getField(screen, "mediaPlayer"));
		// Child 0 steps backward. With no player left, it only shows the refusal toast.
		click(bar.getChildAt(0));
		assertEquals("Cannot jump backward 5 seconds", ShadowToast.getTextOfLatestToast());
	}
}
