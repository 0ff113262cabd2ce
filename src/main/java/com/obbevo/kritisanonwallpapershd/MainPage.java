/*
 * Shows the thumbnail grid from ImageAdapter and opens FirstPage for a tapped cell, passing the
 * cell's position under the "id" extra, while a back button finishes the screen. onCreate also
 * loads a banner and starts loading an interstitial, which is shown as soon as it arrives.
 */
package com.obbevo.kritisanonwallpapershd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainPage extends Activity{
	Button back1;
	private InterstitialAd interstitialAd;
	AdRequest adRequestInter;
	/**
	 * The listener shows the interstitial the moment loading completes, so it appears over this
	 * screen without any user action. A failed load is ignored and is not retried.
	 */
	void loadInterstitialAd(){
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {


			}
			@Override
			public void onAdLoaded() {

				interstitialAd.show();
			}
		});
		adRequestInter=new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		back1 = (Button) findViewById(R.id.back1);
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new ImageAdapter(this));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent i = new Intent(getApplicationContext(),
						FirstPage.class);

				// The position, not the id argument, is passed on, because ImageAdapter reports 0
				// as every item id.
				i.putExtra("id", position);
				startActivity(i);
			}
		});
		back1.setOnClickListener(new View.OnClickListener()
		//close this page
		{
			public void onClick(View v)
			{
				finish(); 
			}
		});

		//Banner adview
		AdView mAdView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		//interstitial ad load
		loadInterstitialAd();
	}

}
