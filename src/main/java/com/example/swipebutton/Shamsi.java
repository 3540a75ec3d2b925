/*
 * Reads today's date in the Persian Solar Hijri calendar. The constructor sets the calendar to the
 * instant captured when the object is built, so weekday, day, month and year always describe one
 * moment. The names are formatted separately from that same instant.
 */
package com.example.swipebutton;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Date;

/**
 * Today's date in the Solar Hijri calendar, with Persian names.
 */
public class Shamsi {

	private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");
	private final Date today = new Date();
	private final Calendar calendar = Calendar.getInstance(PERSIAN);

	public Shamsi() {
		calendar.setTime(today);
	}

	/** The name of today's weekday, e.g. چهارشنبه. */
	public String getDayOfWeek() {
		return new SimpleDateFormat("EEEE", PERSIAN).format(today);
	}

	public int getDayOfDate() {
		// Days of the month count from 1.
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public String getMonth() {
		// This is the same instant the calendar holds, so the month name agrees with getDayOfDate
		// and GetYear.
		return new SimpleDateFormat("MMMM", PERSIAN).format(today);
	}

	public int GetYear() {
		return calendar.get(Calendar.YEAR);
	}
}
