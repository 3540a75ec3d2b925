/*
 * Checks the daily prayer screen, which is chosen by the zero-based DAY extra and shows that
 * number plus one in Arabic-Indic digits. The tests cover the launcher entry, the
 * prayer/explanation toggle, the day's bundled recording and the options menu. The recording
 * checks are its steps, the pause on leaving and the release on destroy. The text, click and
 * pickSettings helpers are shared by the other screen tests.
 */
package com.example.swipebutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisplayDoaTest {

	static String text(Activity activity, int id) {
		// The text is trimmed so surrounding whitespace in layouts or strings does not affect the
		// comparisons.
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	private static ActivityController<DisplayDoa> start(int day) {
		Context app = RuntimeEnvironment.getApplication();
		// DAY is zero-based, so start(2) shows day ٣.
		return Robolectric.buildActivity(DisplayDoa.class,
				new Intent(app, DisplayDoa.class).putExtra("DAY", day)).setup();
	}

	@Test
	public void launcherOpensDayZero() {
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent carries no DAY extra, yet the title reads day ١, so a
		// missing extra behaves as day 0.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(DisplayDoa.class.getName(), launch.getComponent().getClassName());
		Activity doa = Robolectric.buildActivity(DisplayDoa.class, launch).setup().get();
		assertEquals("دعای روز ١", text(doa, R.id.doaRozaneTitle));
		assertEquals("متن دعای روز ١ ماه رمضان", text(doa, R.id.textDoa));
	}

	@Test
	public void buttonsSwitchBetweenPrayerAndExplanation() {
		DisplayDoa doa = start(2).get();
		View prayer = doa.findViewById(R.id.displayDoa);
		View explanation = doa.findViewById(R.id.displaySharh);
		assertEquals("دعای روز ٣", text(doa, R.id.doaRozaneTitle));

		explanation.performClick();
		assertEquals("شرح دعای روز ٣ ماه رمضان", text(doa, R.id.textDoa));
		assertSelected(explanation, prayer);

		prayer.performClick();
		assertEquals("متن دعای روز ٣ ماه رمضان", text(doa, R.id.textDoa));
		assertSelected(prayer, explanation);
	}

	private static void assertSelected(View selected, View other) {
		// getCreatedFromResId reports which drawable resource each background was inflated from.
		assertEquals(R.drawable.selecet_button, shadowOf(selected.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.rounded_shape, shadowOf(other.getBackground()).getCreatedFromResId());
	}

	@Test
	public void recordingPlaysStepsWithinItsBoundsAndPausesOnLeaving() {
		// The recording is 12000 ms long with no preparation delay, so the player is ready at
		// once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		ActivityController<DisplayDoa> controller = start(4);
		DisplayDoa doa = controller.get();
		MediaPlayer player = ReflectionHelpers.getField(doa, "mediaPlayer");
		// DAY 4 loads raw resource doa05, so the file names count from one.
		assertEquals(R.raw.doa05, shadowOf(player).getSourceResId());
		View play = doa.findViewById(R.id.imageButton1);
		ViewGroup bar = (ViewGroup) play.getParent();
		// Children 0 and 3 of the bar that holds the play button are the backward and forward
		// steps.
		View rewind = bar.getChildAt(0);
		View forward = bar.getChildAt(3);

		click(play);
		assertTrue(player.isPlaying());
		click(forward);
		click(forward);
		// Two forward steps from 0 give 10000. A third would reach 15000, past the 12000 duration,
		// so it is refused with a toast and the position stays.
		assertEquals(10000, player.getCurrentPosition());
		click(forward);
		assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
		assertEquals(10000, player.getCurrentPosition());

		// The first step back lands on 5000. The second would reach 0, and it is refused as well.
		click(rewind);
		click(rewind);
		assertEquals("Cannot jump backward 5 seconds", ShadowToast.getTextOfLatestToast());
		assertEquals(5000, player.getCurrentPosition());

		click(doa.findViewById(R.id.imageButton2));
		assertFalse(player.isPlaying());
		click(play);
		// Pausing the activity must pause playback and remove the UpdateSongTime runnable from
		// myHandler, so no progress update keeps running in the background.
		controller.pause();
		assertFalse(player.isPlaying());
		Handler handler = ReflectionHelpers.getField(doa, "myHandler");
		assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(doa, "UpdateSongTime")));
		controller.stop().destroy();
		// Robolectric reports END only after release(), so destroy must release the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	/** Clicks, then lets the main looper finish the player's seek. */
	static void click(View view) {
		view.performClick();
		// Seeks complete through the main looper, so idling runs them before the caller reads the
		// position.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuOpensAboutWithSetting1() {
		DisplayDoa doa = start(0).get();
		Intent next = pickSettings(doa);
		assertEquals(AboutApp.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("Setting", 0));
	}

	/** Builds the screen's options menu, picks its item and returns the activity that it starts. */
	static Intent pickSettings(Activity activity) {
		// PopupMenu supplies a real Menu for the activity to fill, and R.id.date serves only as
		// its required anchor.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.date)).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		// The result is null when the selected item starts nothing.
		return shadowOf(activity).getNextStartedActivity();
	}
}
