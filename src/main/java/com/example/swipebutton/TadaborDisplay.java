/*
 * Activity that shows one reading. It fills the header with today's Shamsi and Hijri dates, takes
 * a group and child index from the launching intent, picks a title and an asset file name from the
 * matching pair of string arrays, and loads that text file into the body. The dates, title and
 * body all share one font loaded from assets. The settings menu item opens AboutApp.
 */
package com.example.swipebutton;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class TadaborDisplay extends ActionBarActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tadabor_display);
		this.setTitle("رمضان الکریم");
		// Runs before the options menu is built, so the action bar decides whether to show its
		// overflow button with the hidden flag already cleared.
		getOverflowMenu();//for overflow menu show
		
		String dateShamsiText = getDateShamsi();
		TextView dayDate = (TextView) findViewById(R.id.date);
		dayDate.setText(dateShamsiText);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/AdobeArabic-Regular.otf");
		dayDate.setTypeface(tf);
		dayDate.setTextSize(25);
		
		TextView DateHijri = (TextView) findViewById(R.id.dateHijri);
		DateHijri.setText(getDateHijri());
		DateHijri.setTypeface(tf);
		DateHijri.setTextSize(25);
		
		
		TextView tadaborTitle = (TextView) findViewById(R.id.tadaborTitle);
		TextView tadaborText = (TextView) findViewById(R.id.textTadabor);
		Intent starterIntent = getIntent();
		// The extra must be an int array of at least two entries, [group, child]. Group 0 to 3
		// selects a pair of arrays, and child indexes both arrays of that pair, so each title
		// array must line up entry by entry with its text array. Any other group leaves both
		// strings null.
		int[] TadaborContent = starterIntent.getIntArrayExtra("TADABOR_CONTENT");
		int groupNumber = TadaborContent[0];
		int childNumber = TadaborContent[1];
		
		String entryTitle = null;
		String textTadabor = null;
		
		switch (groupNumber)
		{
			case 0:
			{
				String[] EimanFehrest = getResources().getStringArray(
						R.array.EimanFehrest);
				entryTitle = EimanFehrest[childNumber];
				
				String[] EimanText = getResources().getStringArray(
						R.array.EimanText);
				textTadabor = EimanText[childNumber];
			}
			break;
		
			case 1:
			{
				String[] TohidFehrest = getResources().getStringArray(
						R.array.TohidFehrest);
				entryTitle = TohidFehrest[childNumber];
				
				String[] TohidText = getResources().getStringArray(
						R.array.TohidText);
				textTadabor = TohidText[childNumber];
			}
			break;
			
			case 2:
			{
				String[] NabovatFehrest = getResources().getStringArray(
						R.array.NabovatFehrest);
				entryTitle = NabovatFehrest[childNumber];
				
				String[] NabovatText = getResources().getStringArray(
						R.array.NabovatText);
				textTadabor = NabovatText[childNumber];
			}
			break;
			
			case 3:
			{
				String[] VelayatFehrest = getResources().getStringArray(
						R.array.VelayatFehrest);
				entryTitle = VelayatFehrest[childNumber];
				
				String[] VelayatText = getResources().getStringArray(
						R.array.VelayatText);
				textTadabor = VelayatText[childNumber];
			}
		}
		
		tadaborTitle.setText(entryTitle);
		tadaborTitle.setTypeface(tf);
		
		
		// If the asset cannot be opened or read, the exception is swallowed and the body keeps
		// whatever text the layout gave it.
		try {
			// The chosen text array entry is an asset name without an extension. For example, an
			// entry "a1" reads the asset "a1.txt".
			InputStream textInput = getResources().getAssets().open(textTadabor+".txt");//to read text from file
			// available() is taken as the whole file size, and the file is read in one call into a
			// buffer of exactly that size.
			int size = textInput.available();
			byte[] buffer = new byte[size];
			textInput.read(buffer);
			textInput.close();
			// The bytes are decoded with the platform default charset.
			String text = new String(buffer);//for convert Byte array to string object
			tadaborText.setText(text);
			tadaborText.setTypeface(tf);
			
		} catch (IOException e) {}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tadabor_display, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			Intent intent = new Intent(this, AboutApp.class);
			// The "Setting" extra of 3 tells AboutApp which caller opened it. The item still falls
			// through to the superclass handler afterwards.
			intent.putExtra("Setting", 3);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void getOverflowMenu() {

	     try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        // Uses reflection to set ViewConfiguration's private permanent-menu-key flag to false.
	        // Any failure is only printed, and the menu keeps its default behaviour.
	        Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	        if(menuKeyField != null) {
	            menuKeyField.setAccessible(true);
	            menuKeyField.setBoolean(config, false);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	public String getDateShamsi()
	{
		Shamsi obj = new Shamsi();
		String shamsiDayOnweek = obj.getDayOfWeek();
		String NumberShamsi = Integer.toString(obj.getDayOfDate());
		String monthShamsi = obj.getMonth();
		String yearNumberShamsi = Integer.toString(obj.GetYear());
		
		// Fields are joined with two spaces. The day and year numbers become Arabic-Indic digits,
		// so a day of 12 shows as "١٢".
		return shamsiDayOnweek + "  "+ toArabicDigits(NumberShamsi) + "  "+ monthShamsi+ "  " +toArabicDigits(yearNumberShamsi);
	}
	
	public String getDateHijri()
	{
		DateHigri obj = new DateHigri();
		String monthHijri = obj.getMonth();
		String numberHijri = Integer.toString(obj.getDateNumber());
		String yearHijri = Integer.toString(obj.getYear());
		
		// Order is day, month, year, separated by single spaces, with both numbers converted to
		// Arabic-Indic digits.
		return toArabicDigits(numberHijri) +" "+ monthHijri+" "+toArabicDigits(yearHijri);
	}
	
	private static String toArabicDigits(String input) {
	    char[] arabics = new char[]{'٠','١','٢','٣','٤','٥','٦','٧','٨','٩'};
	    StringBuilder output = new StringBuilder();
	    for(int i=0; i< input.length(); i++) {
	        if(Character.isDigit(input.charAt(i))) {
	            // The digit's offset from '0' indexes the table, so '7' maps to '٧'. Non-digit
	            // characters are copied unchanged.
	            output.append(arabics[input.charAt(i) - '0']);
	        } else {
	            output.append(input.charAt(i));
	        }
	    }
	    return output.toString();
	}
}
