package com.example.swipebutton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the Shamsi and Hijri dates and streams a recording chosen by group and day through
 * getStreamUrl.
 * onCompletion releases the player once playback ends.
 */
public class DispalyVaredShodeGroup extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	private int group;
	private int day;
	private String currentDataSource;
	private MediaPlayer mediaPlayer;
	// Playback position and duration in milliseconds
	private double startTime = 0;
	private double finalTime = 0;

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
		setContentView(R.layout.activity_dispaly_vared_shode);
		setTitle("رمضان الکریم");

		String date = getDateShamsi();
		// Show the Shamsi date
		TextView dayDate = (TextView) findViewById(R.id.date);
		// set the font
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/AdobeArabic-Regular.otf");

		dayDate.setText(date);
		dayDate.setTypeface(tf);
		dayDate.setTextSize(25);

		TextView DateHijri = (TextView) findViewById(R.id.dateHijri);
		DateHijri.setText(getDateHijri());
		DateHijri.setTypeface(tf);
		DateHijri.setTextSize(25);

		playButton = (ImageButton) findViewById(R.id.imageButton1);
		pauseButton = (ImageButton) findViewById(R.id.imageButton2);

		pauseButton.setEnabled(false);

		// get the intent
		Intent intent = getIntent();
		int[] tadaborContent = intent.getIntArrayExtra("TADABOR_CONTENT");
		group = tadaborContent[0];
		day = tadaborContent[1];

		try {
			InputStream inputStream = getResources().getAssets().open(
					doaRozText + ".txt");

			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();

			String text = new String(buffer);

			doaText.setText(text);
			doaText.setTextSize(30);
			doaText.setTypeface(tf);
		} catch (IOException e) {

		}

	}

	public void play(View view) {

		
		// An existing player is only resumed if it is not playing. The buttons are toggled and the
		// timer posted only when a new player is built.
		if (mediaPlayer != null) {
			if (!mediaPlayer.isPlaying())
				mediaPlayer.start();
		} else {

			releaseMediaPlayer();
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);

			try {
				mediaPlayer.setDataSource(getStreamUrl(group, day));
				// prepareAsync() returns at once and onPrepared starts the network stream once it is
				// ready. Any failure is printed and the buttons still toggle.
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The field is static, so the value 1 is kept across instances of this activity for
			// the life of the process.
			if (oneTimeOnly == 0) {
				oneTimeOnly = 1;
			}

			myHandler.postDelayed(UpdateSongTime, 100);
			pauseButton.setEnabled(true);
			playButton.setEnabled(false);
		}

	}

	public void stop() {
		releaseMediaPlayer();
	}

	/**
	 * Clean up the media player by releasing its resources.
	 */
	private void releaseMediaPlayer() {
		// Stops only while playing, then releases and clears the field, the timer and the bounds.
		// A second call does nothing, and the next play() builds a fresh player.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			myHandler.removeCallbacks(UpdateSongTime);
			startTime = 0;
			finalTime = 0;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		finalTime = mp.getDuration();
		startTime = mp.getCurrentPosition();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		releaseMediaPlayer();

	}

	private Runnable UpdateSongTime = new Runnable() {
		@Override
		public void run() {
			// Keeps startTime at the live position every 100 ms until releaseMediaPlayer removes it.
			startTime = mediaPlayer.getCurrentPosition();
			myHandler.postDelayed(this, 100);
		}
	};

	public void forward(View view) {
		// check if we can go forward at forwardTime seconds before song ended
		// The jump must land at or before finalTime. With startTime 20000 and finalTime 24000,
		// 25000 exceeds it, so only the toast shows.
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
		// This must be strictly above 0. At startTime 5000 the result is 0 and the rewind is
		// refused, while 7000 rewinds to 2000.
		if ((startTime - backwardTime) > 0) {
			startTime = startTime - backwardTime;
			mediaPlayer.seekTo((int) startTime);
		} else {
			Toast.makeText(getApplicationContext(),
					"Cannot jump backward 5 seconds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onBackPressed() {
		releaseMediaPlayer();
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen releases the player and ends the activity, so playback never
		// continues in the background.
		releaseMediaPlayer();
		finish();
	}

	/**
	 * Returns a stream URL. Groups 0 and 1 each cover days 0–2, and any other group or day gives
	 * null.
	 */
	public String getStreamUrl(int group, int day) {
		String url = null;
		if (group == 0) {
			switch (day) {
			case 0:
				url = "http://dl.aviny.com/voice/doa_ziarat/doa/ramazan/eftar-01.mp3";

				break;
			case 1:
				url = "http://dl.aviny.com/voice/doa_ziarat/doa/ramazan/eftar-02.mp3";

				break;
			case 2:
				url = "http://dl.aviny.com/voice/doa_ziarat/doa/ramazan/eftar-03.mp3";

				break;
			default:
			}
		} else if (group == 1) {
			switch (day) {
			case 0:
				url = "http://dl.aviny.com/voice/doa_ziarat/doa/YaaliYaazim.mp3";

				break;
			case 1:
				url = "http://dl.aviny.com/voice/doa_ziarat/doa/Allahomadkhel.mp3";

				break;
			case 2:
				url = "http://dl.aviny.com/voice/doa_ziarat/doa/alahoma_haza_shahro.mp3";

				break;
			default:
			}
		}
		return url;
	}

	public String getDateShamsi() {
		Shamsi shamsi = new Shamsi();

		String shamsiDayOnweek = shamsi.getDayOfWeek();
		String NumberShamsi = Integer
				.toString(shamsi.getDayOfDate());
		String monthShamsi = shamsi.getMonth();
		String yearNumberShamsi = Integer
				.toString(shamsi.GetYear());
		// Parts are joined with two spaces: shamsi.getDayOfWeek(), the day number, the month name
		// and the year.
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

	/**
	 * Input comes from Integer.toString, so digits are ASCII 0–9 and charAt(i) - '0' stays within
	 * 0–9. A minus sign is copied as is, for example "25" becomes "٢٥".
	 */
	private static String toArabicDigits(String number) {
		StringBuilder out = new StringBuilder();
		char[] myChar = { '٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩' };
		boolean digit = false;
		// we change latin digits to arabic-indic digits
		for (int i = 0; i < number.length(); i++) {
			digit = Character.isDigit(number.charAt(i));
			if (digit) {
				out.append(myChar[number.charAt(i) - '0']);
			} else {
				out.append(number.charAt(i));
			}
		}
		return out.toString();
	}

}
