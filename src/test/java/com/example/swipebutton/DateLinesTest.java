/*
 * Opens the rulings screen and checks its two date lines against java.time's today. The Solar line
 * must start with the Persian weekday, name a Solar month and carry the Solar year. The lunar line
 * must name a Hijri month and a nearby Hijri year. Both years are written in Arabic-Indic digits.
 */
package com.example.swipebutton;

import static com.example.swipebutton.DisplayDoaTest.text;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DateLinesTest {

	/**
	 * The array is ordered Monday first to match DayOfWeek.getValue(), which runs from 1 for
	 * Monday to 7 for Sunday, so the index is that value minus 1.
	 */
	private static final String[] WEEKDAYS = { "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه",
			"شنبه", "یکشنبه" };
	private static final String[] SHAMSI_MONTHS = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
			"شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
	private static final String[] HIJRI_MONTHS = { "محرم", "صفر", "ربیع‌الاول", "ربیع‌الثانی",
			"جمادی‌الاول", "جمادی‌الثانی", "رجب", "شعبان", "رمضان", "شوال", "ذیقعده", "ذیحجه" };

	private static String arabicDigits(long number) {
		StringBuilder out = new StringBuilder();
		for (char c : Long.toString(number).toCharArray()) {
			// Each ASCII digit is shifted to the Arabic-Indic digit of the same value, so 1445
			// becomes ١٤٤٥. It is meant only for non-negative numbers.
			out.append((char) ('٠' + c - '0'));
		}
		return out.toString();
	}

	private static boolean hasOne(String line, String... words) {
		return Arrays.stream(words).anyMatch(line::contains);
	}

	private static long hijriYear(LocalDate date) {
		return HijrahDate.from(date).getLong(ChronoField.YEAR);
	}

	@Test
	public void dateLinesShowTodayInBothCalendars() {
		Activity ahkam = Robolectric.buildActivity(DisplayAhkam.class).setup().get();
		String shamsi = text(ahkam, R.id.date);
		String hijri = text(ahkam, R.id.dateHijri);
		LocalDate today = LocalDate.now();

		assertTrue(shamsi, shamsi.startsWith(WEEKDAYS[today.getDayOfWeek().getValue() - 1]));
		assertTrue(shamsi, hasOne(shamsi, SHAMSI_MONTHS));
		// The Solar year is the Gregorian year minus 621 from Nowruz to December and minus 622
		// before Nowruz, so both are accepted. For example, 2024 gives ١٤٠٣ or ١٤٠٢.
		assertTrue(shamsi, hasOne(shamsi, arabicDigits(today.getYear() - 621),
				arabicDigits(today.getYear() - 622)));
		// The variants of the lunar calendar differ by a day or two.
		assertTrue(hijri, hasOne(hijri, HIJRI_MONTHS));
		// This accepts the Umm al-Qura year of three days earlier or later, so a new year that
		// falls within the calendars' disagreement still passes.
		assertTrue(hijri, hasOne(hijri, arabicDigits(hijriYear(today.minusDays(3))),
				arabicDigits(hijriYear(today.plusDays(3)))));
	}
}
