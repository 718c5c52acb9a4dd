/*
 * Shows raag scales for a key name passed in the launching Intent's "item" extra. onCreate looks
 * up seven TextViews from activity_notation and writes scale lines into some of them, depending on
 * which key string matches. A key that matches no branch leaves every view with its layout text.
 * The action bar's Up button and the menu's home item both finish the activity.
 */
package com.dallaLix.eletanpuratabla;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class Notation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notation);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		TextView notn1 = (TextView) findViewById(R.id.t1);
		TextView notn2 = (TextView) findViewById(R.id.t2);
		TextView notn3 = (TextView) findViewById(R.id.t3);
		TextView notn4 = (TextView) findViewById(R.id.t4);
		TextView notn5 = (TextView) findViewById(R.id.t5);
		TextView notn6 = (TextView) findViewById(R.id.t6);
		TextView notn7 = (TextView) findViewById(R.id.t7);
		

		Intent myIntent = getIntent();

		Bundle b = myIntent.getExtras();

		// The caller must supply a String extra "item". Without it, b or key is null and onCreate
		// throws.
		String key = b.getString("item");
		
		// Matching uses equals, so it is exact and case-sensitive; for example "C#Pa" fills t2, t3
		// and t7, while "D#Ma" fills t5 and t6 and leaves the rest untouched.
		if (key.equals("C#Pa")) {
			// The tab characters inside the strings pad the raag name so the scale notes line up
			// in a column.
			notn2.setText("Raag Bhup:\t\tSa Re Ga Pa Dha Sa");
			notn3.setText("Raag Sarang:\tSa Re ma Pa Ni/ni Sa");
			notn7.setText("Raag Kafi:\t\tSa Re ga ma Pa Dha ni Sa");
		} else if (key.equals("D#Pa")) {
			notn2.setText("Raag Yaman:\t\t\tNi Re Ga Ma Dha Ni Sa");
			notn3.setText("Raag Hansdwani:\t\tSa Re Ga Pa Ni Sa");
		} else if (key.equals("D#Ma")) {
			notn5.setText("Raag Malkauns\t\t\tSa ga ma dha ni Sa");
			notn6.setText("Raag Lalat\t\t\t\t\tNi re Ga ma Ma dha Ni Sa");
		} else if (key.equals("B")) {
			notn2.setText("Raag Bhimpalas\t\t\t\tni Sa ga ma Pa ni Sa");
			notn3.setText("Raag Bageshree\t\t\t\tni Sa ga ma Dha ni Sa");
		} else if (key.equals("B Ma")) {
			notn5.setText("Raag Bhairav\t\t\t\tSa re Ga ma Pa dha Ni Sa");
			notn6.setText("Raag Bageshree\t\t\t\tni Sa ga ma Dha ni Sa");
		} else if (key.equals("C#Ma")) {
			notn5.setText("Raag Abhogi\t\t\t\t\tSa Re ga Ma Dha Sa");
			notn6.setText("Raag Chandrakauns\t\tSa ga Ma dha Ni Sa");
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notation, menu);
		// Returning true is what makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button arrives as android.R.id.home; finishing the activity returns to the screen
		// that started it.
		case android.R.id.home:

			finish();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
