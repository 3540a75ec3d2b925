/*
 * Reads today's date in the islamic-civil Hijri calendar with the fa_IR locale. The constructor
 * sets the calendar to the instant captured at construction, so every getter reports that same
 * day, even if midnight passes later.
 */
package com.example.swipebutton;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Date;

/**
 * Today's date in the lunar Hijri calendar, with the month's name.
 */
public class DateHigri {

	private static final ULocale HIJRI = new ULocale("fa_IR@calendar=islamic-civil");
	private final Date today = new Date();
	private final Calendar calendar = Calendar.getInstance(HIJRI);

	public DateHigri() {
		calendar.setTime(today);
	}

	public int getDateNumber() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public String getMonth() {
		// The formatter formats the stored instant, not the calendar, but both hold the same time,
		// so the month name matches the numbers.
		return new SimpleDateFormat("MMMM", HIJRI).format(today);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}
}
