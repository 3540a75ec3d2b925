/*
 * Shows today's Shamsi and Hijri dates, plus a title and an asset text picked by the "DAY" extra,
 * all in one asset font. onCreate builds the date lines through getDateShamsi and getDateHijri,
 * which pass their numbers through toArabicDigits. It then uses the same day index in two string
 * arrays: one gives the title and one gives the asset file name.
 */
package com.example.swipebutton;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class DisplayAhkam extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_ahkam);
		Intent intent = getIntent();
		// A missing "DAY" extra defaults to 0. The value indexes both R.array.ahakmRozeFehrest and
		// R.array.ahkamText, so each array needs at least day + 1 entries, in the same order.
		int day = intent.getIntExtra("DAY", 0);
				setTitle("رمضان الکریم");

				String date = getDateShamsi();
				// Show the Shamsi date
				TextView dayDate = (TextView) findViewById(R.id.date);
				dayDate.setText(date);

				// set the font
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/AdobeArabic-Regular.otf");
				dayDate.setTypeface(tf);
				dayDate.setTextSize(25);

				TextView DateHijri = (TextView) findViewById(R.id.dateHijri);
				DateHijri.setText(getDateHijri());
				DateHijri.setTypeface(tf);
				DateHijri.setTextSize(25);
				
				//get the names of ahkam
				String ahkamNames[] = getResources().getStringArray(R.array.ahakmRozeFehrest);
				String ahkamName=ahkamNames[day];
				TextView doaTitle=(TextView)findViewById(R.id.doaRozaneTitle);
				doaTitle.setText(ahkamName);
				doaTitle.setTypeface(tf);
				
				TextView doaText=(TextView)findViewById(R.id.textDoa);
				String ahkamRozText=getResources().getStringArray(R.array.ahkamText)[day];
				// An IOException while opening or reading is swallowed, so textDoa keeps its
				// layout text and does not get the font.
				try {
				InputStream inputStream = getResources().getAssets().open(
							ahkamRozText  + ".txt");

					int size = inputStream.available();
					byte[] buffer = new byte[size];
					inputStream.read(buffer);
					inputStream.close();

					String text = new String(buffer);

					doaText.setText(text);
					doaText.setTypeface(tf);
				} catch (IOException e) {

				}
	}
	public String getDateShamsi()
	{
		Shamsi shamsi=new Shamsi();
		
		String shamsiDayOnweek = shamsi.getDayOfWeek();
		String NumberShamsi = Integer
				.toString(shamsi.getDayOfDate());
		String monthShamsi = shamsi.getMonth();
		String yearNumberShamsi = Integer
				.toString(shamsi.GetYear());
		// Joins the day of week, day number, month name and year with two spaces each; only the
		// two numbers become Arabic-Indic digits.
		String date = shamsiDayOnweek + "  "
				+ toArabicDigits(NumberShamsi) + "  " + monthShamsi + "  "
				+ toArabicDigits(yearNumberShamsi);
		return date;
	}
	public String getDateHijri() {
		DateHigri DateH = new DateHigri();

		String monthHijri = DateH.getMonth();

		String numberHijri = Integer.toString(DateH.getDateNumber());
		String yearHijri = Integer
				.toString(DateH.getYear());

		// Unlike the Shamsi line, the parts are joined with single spaces, in day, month, year
		// order.
		String date = toArabicDigits(numberHijri)
				+ " " + monthHijri
				+ " " + toArabicDigits(yearHijri);
		return date;

	}
	private static String toArabicDigits(String number) {
		StringBuilder out = new StringBuilder();
		char[] myChar = { '٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩' };
		boolean digit = false;
		// we change latin digits to arabic-indic digits
		for (int i = 0; i < number.length(); i++) {
			digit = Character.isDigit(number.charAt(i));
			if (digit) {
				// Subtracting '0' turns an ASCII digit into its index, so "14" becomes ١ followed
				// by ٤.
				out.append(myChar[number.charAt(i) - '0']);
			} else {
				out.append(number.charAt(i));
			}
		}
		return out.toString();
	}

}
