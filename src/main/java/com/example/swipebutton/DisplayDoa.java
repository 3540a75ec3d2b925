package com.example.swipebutton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class DisplayDoa extends Activity {
	private MediaPlayer mediaPlayer;
	// Playback position and duration in milliseconds
	private double startTime = 0;
	private double finalTime = 0;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	private Handler myHandler = new Handler();
	private int forwardTime = 5000; // 5000 milliseconds
	private int backwardTime = 5000; // 5000 milliseconds
	private ImageButton playButton, pauseButton;
	private TextView doaText;
	public static int oneTimeOnly = 0;

	private String doaRozText;
	int paused = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_doa);
		setTitle("رمضان الکریم");
		getOverflowMenu();

		// Get the message from the intent
		Intent intent = getIntent();
		// the day of ramazan
		int day = intent.getIntExtra("DAY", 0);

		// internent connection
		cd = new ConnectionDetector(getApplicationContext());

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

		playButton = (ImageButton) findViewById(R.id.imageButton1);
		pauseButton = (ImageButton) findViewById(R.id.imageButton2);

		// getRawID maps days 0–29 to doa01–doa30 and returns 0 for any other day.
		int id = getRawID(day);

		// MediaPlayer.create hands back a player that is already prepared, so play() starts it
		// without prepare(). It returns null if creation fails.
		mediaPlayer = MediaPlayer.create(this, id);

		pauseButton.setEnabled(false);

		// set the names of doa
		String doaNames[] = getResources().getStringArray(R.array.doahayeRozane);
		String doaName = doaNames[day];
		TextView doaTitle = (TextView) findViewById(R.id.doaRozaneTitle);
		doaTitle.setText(doaName);
		doaTitle.setTypeface(tf);
		// set the text of doa
		// get the names of text of doa file
		doaRozText = getResources().getStringArray(R.array.doaTextName)[day];
		doaText = (TextView) findViewById(R.id.textDoa);
		doaText.setTypeface(tf);
		try {
			InputStream inputStream = getResources().getAssets().open(
					doaRozText + ".txt");

			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();

			String text = new String(buffer);

			doaText.setText(text);
			doaText.setTextSize(32);
		} catch (IOException e) {

		}

		// buttons for doa and sharh doa
		final Button displayDoa = (Button) findViewById(R.id.displayDoa);
		displayDoa.setBackgroundResource(R.drawable.selecet_button);
		displayDoa.setTextSize(30);
		displayDoa.setTypeface(tf);
		final Button displaySharh = (Button) findViewById(R.id.displaySharh);
		displaySharh.setTypeface(tf);
		displaySharh.setTextSize(30);
		displayDoa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doaRozText = getResources().getStringArray(R.array.doaTextName)[day];
				try {
					InputStream inputStream = getResources().getAssets().open(
							doaRozText + ".txt");

					int size = inputStream.available();
					byte[] buffer = new byte[size];
					inputStream.read(buffer);
					inputStream.close();

					String text = new String(buffer);

					doaText.setText(text);
				} catch (IOException e) {

				}
				// The selected button gets selecet_button and the other gets rounded_shape,
				// marking which text is shown.
				displayDoa.setBackgroundResource(R.drawable.selecet_button);
				displaySharh.setBackgroundResource(R.drawable.rounded_shape);
			}
		});
		displaySharh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The explanation text uses the same day index into sharhDoa, and each click
				// re-reads the asset.
				doaRozText = getResources().getStringArray(R.array.sharhDoa)[day];
				try {
					InputStream inputStream = getResources().getAssets().open(
							doaRozText + ".txt");

					int size = inputStream.available();
					byte[] buffer = new byte[size];
					inputStream.read(buffer);
					inputStream.close();

					String text = new String(buffer);

					doaText.setText(text);
				} catch (IOException e) {

				}
				displaySharh.setBackgroundResource(R.drawable.selecet_button);
				displayDoa.setBackgroundResource(R.drawable.rounded_shape);
			}
		});
	}

	// forces the overflow menu (three dots) to show even on devices with a
	// hardware menu key
	private void getOverflowMenu() {

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			// getDeclaredField throws NoSuchFieldException rather than returning null when the
			// field is absent, so the catch handles builds without it.
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void play(View view) {
		mediaPlayer.start();
		// Duration and position are read after start() so forward and rewind have bounds.
		// UpdateSongTime then refreshes startTime every 100 ms.
		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();
		if (oneTimeOnly == 0) {
			// The field is static, so the value 1 persists across instances of this activity for
			// the life of the process.
			oneTimeOnly = 1;
		}
		myHandler.postDelayed(UpdateSongTime, 100);
		pauseButton.setEnabled(true);
		playButton.setEnabled(false);
	}

	public void pause(View view) {
		// A player that never started can't be paused: leaving before play would break it.
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
		myHandler.removeCallbacks(UpdateSongTime);
		pauseButton.setEnabled(false);
		playButton.setEnabled(true);
		// paused is set only in onPause and never cleared. After the first onPause, every pause
		// zeroes both bounds, and forward and rewind then refuse until play() reads them again.
		if (paused == 1) {
			startTime = 0;
			finalTime = 0;
		}
	}

	private Runnable UpdateSongTime = new Runnable() {
		@Override
		public void run() {
			// Polling keeps startTime at the live position, so forward and rewind step from where
			// playback is now, not from where play() began. pause() stops it and play() posts it.
			startTime = mediaPlayer.getCurrentPosition();

			myHandler.postDelayed(this, 100);
		}
	};

	public void forward(View view) {
		// check if we can go forward at forwardTime seconds before song ended
		// With the position at 60000 and the duration at 63000, the target of 65000 is past the
		// end, so only the toast shows.
		if ((startTime + forwardTime) <= finalTime) {
			startTime = startTime + forwardTime;
			mediaPlayer.seekTo((int) startTime); // This method can be
													// imprecise
													// depending on the
													// container of the media.
		} else {
			Toast.makeText(getApplicationContext(),
					"Cannot jump forward 5 seconds", Toast.LENGTH_SHORT).show();
		}
	}

	// we can rewind only if we are more than backwardTime past the start of
	// the song
	public void rewind(View view) {
		// The result must stay above 0. A position of 5000 is refused, while 12000 rewinds to
		// 7000.
		if ((startTime - backwardTime) > 0) {
			startTime = startTime - backwardTime;
			mediaPlayer.seekTo((int) startTime);
		} else {
			Toast.makeText(getApplicationContext(),
					"Cannot jump backward 5 seconds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Pause the audio when the activity is no longer on the user's screen
	 */

	@Override
	public void onPause() {
		super.onPause();
		paused = 1;
		// This reuses the button handler. The view is passed only because pause() takes one, and
		// pause() ignores it.
		pause(getWindow().getDecorView().findViewById(android.R.id.content));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.display_doa, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			Intent aboutSoftware = new Intent(this, AboutApp.class);
			// Setting 1 makes AboutApp show the sharhedoa text.
			aboutSoftware.putExtra("Setting", 1);
			startActivity(aboutSoftware);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * this method return the id of doa from raw to play it
	 */
	public int getRawID(int day) {
		int rawID = 0;
		switch (day) {
		case 0:
			rawID = R.raw.doa01;
			break;
		case 1:
			rawID = R.raw.doa02;
			break;
		case 2:
			rawID = R.raw.doa03;
			break;
		case 3:
			rawID = R.raw.doa04;
			break;
		case 4:
			rawID = R.raw.doa05;
			break;
		case 5:
			rawID = R.raw.doa06;
			break;
		case 6:
			rawID = R.raw.doa07;
			break;
		case 7:
			rawID = R.raw.doa08;
			break;
		case 8:
			rawID = R.raw.doa09;
			break;
		case 9:
			rawID = R.raw.doa10;
			break;
		case 10:
			rawID = R.raw.doa11;
			break;
		case 11:
			rawID = R.raw.doa12;
			break;
		case 12:
			rawID = R.raw.doa13;
			break;
		case 13:
			rawID = R.raw.doa14;
			break;
		case 14:
			rawID = R.raw.doa15;
			break;
		case 15:
			rawID = R.raw.doa16;
			break;
		case 16:
			rawID = R.raw.doa17;
			break;
		case 17:
			rawID = R.raw.doa18;
			break;
		case 18:
			rawID = R.raw.doa19;
			break;
		case 19:
			rawID = R.raw.doa20;
			break;
		case 20:
			rawID = R.raw.doa21;
			break;
		case 21:
			rawID = R.raw.doa22;
			break;
		case 22:
			rawID = R.raw.doa23;
			break;
		case 23:
			rawID = R.raw.doa24;
			break;
		case 24:
			rawID = R.raw.doa25;
			break;
		case 25:
			rawID = R.raw.doa26;
			break;
		case 26:
			rawID = R.raw.doa27;
			break;
		case 27:
			rawID = R.raw.doa28;
			break;
		case 28:
			rawID = R.raw.doa29;
			break;
		case 29:
			rawID = R.raw.doa30;
			break;
		}

		return rawID;
	}

	public String getDateShamsi() {
		Shamsi shamsi = new Shamsi();

		String shamsiDayOnweek = shamsi.getDayOfWeek();
		String NumberShamsi = Integer
				.toString(shamsi.getDayOfDate());
		String monthShamsi = shamsi.getMonth();
		String yearNumberShamsi = Integer
				.toString(shamsi.GetYear());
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
				// Input comes from Integer.toString, so only ASCII digits reach this index,
				// keeping it within 0–9. For example "9" becomes "٩".
				out.append(myChar[number.charAt(i) - '0']);
			} else {
				out.append(number.charAt(i));
			}
		}
		return out.toString();
	}

}
