/*
 * Acts as the home screen: it cycles five background images in a ViewFlipper, wires four buttons
 * to the gallery, favourites, store-rating and about screens, and loads a banner ad. Each time
 * onCreate runs, it also compares the fav table's row count with the size of imagesList and
 * rebuilds the table when they differ. Within this class imagesList is read only for its size.
 */
package com.obbevo.kritisanonwallpapershd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StartPage extends Activity {
	Button maingallery, favgallery, rateapp, moreapp;
	DBHelper helper;
	SQLiteDatabase mydb;
	SharedPreferences prefs = null;
	private ViewFlipper mViewFlipper;
	/**
	 * Each id becomes one flipper page, in this order.
	 */
	int[] resources = { R.drawable.imagebg, R.drawable.imagebg1,
			R.drawable.imagebg2, R.drawable.imagebg3, R.drawable.imagebg4 };

	/**
	 * After onCreate this holds 50 ids. Its size is the row count expected in the fav table, and
	 * the refill gives row n the count_id n, for n from 0 to 49.
	 */
	ArrayList<Integer> imagesList = new ArrayList<Integer>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startpage);

		maingallery = (Button) findViewById(R.id.maingallery);
		favgallery = (Button) findViewById(R.id.favgallery);
		rateapp = (Button) findViewById(R.id.rateapp);
		moreapp = (Button) findViewById(R.id.moreapp);

		mViewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);
		int i = 0;
		for (i = 0; i < resources.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(resources[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mViewFlipper.addView(imageView);

		}
		// With auto start on, the flipper begins advancing once attached to the window, showing
		// each image for 2000 ms and cross-fading with the platform fade animations.
		mViewFlipper.setAutoStart(true);
		mViewFlipper.setFlipInterval(2000);
		mViewFlipper.setInAnimation(this, android.R.anim.fade_in);
		mViewFlipper.setOutAnimation(this, android.R.anim.fade_out);

		imagesList.add(R.drawable.kritisanon0);
		imagesList.add(R.drawable.kritisanon1);
		imagesList.add(R.drawable.kritisanon2);
		imagesList.add(R.drawable.kritisanon3);
		imagesList.add(R.drawable.kritisanon4);
		imagesList.add(R.drawable.kritisanon5);
		imagesList.add(R.drawable.kritisanon6);
		imagesList.add(R.drawable.kritisanon7);
		imagesList.add(R.drawable.kritisanon8);
		imagesList.add(R.drawable.kritisanon9);
		imagesList.add(R.drawable.kritisanon10);
		imagesList.add(R.drawable.kritisanon11);
		imagesList.add(R.drawable.kritisanon12);
		imagesList.add(R.drawable.kritisanon13);
		imagesList.add(R.drawable.kritisanon14);
		imagesList.add(R.drawable.kritisanon15);
		imagesList.add(R.drawable.kritisanon16);
		imagesList.add(R.drawable.kritisanon17);
		imagesList.add(R.drawable.kritisanon18);
		imagesList.add(R.drawable.kritisanon19);
		imagesList.add(R.drawable.kritisanon20);
		imagesList.add(R.drawable.kritisanon21);
		imagesList.add(R.drawable.kritisanon22);
		imagesList.add(R.drawable.kritisanon23);
		imagesList.add(R.drawable.kritisanon24);
		imagesList.add(R.drawable.kritisanon25);
		imagesList.add(R.drawable.kritisanon26);
		imagesList.add(R.drawable.kritisanon27);
		imagesList.add(R.drawable.kritisanon28);
		imagesList.add(R.drawable.kritisanon29);
		imagesList.add(R.drawable.kritisanon30);
		imagesList.add(R.drawable.kritisanon31);
		imagesList.add(R.drawable.kritisanon32);
		imagesList.add(R.drawable.kritisanon33);
		imagesList.add(R.drawable.kritisanon34);
		imagesList.add(R.drawable.kritisanon35);
		imagesList.add(R.drawable.kritisanon36);
		imagesList.add(R.drawable.kritisanon37);
		imagesList.add(R.drawable.kritisanon38);
		imagesList.add(R.drawable.kritisanon39);
		imagesList.add(R.drawable.kritisanon40);
		imagesList.add(R.drawable.kritisanon41);
		imagesList.add(R.drawable.kritisanon42);
		imagesList.add(R.drawable.kritisanon43);
		imagesList.add(R.drawable.kritisanon44);
		imagesList.add(R.drawable.kritisanon45);
		imagesList.add(R.drawable.kritisanon46);
		imagesList.add(R.drawable.kritisanon47);
		imagesList.add(R.drawable.kritisanon48);
		imagesList.add(R.drawable.kritisanon49);

		maingallery.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent in = new Intent(StartPage.this, MainPage.class);
				startActivity(in);

			}
		});

		favgallery.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent in = new Intent(StartPage.this, FavPage.class);
				startActivity(in);

			}
		});

		rateapp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {

				launchMarket();
			}
		});

		moreapp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				// This button opens ApplicationAbout, not a store page.
				Intent in = new Intent(StartPage.this,
						ApplicationAbout.class);
				startActivity(in);

			}
		});

		helper = new DBHelper(StartPage.this, "kritisanonwallpaper_app",
				null, 1);
		// A writable handle is needed because the refill below deletes and inserts rows.
		mydb = helper.getWritableDatabase();

		// (Re)fill the favourites table when its row count doesn't match the image list
		Cursor c1 = mydb.rawQuery("Select * from fav", null);

		int countrec = c1.getCount();
		// On a first run the table is empty, 0 differs from 50, and 50 rows are inserted. Once the
		// table holds 50 rows, later launches leave it untouched and keep the saved isfav values.
		if (countrec == imagesList.size()) {
			Log.e("No need to load", "No need to load");
		} else {
			Log.e("FirstDataLoadDatabase", "FirstDataLoadDatabase");
			// The refill clears every row first, so whenever the counts differ, for example 49
			// rows against 50 images, every earlier isfav flag is reset to 0.
			mydb.delete("fav", null, null);
			for (i = 0; i < imagesList.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("count_id", i);
				cv.put("isfav", 0);
				mydb.insert("fav", null, cv);

			}
		}
		// The cursor is closed before the database. After this point the activity holds no open
		// database, so any later access must reopen it through helper.
		c1.close();
		mydb.close();

		//Banner Add
		AdView mAdView = (AdView) findViewById(R.id.adView3);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


	}


	//RATE APP
	private void launchMarket() {
		// Opens the store listing for this package through the market scheme. If no app handles
		// that scheme, startActivity throws ActivityNotFoundException and a toast is shown
		// instead.
		Uri uri = Uri.parse("market://details?id=com.obbevo.kritisanonwallpapershd");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	//	moreapp
	private void launchMarket1() {
		// Builds a market details link from uri1, and if no app handles the market scheme, retries
		// with the same id as a Play Store web link.
		getPackageName();
		String uri1 ="Example+Vendor+Catalog";
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + uri1));
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+uri1)));
		}
	}

}
