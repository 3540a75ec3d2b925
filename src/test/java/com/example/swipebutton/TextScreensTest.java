/*
 * Starts the rulings, reflection and about screens with only the extras each one reads, then
 * compares their title and body text. DAY and the reflection entry are zero-based and shown one
 * higher in Arabic-Indic digits. The first int of TADABOR_CONTENT picks one of four named groups.
 * Setting 1 to 3 picks an about text, and no Setting gives the general one.
 */
package com.example.swipebutton;

import static com.example.swipebutton.DisplayDoaTest.pickSettings;
import static com.example.swipebutton.DisplayDoaTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rulings, reflection and about screens. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

	/** Starts the screen with the extras of the given intent. */
	private static <T extends Activity> T start(Class<T> screen, Intent extras) {
		// setClass fills in the component while keeping the extras, so a bare Intent built by the
		// caller can target any screen.
		extras.setClass(RuntimeEnvironment.getApplication(), screen);
		return Robolectric.buildActivity(screen, extras).setup().get();
	}

	@Test
	public void rulingsShowTheDaysTitleAndText() {
		// DAY 4 shows as day ٥.
		Activity ahkam = start(DisplayAhkam.class, new Intent().putExtra("DAY", 4));
		assertEquals("احکام روز ٥", text(ahkam, R.id.doaRozaneTitle));
		assertEquals("احکام روزه، روز ٥ ماه رمضان", text(ahkam, R.id.textDoa));
	}

	@Test
	public void reflectionShowsTheEntryOfEachGroup() {
		String[] groups = { "ایمان", "توحید", "نبوت", "ولایت" };
		for (int group = 0; group < groups.length; group++) {
			Activity tadabor = start(TadaborDisplay.class,
					new Intent().putExtra("TADABOR_CONTENT", new int[] { group, 1 }));
			assertEquals("تدبر در " + groups[group] + " ٢", text(tadabor, R.id.tadaborTitle));
			assertEquals("متن تدبر ٢ در گروه " + groups[group], text(tadabor, R.id.textTadabor));
		}
	}

	@Test
	public void reflectionMenuOpensAboutWithSetting3() {
		Intent next = pickSettings(start(TadaborDisplay.class,
				new Intent().putExtra("TADABOR_CONTENT", new int[] { 0, 0 })));
		assertEquals(AboutApp.class.getName(), next.getComponent().getClassName());
		// The reflection screen's menu passes Setting 3, while the prayer screen's passes 1.
		assertEquals(3, next.getIntExtra("Setting", 0));
	}

	@Test
	public void aboutShowsTheTextOfEachSetting() {
		// With no Setting extra, the text starts with the general heading.
		assertTrue(text(start(AboutApp.class, new Intent()), R.id.aboutApp).startsWith("رمضان الکریم:"));
		String[] starts = { "درباره شرح دعاهای", "درباره شرح حدیث", "درباره تدبر" };
		for (int setting = 1; setting <= 3; setting++) {
			String about = text(start(AboutApp.class, new Intent().putExtra("Setting", setting)),
					R.id.aboutApp);
			// The starts array is zero-based, hence setting - 1.
			assertTrue(about, about.startsWith(starts[setting - 1]));
		}
	}
}
