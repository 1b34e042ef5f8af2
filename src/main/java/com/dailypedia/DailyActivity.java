/*
 * Displays one daily entry from values held in the MyApplication singleton: the window title, an
 * image, a name and a text. All are read in onCreate with no fallback, so they must be set before
 * this screen starts.
 */
package com.dailypedia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverex.wisdom.R;

/**
 * The screen that Splash opens: shows the title, first master image, master name and about text
 * that Splash handed over to MyApplication.
 */
public class DailyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily);

		MyApplication myApplication = MyApplication.getInstance();
		setTitle(myApplication.getTop_title());
		// masterImgNames is a comma-separated list of int resource ids and only the first is
		// shown; a null list or a non-numeric entry throws here.
		String firstImage = myApplication.getMasterImgNames().split(",")[0];
		((ImageView) findViewById(R.id.masterImage)).setImageResource(Integer.parseInt(firstImage));
		((TextView) findViewById(R.id.masterName)).setText(myApplication.getMastername());
		((TextView) findViewById(R.id.aboutMaster)).setText(myApplication.getAbout_master());
	}
}
