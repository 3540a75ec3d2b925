/*
 * Reads the screen name and extras from system properties, resolves the activity, and installs
 * fixed media info before building it. setup() runs onCreate, where a screen may already load a
 * recording. It then walks the laid-out decor view depth first to print visible text and draws the
 * same view into a bitmap saved as PNG.
 */
package com.example.swipebutton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start command (see README): Robolectric stands in for the device. With no property it opens
 * the manifest's launcher activity as Android's launcher does; -Dscreen=NAME opens another, with
 * the int extras -DDAY=, -DSetting= and -DTADABOR_CONTENT=group,entry. It prints the title and the
 * text of each TextView and Button on the screen and writes the screen to target/NAME.png.
 * Left out of the normal test run: mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String screen = System.getProperty("screen");
		// This MAIN/LAUNCHER intent, limited to this package, also serves as the query for
		// resolveActivity when no screen is named.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		intent.setClassName(app, screen == null
				? app.getPackageManager().resolveActivity(intent, 0).activityInfo.name
				: app.getPackageName() + "." + screen);
		for (String extra : new String[] { "DAY", "Setting" }) {
			if (System.getProperty(extra) != null) {
				// Integer.getInteger returns null for a non-numeric value, so the unboxing then
				// throws NullPointerException.
				intent.putExtra(extra, Integer.getInteger(extra).intValue());
			}
		}
		String content = System.getProperty("TADABOR_CONTENT");
		if (content != null) {
			intent.putExtra("TADABOR_CONTENT",
					Arrays.stream(content.split(",")).mapToInt(Integer::parseInt).toArray());
		}
		// The device's decoder and the stream server: every recording decodes to one minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
				intent.getComponent().getClassName());
		// setup() drives the activity through create, start, resume and visible, so the decor view
		// has a real laid-out size before drawing.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
		View root = activity.getWindow().getDecorView();
		print(root);

		// The bitmap matches the decor view's laid-out size. NATIVE graphics mode makes draw()
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String png = "target/" + type.getSimpleName() + ".png";
		// FileOutputStream does not create directories, so target/ must already exist.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen written to " + png);
	}

	private static void print(View view) {
		// Buttons are matched here too, since Button extends TextView. Hidden text views are
		// skipped, but a hidden ViewGroup is still walked and its visible children printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
