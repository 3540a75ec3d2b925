package com.example.swipebutton;

import static com.example.swipebutton.DisplayDoaTest.pickSettings;
import static com.example.swipebutton.DisplayDoaTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rulings, reflection and about screens. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

	private static <T extends Activity> T start(Class<T> screen, String extra, Object value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (value instanceof int[]) {
			intent.putExtra(extra, (int[]) value);
		} else if (value != null) {
			intent.putExtra(extra, (Integer) value);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void rulingsShowTheDaysTitleAndText() {
		Activity ahkam = start(DisplayAhkam.class, "DAY", 4);
		assertEquals("احکام روز ٥", text(ahkam, R.id.doaRozaneTitle));
		assertEquals("احکام روزه، روز ٥ ماه رمضان", text(ahkam, R.id.textDoa));
	}

	@Test
	public void reflectionShowsTheEntryOfEachGroup() {
		String[] groups = { "ایمان", "توحید", "نبوت", "ولایت" };
		for (int group = 0; group < groups.length; group++) {
			Activity tadabor = start(TadaborDisplay.class, "TADABOR_CONTENT", new int[] { group, 1 });
			assertEquals("تدبر در " + groups[group] + " ٢", text(tadabor, R.id.tadaborTitle));
			assertEquals("متن تدبر ٢ در گروه " + groups[group], text(tadabor, R.id.textTadabor));
		}
	}

	@Test
	public void reflectionMenuOpensAboutWithSetting3() {
		Intent next = pickSettings(start(TadaborDisplay.class, "TADABOR_CONTENT", new int[] { 0, 0 }));
		assertEquals(AboutApp.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("Setting", 0));
	}

	@Test
	public void aboutShowsTheTextOfEachSetting() {
		assertTrue(text(start(AboutApp.class, "Setting", null), R.id.aboutApp).startsWith("رمضان الکریم:"));
		String[] starts = { "درباره شرح دعاهای", "درباره شرح حدیث", "درباره تدبر" };
		for (int setting = 1; setting <= 3; setting++) {
			String about = text(start(AboutApp.class, "Setting", setting), R.id.aboutApp);
			assertTrue(about, about.startsWith(starts[setting - 1]));
		}
	}
}
