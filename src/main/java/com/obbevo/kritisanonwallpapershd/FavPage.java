/*
 * Shows the pictures marked as favourites in a grid, with a banner ad and an interstitial ad that
 * is displayed as soon as it loads. Each onResume reads the count_id of every fav row with
 * isfav=1, maps it to a drawable named kritisanonicons plus that number, and fills two parallel
 * lists: resource ids for drawing and count_id values for clicks. The inner adapter reads those
 * lists directly, so the grid is given a new adapter after each reload. Tapping a cell opens
 * FirstPageFav with that cell's count_id.
 */
package com.obbevo.kritisanonwallpapershd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavPage extends Activity 
{
	Bitmap originalBitmap;
	BitmapDrawable bitmapDrawable; 
	/**
	 * Drawable resource ids, kept in the same order as listID, so index i of both lists describes
	 * the same grid cell.
	 */
	ArrayList<Integer>	mThumbIds = new ArrayList<Integer>(); 
	ArrayList<Integer>listID = new ArrayList<Integer>();  
	 
	GridView gridView;
	Button back1;
	DBHelper helper;
	SQLiteDatabase mydb;
	TextView favtextview;
	AdRequest adRequestInter;
	private InterstitialAd interstitialAd;
	/**
	 * Builds a fresh interstitial and requests an ad; the listener shows it right after it loads,
	 * so it appears over this screen without any user action.
	 */
	void loadInterstitialAd() 
	{

		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{

			
			}

			@Override
			public void onAdLoaded() 
			{
				
				interstitialAd.show();

			}
		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);
		back1=(Button)findViewById(R.id.back1);
		gridView= (GridView) findViewById(R.id.grid_view);
		favtextview= (TextView) findViewById(R.id.favtextview); 
	    // Set here while the lists are still empty; onResume, which runs after onCreate, fills
	    // them and sets a new adapter.
	    gridView.setAdapter(new ImageAdapterFav(this));
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
	    	@Override
	    	public void onItemClick(android.widget.AdapterView<?> parent,
	    			View v, int position, long id)
	    	{
	    		
	    		
	    		Intent i = new Intent(getApplicationContext(), FirstPageFav.class);
	    		Log.e("listID.get(position)","" + listID.get(position));
                // Passes the picture number from fav, not the drawable id, so tapping
                // kritisanonicons7 sends 7.
                i.putExtra("id", listID.get(position));
                startActivity(i);
	    	}});
	    
	    	back1.setOnClickListener(new android.view.View.OnClickListener()
	        {
	             @Override
	             public void onClick(View v)
	             {
	            	 FavPage.this.finish();
	             }}); 
	    	AdView mAdView = (AdView) findViewById(R.id.adView2);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
	    	loadInterstitialAd();
	}
	@Override
	protected void onPause()
	{
		super.onPause();  
		Log.e("onPause","onPause");
	
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		Log.e("OnResume","OnResume");
		// Both lists are cleared before reloading, so coming back from another screen does not
		// duplicate cells.
		if(mThumbIds != null)
		{
			mThumbIds.clear();
		}	
		
		if(listID != null)
		{
			listID.clear();
		}
	  
	  helper = new DBHelper(FavPage.this, "kritisanonwallpaper_app", null, 1);
 	  mydb = helper.getWritableDatabase();
 	 // Only rows flagged 1 are shown; rows with isfav 0 stay in the table but are left out.
 	 Cursor c1 = mydb.rawQuery("Select count_id from fav where isfav=? ", new String[]{"1"});
 	 if(c1 != null)
 	 {
 		 if(c1.getCount() > 0)
 		 {
 			if (c1.moveToFirst()){
 			      do 
 			      {
 			    	  String str1 = "R.drawable.kritisanonicons" + c1.getInt(0);
 			    	  Log.e("str1","" + str1);
 			    	 // For count_id 12 this looks up the drawable kritisanonicons12; getIdentifier
 			    	 // yields 0 when no drawable has that name.
 			    	 int id = getResources().getIdentifier("kritisanonicons" + c1.getInt(0), "drawable", getPackageName());
 			    	 Log.e("id","" + id);
 	 		 		mThumbIds.add(id);
 	 		 		listID.add(c1.getInt(0));
 			      }while(c1.moveToNext());
 			   }	
 			Log.e("Record","Record");
 			// The empty-state text is shown only when the query returns no favourite rows.
 			favtextview.setVisibility(View.GONE);
 		 }
 		 else
 		 {
 			favtextview.setVisibility(View.VISIBLE);
 			Log.e("NO Record","NoRecord");
 		 }
 	 }
 	 else
 	 {
 		Log.e("&^&*^(*&(","&^*%%*^*&");
 	 }
 c1.close();
 mydb.close();
 // A new adapter makes the grid redraw from the reloaded lists.
 gridView.setAdapter(new ImageAdapterFav(this));
	}
	/**
	 * Reads the outer activity's mThumbIds, so it reflects whatever onResume loaded last.
	 */
	public class ImageAdapterFav extends BaseAdapter
    {
        private Context mContext;
        
        public ImageAdapterFav(Context c)
        {
            mContext = c;
            
        }

        public int getCount() 
        {
            return mThumbIds.size();
        }

        public Object getItem(int position) 
        {
            return mThumbIds.get(position);
        }

        public long getItemId(int position)
        {
            return 0;
        }

        /**
         * Decodes the full drawable on every call, then scales it to a fixed size: 585x585 in a
         * 685-pixel-high cell on large screens, 425x515 in a 645-pixel-high cell otherwise. A new
         * ImageView is made each time and convertView is not reused.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView = new ImageView(mContext);
            
            originalBitmap = null;
            if(originalBitmap!=null)
            {
            	originalBitmap.recycle();
            	originalBitmap = null;
            	
            }
    		System.gc();
    		originalBitmap = BitmapFactory.decodeResource(mContext.getResources(),mThumbIds.get(position));
    		
              if(isTablet(mContext))
              { 
            	  Log.e("TABLET","TAB"); 
            	 Bitmap resized = Bitmap.createScaledBitmap(originalBitmap, 585, 585, true);
           		 bitmapDrawable = new BitmapDrawable(resized);
           		 imageView.setBackgroundDrawable(bitmapDrawable);
           		 imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.FILL_PARENT,685));
      			originalBitmap = null;
              }
           	  else
           	  {
           		Log.e("PHONE","Phone");
           		
                 Bitmap resized = Bitmap.createScaledBitmap(originalBitmap, 425, 515, true);
           		 bitmapDrawable = new BitmapDrawable(resized);
       	         imageView.setBackgroundDrawable(bitmapDrawable);
       	       imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.FILL_PARENT,645));
  			originalBitmap = null;
           	   }
            return imageView;
        }

       
    }
	public static boolean isTablet(Context context) 
	{
	    // Masks the size bits of screenLayout; large and xlarge screens count as tablets, normal
	    // and small screens do not.
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}


	

	

	

}
