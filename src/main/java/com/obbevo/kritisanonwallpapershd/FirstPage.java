/*
 * Shows one image at a time, full screen, from a fixed list of fifty drawables, starting at the
 * index passed in the launching intent's "id" extra; that index lives in count and every action
 * reads it. The prev and next text views move count within range, refit the image to the view,
 * refresh the favourite button from the SQLite "fav" table and may load an interstitial ad. The
 * save, share and set-as buttons copy count into pos, then write the drawable out as a JPEG and
 * hand it to the media scanner, a share chooser or an ACTION_ATTACH_DATA target. A touch listener
 * pans and pinch-zooms through a pair of matrices, and onWindowFocusChanged refits the image once
 * the view has been laid out.
 */
package com.obbevo.kritisanonwallpapershd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements MediaScannerConnectionClient so startScan can pass the activity itself as the client;
 * onMediaScannerConnected then scans the file and onScanCompleted disconnects.
 */
public class FirstPage extends Activity implements MediaScannerConnection.MediaScannerConnectionClient {
	Button favicon,saveicon,shareicon,wallicon,back1;
	TextView one,two;
	/**
	 * The live transform applied to the image; the touch handler rebuilds it on every move from
	 * savedMatrix.
	 */
	Matrix matrix ;
	/**
	 * Snapshot of matrix taken when a gesture starts, so each move is computed from that base and
	 * not added on top of the previous move.
	 */
	Matrix savedMatrix ;
	PointF startPoint ;
	PointF midPoint ;
	/**
	 * Finger spacing when the second finger went down; the zoom scale is the current spacing
	 * divided by this.
	 */
	float oldDist;
		/**
		 * One of NONE, DRAG or ZOOM; touch down and up events set it and ACTION_MOVE reads it.
		 */
		int mode ;
	ImageView imageDetail;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	DBHelper helper;
	SQLiteDatabase mydb;
	/**
	 * Drawable resource ids in display order; count and pos are indexes into this list.
	 */
	ArrayList<Integer> imagesList;
	/**
	 * Stream field shared by setWallpaper and saveWallpaper; each opens and closes it within one
	 * call.
	 */
	FileOutputStream out;
	private InterstitialAd interstitialAd;
	AdRequest adRequestInter;
	/**
	 * Stays -1 until a save, share or set button copies count into it; the export methods treat -1
	 * as index 0.
	 */
	int pos;
	/**
	 * Current scanner connection; startScan disconnects any previous one before replacing it.
	 */
	MediaScannerConnection conn;
	/**
	 * Path handed from startScan to onMediaScannerConnected, because the connect callback takes no
	 * arguments.
	 */
	String imagepath;
	int count;
	SharedPreferences prefs = null;

	/**
	 * Builds a fresh InterstitialAd on every call and shows it from onAdLoaded, so the ad appears
	 * as soon as loading finishes; a failed load shows nothing.
	 */
	void loadInterstitialAd() {
		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Create ad listener
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
				// Showing is left to this callback so that it runs only once the loadAd call at
				// the end of the method has delivered an ad.
				interstitialAd.show();
			}
		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);

		imagesList = new ArrayList<Integer>();
		matrix = new Matrix();
		savedMatrix = new Matrix();
		startPoint = new PointF();
		midPoint = new PointF();
		oldDist = 1f;
		mode = NONE;
		// -1 marks that no export button has been pressed yet.
		pos=-1;
		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);

		favicon = (Button) findViewById(R.id.favicon);
		saveicon = (Button) findViewById(R.id.saveicon);
		shareicon = (Button) findViewById(R.id.shareicon);
		wallicon = (Button) findViewById(R.id.wallicon);
		back1 = (Button) findViewById(R.id.back1);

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

		Bundle extra = getIntent().getExtras();
		// The extra must be a valid index from 0 to 49, because imagesList.get(count) below uses
		// it directly.
		count = extra.getInt("id");

		prefs = getSharedPreferences("com.obbevo.kritisanonwallpapershd", MODE_PRIVATE);
		imageDetail = (ImageView) findViewById(R.id.imageView1);
		// setImageMatrix only takes effect in MATRIX scale mode; in any other mode the view works
		// out its own matrix.
		imageDetail.setScaleType(ImageView.ScaleType.MATRIX); // required
		imageDetail.setImageResource(imagesList.get(count));
		Log.e("ADD position",""+count);
		// In onCreate the view has not been laid out, so getWidth and getHeight are 0 here;
		// onWindowFocusChanged repeats the fit with the real size.
		Matrix m = imageDetail.getImageMatrix();
		RectF drawableRect = new RectF(0, 0, imageDetail.getDrawable()
				.getIntrinsicWidth(), imageDetail.getDrawable()
				.getIntrinsicHeight());
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
				imageDetail.getHeight());
		m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		imageDetail.setImageMatrix(m);

		// Sets the favourite icon for the starting image before any button is pressed.
		faviconmethod();
		
		
		back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		favicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			  
				// Each click opens its own helper and database, reads isfav for the current count
				// and flips it. The toggle only issues updates, so it relies on a fav row already
				// existing for this count_id.
				helper = new DBHelper(FirstPage.this,"kritisanonwallpaper_app", null, 1);
				mydb = helper.getWritableDatabase();
				Log.e("favicon.setOnClickCount",""+count);
				Cursor c1 = mydb.rawQuery("Select isfav from fav where count_id=?",new String[] { "" + count });
				Log.e("favicon.setClckCount c1",""+c1);
				// moveToFirst positions the cursor on the row that getInt(0) below reads.
				if (c1 != null) {
					if (c1.moveToFirst()) {
						c1.moveToFirst();
					}
				}
				
				Log.e("c1.getCount setClck", "" + c1.getCount());
				Log.e("c1.getInt setClck", "" + c1.getInt(0));
				
				// Icons match faviconmethod, where fav1 marks a favourite and fav a plain image,
				// so the icon set here shows the new state: stored 1 becomes 0 with fav, and
				// anything else becomes 1 with fav1.
				if (c1.getInt(0) == 1) {
					favicon.setBackgroundResource(R.drawable.fav);
					ContentValues cv = new ContentValues();
					  cv.put("isfav", 0);
					  
					  mydb.update("fav", cv, "count_id =?",
							    new String[] { "" + count });
					  
					Log.e("Record", "Record");
					
				} else {
					favicon.setBackgroundResource(R.drawable.fav1);
					
					  Log.e("NO Record", "NoRecord");
					  ContentValues cv = new ContentValues();
					  cv.put("isfav", 1);
					  
					  mydb.update("fav", cv, "count_id =?",
							    new String[] { "" + count });
		 	
				}
				
				// Both are closed here because this click opened them and the next click opens new
				// ones.
				c1.close();
				mydb.close();
				
				
			}
		});

		saveicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				Toast.makeText(FirstPage.this, "Save Image", Toast.LENGTH_SHORT)
						.show();
				Log.e("set count",""+count);
				// Copying count into pos makes the export use the image on screen; from then on
				// pos is never -1 again.
				pos=count;
				saveWallpaper();
				
			}
		});
		shareicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				Toast.makeText(FirstPage.this, "Share Image", Toast.LENGTH_SHORT)
						.show();
				Log.e("set count",""+count);
				pos=count;
				shareWallpaper();
				
			}
		});
		wallicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				Toast.makeText(FirstPage.this, "Set Image As", Toast.LENGTH_SHORT)
						.show();
				Log.e("set count",""+count);
				pos=count;
				setWallpaper();
				
			}
		});
		

		// Steps back one image, refits it, refreshes the favourite icon and applies the ad rule
		// for the new index.
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The step is taken only when there is an earlier image, so count stays in range.
				if (count > 0) {
					count--;
					imageDetail.setImageResource(imagesList.get(count));
					Log.e("one position",""+count);
					Matrix m = imageDetail.getImageMatrix();
					RectF drawableRect = new RectF(0, 0, imageDetail
							.getDrawable().getIntrinsicWidth(), imageDetail
							.getDrawable().getIntrinsicHeight());
					RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
							imageDetail.getHeight());
					m.setRectToRect(drawableRect, viewRect,
							Matrix.ScaleToFit.CENTER);
					imageDetail.setImageMatrix(m);
					
					
					 // Refresh the icon first so it matches the new count, then check whether this
					 // index triggers an ad.
					 faviconmethod();
					 showInterstitialAd();
						
					
				}
			}
		});
		// Steps forward one image with the same refit, icon refresh and ad check as the back
		// control.
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule at the upper end: no step past the last image.
				if (count < imagesList.size() - 1) {
					count++;
					imageDetail.setImageResource(imagesList.get(count));
					Log.e("two position",""+count);
					Matrix m = imageDetail.getImageMatrix();
					RectF drawableRect = new RectF(0, 0, imageDetail
							.getDrawable().getIntrinsicWidth(), imageDetail
							.getDrawable().getIntrinsicHeight());
					RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
							imageDetail.getHeight());
					m.setRectToRect(drawableRect, viewRect,
							Matrix.ScaleToFit.CENTER);
					imageDetail.setImageMatrix(m);
					
					
					faviconmethod();						
					showInterstitialAd();

				}
			}
		});

		// Applies the ad rule to the starting index too, so opening directly on index 5 loads an
		// ad.
		showInterstitialAd();

		// Initiate Ad Mob
		AdView mAdView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
			 

		// One finger drags the image and two fingers pinch-zoom it around their midpoint; every
		// event ends with the resulting matrix applied to the view.
		imageDetail.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				ImageView view = (ImageView) v;
				System.out.println("matrix=" + savedMatrix.toString());
				// ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
				// whichever finger caused them.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(matrix);
					startPoint.set(event.getX(), event.getY());
					mode = DRAG;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					// Zoom starts only if the fingers are more than 10 pixels apart, which keeps
					// the ratio newDist/oldDist away from a tiny divisor.
					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(midPoint, event);
						mode = ZOOM;
					}
					break;
				case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture; moves are then ignored until a new
				// ACTION_DOWN starts a drag.
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						// Rebuilding from savedMatrix makes the translation the total offset from
						// the touch-down point, e.g. a down at (100,100) and a move to (130,90)
						// shifts by (30,-10).
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - startPoint.x, event
								.getY()
								- startPoint.y);
					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// e.g. oldDist 100 and newDist 150 give scale 1.5 about the midpoint;
							// pinching to 50 gives 0.5.
							float scale = (newDist / oldDist);
							matrix.postScale(scale, scale, midPoint.x,
									midPoint.y);
						}
					}
					break;
				}

				view.setImageMatrix(matrix);

				// Returning true consumes the down event, which is what keeps the following MOVE
				// and UP events coming to this listener.
				return true;

			}

			@SuppressLint("FloatMath")
			private float spacing(MotionEvent event) {
				// Distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50.
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}

			private void midPoint(PointF point, MotionEvent event) {
				// Averages the two pointers, e.g. (0,0) and (30,40) give a midpoint of (15,20).
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}
		});


    }



	@Override
	protected void onResume() {
		super.onResume();

	
		// The flag defaults to true when absent, so this branch runs on the first resume only;
		// commit writes the false value synchronously.
		if (prefs.getBoolean("firstrun", true)) {
			
			prefs.edit().putBoolean("firstrun", false).commit();

		}
	}
	public void showInterstitialAd() {
		// Ads load only for a non-zero count divisible by 5, i.e. the nine indexes 5, 10, … 45;
		// stepping from 4 to 5 loads one, landing on 0 never does.
		if (count != 0) {
			if (count % 5 == 0) {
				
				Log.e("ADD countad",""+count);
				loadInterstitialAd();

			}
		}
	}

	/**
	 * Writes the selected image as image<pos>.jpg under kritisanonApp on external storage,
	 * overwriting any earlier copy, then offers it through ACTION_ATTACH_DATA with a FileProvider
	 * URI and a read grant.
	 */
	public void setWallpaper()
	{
		boolean hasPermission = (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

		if (!hasPermission) {


			Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT)
					.show();
			// requestPermissions returns at once and the write below runs in this same call,
			// whatever the user later answers.
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					112);
		}
		// With pos -1 the first image is used and saved as image0.jpg; otherwise index pos names
		// both the drawable and the file.
		if(pos==-1) {
			Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT).show();


			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			Bitmap yourBitmap = BitmapFactory.decodeResource(getResources(), imagesList.get(0));
			File myDir = new File(extStorageDirectory + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + 0 + ".jpg";
			File file = new File(myDir, fname);


			try {
				out = new FileOutputStream(file);
				try {
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				} finally {
					out.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A write failure ends the method without opening any target app.
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_ATTACH_DATA);

				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				// The URI comes from the FileProvider authority given here, and its type from the
				// .jpg name, which gives image/jpeg.
				intent.setDataAndType(FileProvider.getUriForFile(FirstPage.this, "com.obbevo.kritisanonwallpapershd.provider", file), getMimeType(myDir.getAbsolutePath() + "/" + fname));
				startActivity(intent);

			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(this, "Exception generated", Toast.LENGTH_SHORT)
						.show();
			}
		}else
		{
			Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT).show();


			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			Bitmap yourBitmap = BitmapFactory.decodeResource(getResources(), imagesList.get(pos));
			File myDir = new File(extStorageDirectory + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + pos + ".jpg";
			File file = new File(myDir, fname);


			try {
				out = new FileOutputStream(file);
				try {
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				} finally {
					out.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_ATTACH_DATA);

				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				intent.setDataAndType(FileProvider.getUriForFile(FirstPage.this, "com.obbevo.kritisanonwallpapershd.provider", file), getMimeType(myDir.getAbsolutePath() + "/" + fname));
				startActivity(intent);

			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(this, "Exception generated", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
	/**
	 * Reads isfav for the current count from a freshly opened database and shows fav1 when it is 1
	 * and fav otherwise; called on start and after each step.
	 */
	public void faviconmethod() {

		helper = new DBHelper(this,"kritisanonwallpaper_app", null, 1);
		mydb = helper.getWritableDatabase();
		
		Log.e("faviconmethod count",""+count);
		Cursor c2 = mydb.rawQuery("Select isfav from fav where count_id=?",new String[] { "" + count });
		
		Log.e("c2",""+c2);
		
		if (c2 != null) {
			if (c2.moveToFirst()) {
				c2.moveToFirst();
			
			}
		}
		
		
		Log.e("c2.getCount", "" + c2.getCount());
		Log.e("c2.getInt", "" + c2.getInt(0));
		if (c2.getInt(0) == 1) {
			favicon.setBackgroundResource(R.drawable.fav1);
			Log.e("Firstpage Record", "Record");
		} else {

			favicon.setBackgroundResource(R.drawable.fav);
			Log.e("Firstpage Record", "NoRecord");
		}
		c2.close();
		mydb.close();
	}
	
	/**
	 * Builds one ACTION_SEND intent with a text extra, writes the image to a new uniquely named
	 * file in Pictures/Receipt, attaches it as EXTRA_STREAM, switches the type to image/jpeg and
	 * opens a chooser.
	 */
	public void shareWallpaper()
	{
		boolean hasPermission = (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

		if (!hasPermission) {


			Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT)
					.show();
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					112);
		}
		if(pos==-1) {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("text/plain");
			// The text extra is added while the type is still text/plain and stays on the intent
			// when the type changes to image/jpeg below.
			share.putExtra(Intent.EXTRA_TEXT, "For More Apps \n" + "https://apps.example/developer");

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.US).format(new Date());
			String imageFileName = "IMG_" + timeStamp + "_";

			File albumF = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"Receipt");
			File imageF = null;
			// mkdirs returns false when the directory already exists, so only a directory that
			// neither was created nor exists is logged and skips the share.
			if (albumF != null && !albumF.mkdirs() && !albumF.exists()) {

				Log.d("CameraSample", "failed to create directory");
			} else {
				try {
					// createTempFile adds digits between prefix and suffix, giving
					// IMG_<timestamp>_<digits>.jpg, so every share writes a new file rather than
					// reusing one.
					imageF = File.createTempFile(imageFileName, ".jpg",
							albumF);
					Bitmap yourBitmap = BitmapFactory.decodeResource(
							getResources(), imagesList.get(0));

					FileOutputStream ostream = new FileOutputStream(imageF);
					try {
						yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								ostream);
						ostream.flush();
					} finally {
						ostream.close();
					}

					Uri uri = FileProvider.getUriForFile(FirstPage.this, "com.obbevo.kritisanonwallpapershd.provider", imageF);

					share.putExtra(Intent.EXTRA_STREAM, uri);
				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}
				share.setType("image/jpeg");

				startActivity(Intent.createChooser(share, "Share via"));
			}
		}else
	{
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "For More Apps \n" + "https://apps.example/developer");

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.US).format(new Date());
		String imageFileName = "IMG_" + timeStamp + "_";

		File albumF = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Receipt");
		File imageF = null;
		if (albumF != null && !albumF.mkdirs() && !albumF.exists()) {

			Log.d("CameraSample", "failed to create directory");
		} else {
			try {
				imageF = File.createTempFile(imageFileName, ".jpg",
						albumF);
				Bitmap yourBitmap = BitmapFactory.decodeResource(
						getResources(), imagesList.get(pos));

				FileOutputStream ostream = new FileOutputStream(imageF);
				try {
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							ostream);
					ostream.flush();
				} finally {
					ostream.close();
				}

				Uri uri = FileProvider.getUriForFile(FirstPage.this, "com.obbevo.kritisanonwallpapershd.provider", imageF);

				share.putExtra(Intent.EXTRA_STREAM, uri);
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			}
			share.setType("image/jpeg");

			startActivity(Intent.createChooser(share, "Share via"));
		}
	}
	}
	/**
	 * Writes the selected image as image<pos>.jpg under kritisanonApp on external storage, unless
	 * that name already exists, then has the media scanner index it.
	 */
	public void saveWallpaper()
	{

		boolean hasPermission = (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

		if (!hasPermission) {

			Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT)
					.show();
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					112);
		}
		if(pos==-1) {

			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			Bitmap yourBitmap = BitmapFactory.decodeResource(getResources(), imagesList.get(0));
			File myDir = new File(extStorageDirectory + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + 0 + ".jpg";
			File file = new File(myDir, fname);


			// The check goes by file name only, so once image7.jpg exists later saves of index 7
			// only show the toast.
			if (file.exists()) {
				Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();
			} else {
				try {
					out = new FileOutputStream(file);
					try {
						yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();
					} finally {
						out.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					// Deleting the partial file keeps the exists check above from blocking a later
					// retry.
					file.delete();
					return;
				}


				// Scanning makes the new file visible to gallery apps; the scan itself runs later
				// through the connection callbacks.
				startScan(myDir.getAbsolutePath() + "/" + fname);

				Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();
			}
		}else
		{
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			Bitmap yourBitmap = BitmapFactory.decodeResource(getResources(), imagesList.get(pos));
			File myDir = new File(extStorageDirectory + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + pos + ".jpg";
			File file = new File(myDir, fname);


			if (file.exists()) {
				Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();
			} else {
				try {
					out = new FileOutputStream(file);
					try {
						yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();
					} finally {
						out.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					file.delete();
					return;
				}


				startScan(myDir.getAbsolutePath() + "/" + fname);

				Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Stores the path, drops any earlier connection and connects a new one; the scan starts in
	 * onMediaScannerConnected once the connection is up.
	 */
	public void startScan(String url) {
		imagepath = url;
		Log.v("imagepath", imagepath);
		if (conn != null) {
			conn.disconnect();
		}
		conn = new MediaScannerConnection(this, this);
		conn.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		try {
			Log.v("getMimeType(imagepath)", getMimeType(imagepath));
			// The type is derived from the file name again, so a .jpg path is scanned as
			// image/jpeg.
			conn.scanFile(imagepath, getMimeType(imagepath));
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

		// Each connection scans one file, so it is closed as soon as that scan completes.
		conn.disconnect();

	}

	/**
	 * Takes the extension from the path and maps it through MimeTypeMap, e.g. ".../image3.jpg"
	 * gives "jpg" and then "image/jpeg"; returns null when there is no extension or no mapping.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension);
		}
		return type;
	}
	/**
	 * First point at which the view has its laid-out size, so the centred fit is done properly
	 * here; it also runs on each later focus gain, which resets any pan or zoom.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		float imageWidth = imageDetail.getDrawable().getIntrinsicWidth();
		float imageHeight = imageDetail.getDrawable().getIntrinsicHeight();
		RectF drawableRect = new RectF(0, 0, imageWidth, imageHeight);
		// e.g. a 1000x2000 drawable in a 600x800 view: the scale is min(0.6, 0.4) = 0.4, giving
		// 400x800, and the image is shifted (600-400)/2 = 100 pixels right.
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(), imageDetail.getHeight());
		// The member matrix used by the touch handler takes the fit, so the next drag starts from
		// this fitted state.
		matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		imageDetail.setImageMatrix(matrix);
		imageDetail.invalidate();
	}

}
