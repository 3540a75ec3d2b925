/*
 * Reads one text asset, picked by the "Setting" extra, and shows it in a single TextView in the
 * asset font at size 30.
 */
package com.example.swipebutton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class AboutApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_about_app);
				setTitle("رمضان الکریم");

				//get the font of text 
				Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/AdobeArabic-Regular.otf");
				
				TextView appText=(TextView) findViewById(R.id.aboutApp);
				//get the intent and the extra
				Intent intent=getIntent();
				// A missing "Setting" extra defaults to 0, which selects aboutsoftware.txt; a
				// value of 2, for example, opens sharhehadis.txt.
				int setting=intent.getIntExtra("Setting", 0);
				String app_text = null;
				switch (setting) {
				case 0:
					app_text="aboutsoftware";
					break;
				case 1:
					app_text="sharhedoa";
					break;
				case 2:
					app_text="sharhehadis";
					break;
				case 3:
					app_text="tadabor";
					break;
				}

				// An IOException while opening or reading is swallowed, so the view keeps its
				// layout text and gets neither the font nor the size.
				try {
					InputStream inputStream = getResources().getAssets().open(
							app_text + ".txt");

					int size = inputStream.available();
					byte[] buffer = new byte[size];
					inputStream.read(buffer);
					inputStream.close();

					String text = new String(buffer);

					appText.setText(text);
					appText.setTypeface(tf);
					appText.setTextSize(30);
				} catch (IOException e) {

				}
	}
	

}
