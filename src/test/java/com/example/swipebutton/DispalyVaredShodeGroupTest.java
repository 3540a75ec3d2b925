package com.example.swipebutton;

import static com.example.swipebutton.DisplayDoaTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DispalyVaredShodeGroupTest {

	@Test
	public void playsTheChosenStreamStepsAndReleasesWhenItEnds() {
		// The stream server's recording, as a device's decoder would report it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispalyVaredShodeGroup.class)
				.putExtra("TADABOR_CONTENT", new int[] { 1, 2 });
		DispalyVaredShodeGroup screen = Robolectric.buildActivity(DispalyVaredShodeGroup.class, intent)
				.setup().get();
		View play = screen.findViewById(R.id.imageButton1);

		play.performClick();
		MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
		assertEquals(DataSource.toDataSource(screen.getRawID(1, 2)), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		click(((ViewGroup) play.getParent()).getChildAt(3));
		assertEquals(5000, player.getCurrentPosition());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertNull(ReflectionHelpers.getField(screen, "mediaPlayer"));
	}
}
