/*
 * Shows one favourited wallpaper full-screen and lets the user pan and pinch-zoom it, flip its
 * favourite flag, save it, share it or hand it to a set-as picker. onCreate reads the ids flagged
 * favourite in the fav table, turns each into a drawable and keeps both in parallel lists, then
 * picks the entry whose id came in the launching intent. Save, share and set-as first turn that id
 * into a list index in pos, then decode the drawable and write a full-quality JPEG to external
 * storage. Save asks the media scanner to index the file through this activity's own scanner
 * callbacks; share and set-as pass a FileProvider URI to another app. A Matrix set by the touch
 * listener and refitted on focus change drives the displayed image.
 */
package com.obbevo.kritisanonwallpapershd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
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

public class FirstPageFav extends Activity implements
		MediaScannerConnection.MediaScannerConnectionClient {
	TextView one, two;
	/**
	 * count holds the list index of the shown image inside onCreate until it is reassigned to the
	 * intent's image id; after that the listeners and showInterstitialAd read it as an id.
	 * countint keeps the intent id for the index lookup.
	 */
	int count, countint,countfav;
	Button back1;
	DBHelper helper;
	SQLiteDatabase mydb;
	/**
	 * Parallel to imagesListID: the drawable at index i belongs to the image id at the same index
	 * i.
	 */
	ArrayList<Integer> imagesList = new ArrayList<Integer>();
	ArrayList<Integer> imagesListID = new ArrayList<Integer>();
	/**
	 * pos is the index in the lists found for count by the save, share and set-as listeners; it
	 * stays -1 until one of them finds a match, and the three file methods treat -1 as meaning
	 * index 0.
	 */
	int pos = -1, favicncnt = 0;
	Button wallicon, shareicon, favicon, saveicon;
	/**
	 * matrix is what the view shows; savedMatrix is a copy taken when a gesture starts, so each
	 * move is applied to the gesture's starting state instead of piling onto the last move.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Gesture state read on ACTION_MOVE: DRAG after one finger lands, ZOOM after a second finger
	 * lands far enough from the first, NONE once any finger lifts.
	 */
	int mode = NONE;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing at the start of a pinch; the zoom factor is the current spacing divided by
	 * this.
	 */
	float oldDist = 1f;
	/**
	 * Path of the last saved file, set by startScan and read later by onMediaScannerConnected, so
	 * it must be set before the scanner connects.
	 */
	String imagepath;

	ImageView imageDetail;
	/**
	 * Shared by setWallpaper and saveWallpaper; each write opens it anew and closes it in a
	 * finally block.
	 */
	FileOutputStream out;

	MediaScannerConnection conn;

	private InterstitialAd interstitialAd;

	AdRequest adRequestInter;

	/**
	 * Builds a new interstitial on every call and shows it from onAdLoaded, so it appears only
	 * once loading succeeds; a failed load shows nothing and is not retried.
	 */
	void loadInterstitialAd() {

		interstitialAd = new InterstitialAd(this);
		interstitialAd
				.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				interstitialAd.show();
			}

			public void onAdFailedToLoad(int errorCode) {
			}
		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);

		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		favicon = (Button) findViewById(R.id.favicon);
		saveicon = (Button) findViewById(R.id.saveicon);
		shareicon = (Button) findViewById(R.id.shareicon);
		back1 = (Button) findViewById(R.id.back1);
		wallicon = (Button) findViewById(R.id.wallicon);

		one.setVisibility(View.INVISIBLE);
		two.setVisibility(View.INVISIBLE);

		// The database is opened here only to read the favourites and closed again before the
		// views are wired; the favourite button opens its own connection.
		helper = new DBHelper(FirstPageFav.this,"kritisanonwallpaper_app", null, 1);
		mydb = helper.getWritableDatabase();
		// DISTINCT keeps each id once even if the table holds it in several rows, so the two lists
		// never repeat an image.
		Cursor c1 = mydb.rawQuery(
				"Select DISTINCT count_id from fav where isfav=? ",
				new String[] { "1" });
		if (imagesList != null) {
			imagesList.clear();

		}
		if (imagesListID != null) {
			imagesListID.clear();

		}

		if (c1 != null) {
			if (c1.getCount() > 0) {

				if (c1.moveToFirst()) {
					do {
						// Each id n resolves to the drawable resource named kritisanon followed by
						// n; getIdentifier gives 0 when no such resource exists, and that 0 is
						// stored as it is.
						int drawable = getResources().getIdentifier(
								"kritisanon" + c1.getInt(0), "drawable",

								getPackageName());

						imagesList.add(drawable);
						imagesListID.add(c1.getInt(0));
					} while (c1.moveToNext());

				}

			} else {
				Log.e("NO Record", "NoRecord");
			}
		} else {
			Log.e("&^&*^(*&(", "&^*%%*^*&");
		}
		c1.close();
		mydb.close();

		// Finds the list index of the requested id. Example: favourite ids 3 and 7 give
		// imagesListID [3, 7]; an intent id of 7 sets count to 1. With no match count keeps its
		// default 0 and the first favourite is shown.
		countint = this.getIntent().getExtras().getInt("id");

		for (int j = 0; j < imagesListID.size(); j++) {
			if (countint == imagesListID.get(j))
				count = j;
		}

		imageDetail = (ImageView) findViewById(R.id.imageView1);

		imageDetail.setScaleType(ImageView.ScaleType.MATRIX);

		imageDetail.setImageResource(imagesList.get(count));
		Log.e("ADD position", count + "");
		// Fits the drawable into the view, centred and keeping its aspect ratio;
		// onWindowFocusChanged repeats this fit into the shared matrix.
		Matrix m = imageDetail.getImageMatrix();
		RectF drawableRect = new RectF(0, 0, imageDetail.getDrawable()
				.getIntrinsicWidth(), imageDetail.getDrawable()
				.getIntrinsicHeight());
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
				imageDetail.getHeight());
		m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		imageDetail.setImageMatrix(m);
		// Every image on this screen came from rows with isfav = 1, so the button starts in its
		// favourite state.
		faviconmethod();

		back1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
		favicon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				helper = new DBHelper(FirstPageFav.this,"kritisanonwallpaper_app", null, 1);
				mydb = helper.getWritableDatabase();
				Log.e("favicon.setOnClickCount", "" + count);

				// Looks up the row by count, which holds the image id by the time a click can
				// arrive, and reads its isfav value from the first row.
				Cursor c1 = mydb.rawQuery(
						"Select isfav from fav where count_id=?",
						new String[] { "" + count });
				Log.e("favicon.setClckCount c1", "" + c1);
				if (c1 != null) {
					if (c1.moveToFirst()) {
						c1.moveToFirst();

					}
				}

				Log.e("c1.getCount setClck", "" + c1.getCount());
				Log.e("c1.getInt setClck", "" + c1.getInt(0));

				// Toggle the favourite flag of the current image
				if (c1.getInt(0) == 1) {

					// Clearing the flag shows the fav drawable; the else branch sets the flag and
					// shows fav1, the same state faviconmethod sets on open.
					favicon.setBackgroundResource(R.drawable.fav);
					ContentValues cv = new ContentValues();
					cv.put("isfav", 0);
					mydb.update("fav", cv, "count_id =?", new String[] { ""
							+ count });
				

					Log.e("Record", "Record");
				}
				else{
					favicon.setBackgroundResource(R.drawable.fav1);
					
					Log.e("NO Record", "NoRecord");

					ContentValues cv = new ContentValues();
					cv.put("isfav", 1);
					mydb.update("fav", cv, "count_id =?", new String[] { ""
							+ count });
				}
				// The cursor and database are closed on every click, and the next click reopens
				// them through a new DBHelper.
				c1.close();
				mydb.close();

			}
		});

		saveicon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(FirstPageFav.this, "Save Image", Toast.LENGTH_SHORT).show();
				Log.e("set count", count + "");

				// Turns the image id in count into its list index; if the id is absent pos keeps
				// its previous value, which is -1 only before the first match.
				for (int j = 0; j < imagesListID.size(); j++) {
					if (count == imagesListID.get(j))
						pos = j;
				}

				Log.e("set pos", pos + "");
				saveWallpaper();

			}
		});

		shareicon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(FirstPageFav.this, "Share Image", Toast.LENGTH_SHORT).show();
				Log.e("set count", count + "");

				// Same id-to-index lookup as the save button, done before sharing.
				for (int j = 0; j < imagesListID.size(); j++) {
					if (count == imagesListID.get(j))
						pos = j;
				}

				Log.e("set pos", pos + "");
				shareWallpaper();

			}
		});

		wallicon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(FirstPageFav.this, "Set Image As", Toast.LENGTH_SHORT).show();
				Log.e("set count", count + "");

				// Same id-to-index lookup as the save button, done before handing the image to a
				// set-as picker.
				for (int j = 0; j < imagesListID.size(); j++) {
					if (count == imagesListID.get(j))
						pos = j;
				}

			

				Log.e("set pos", pos + "");
				setWallpaper();

			}
		});

		// From here on count is the image id, not the list index used for the display above; the
		// ad check and every listener read it this way.
		count = this.getIntent().getExtras().getInt("id");

		// Decides from the image id whether to load an interstitial; the banner below is requested
		// on every open.
		showInterstitialAd();
		AdView mAdView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

		imageDetail.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ImageView view = (ImageView) v;

				System.out.println("matrix=" + savedMatrix.toString());
				// ACTION_MASK strips the pointer index bits, so a second finger's down and up
				// events match the POINTER cases.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				// ONE FINGER DOWN
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(matrix);
					startPoint.set(event.getX(), event.getY());
					mode = DRAG;
					break;
				// SECOND FINGER DOWN
				case MotionEvent.ACTION_POINTER_DOWN:
					// A spacing of 10 pixels or less is ignored, so two fingers landing almost
					// together never start a zoom and the later division never uses a near-zero
					// oldDist.
					oldDist = spacing(event);
					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(midPoint, event);
						mode = ZOOM;
					}
					break;
				// Lifting any finger ends the gesture; a finger left on the screen does not resume
				// dragging until it is lifted and pressed again.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						// Translation is measured from the first touch point and applied to the
						// saved matrix. Example: a drag from (100, 200) to (130, 180) shifts the
						// image by (30, -20) from where it was when the finger landed.
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - startPoint.x, event
								.getY()
								- startPoint.y);

					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// Example: fingers that start 100 pixels apart and are now 150 apart
							// give a scale of 1.5 about the midpoint fixed when the pinch began.
							float scale = (newDist / oldDist);
							matrix.postScale(scale, scale, midPoint.x,
									midPoint.y);
						}
					}
					break;
				}

				view.setImageMatrix(matrix);

				// Returning true consumes the down event, which keeps the move and up events for
				// this gesture coming to this listener.
				return true;
			}

			@SuppressLint("FloatMath")
			private float spacing(MotionEvent event) {
				// Distance between pointers 0 and 1; it is only called on a second-finger event or
				// while in ZOOM, when two pointers are down.
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}

			// Writes the midpoint of pointers 0 and 1 into the given point, which becomes the
			// fixed centre of the pinch.
			private void midPoint(PointF point, MotionEvent event) {
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}

		});

	}// onCreate ends

	/**
	 * count holds the image id here. Example: ids 5, 10 and 15 load an interstitial; 0, 7 or 12 do
	 * not.
	 */
	public void showInterstitialAd() {
		// Show an interstitial for every fifth image id

		if (count != 0 && count % 5 == 0) {

			loadInterstitialAd();
		}
	}

	/**
	 * Sets the button to its favourite drawable; onCreate calls it because every image listed here
	 * is a favourite.
	 */
	public void faviconmethod() {

		favicon.setBackgroundResource(R.drawable.fav1);

	}

	/**
	 * Writes the chosen image to kritisanonApp/image followed by its id and .jpg, overwriting any
	 * earlier copy, then offers it to apps that accept ACTION_ATTACH_DATA, such as a
	 * set-as-wallpaper picker.
	 */
	public void setWallpaper() {

		boolean permissionWriteExternal = (ContextCompat
				.checkSelfPermission(FirstPageFav.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

		// requestPermissions returns at once and the answer comes later, so the file steps below
		// run in this same call whatever the user decides.
		if (!permissionWriteExternal) {
			Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT).show();
			ActivityCompat.requestPermissions(FirstPageFav.this,
					new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 112);
		}

		// With pos still -1 the first favourite is used; the else branch repeats the same steps
		// for the image at pos.
		if (pos == -1) {
			Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT)
			.show();
			
			String root = Environment.getExternalStorageDirectory().toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(this.getResources(),
                    imagesList.get(0));
			
			File myDir = new File(root + "/kritisanonApp/");
			myDir.mkdirs();
			// The file name is built from the image id, as on the wallpaper screen, so each image
			// keeps one file whatever its place in the favourites list.
			String fname = "image" + imagesListID.get(0) + ".jpg";

		
			File file = new File(myDir, fname);

			try {
				// On a FileNotFoundException or IOException the method returns before any intent
				// is sent, so a failed write never hands out the file.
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
				
				 // The read grant lets the receiving app open the content URI, which FileProvider
				 // builds from this app's provider authority and the written file.
				 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	                Uri uri = FileProvider.getUriForFile(FirstPageFav.this, "com.obbevo.kritisanonwallpapershd.provider", file);
	                // getMimeType maps the .jpg name to its registered type, so the receiver is
	                // told the data is a JPEG.
	                intent.setDataAndType(uri, getMimeType(myDir.getAbsolutePath()
	                        + "/" + fname));
				startActivity(intent);

			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Exception generated", Toast.LENGTH_SHORT).show();
			}
		}

		else {

			// Same steps as the branch above, but using pos for both the drawable and the id in
			// the file name.
			Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT)
					.show();

			String root = Environment.getExternalStorageDirectory().toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(this.getResources(),
					imagesList.get(pos));
			File myDir = new File(root + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + imagesListID.get(pos) + ".jpg";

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
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	                Uri uri = FileProvider.getUriForFile(FirstPageFav.this, "com.obbevo.kritisanonwallpapershd.provider", file);
	                intent.setDataAndType(uri, getMimeType(myDir.getAbsolutePath()
	                        + "/" + fname));
				startActivity(intent);

			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Exception generated", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Sends the chosen image as a JPEG stream together with a fixed text message through a
	 * chooser; each share writes a new file, so earlier shares are kept.
	 */
	public void shareWallpaper() {
		boolean permissionWriteExternal = (ContextCompat
				.checkSelfPermission(FirstPageFav.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

		if (!permissionWriteExternal) {
			Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT).show();
			ActivityCompat.requestPermissions(FirstPageFav.this,
					new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 112);
		}

		// With pos still -1 the first favourite is shared; the else branch repeats the same steps
		// for the image at pos.
		if (pos == -1) {
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_SEND);
			intent2.setType("text/plain");
			intent2.putExtra(Intent.EXTRA_TEXT,
					"For More Apps "
							+ "\nhttps://play.google.com/store/apps/developer?id=Example+Developer"
							);

			// The timestamped prefix followed by a random suffix from createTempFile gives every
			// shared copy its own name inside Pictures/Receipt.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.US).format(new Date());
			String imageFileName = "IMG_" + timeStamp + "_";

			File albumF = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"Receipt");

			File imageF = null;

			// mkdirs is false both when it fails and when the folder already exists, so the exists
			// check tells the two apart; only a folder that is still missing skips the share.
			if (albumF != null && !albumF.mkdirs() && !albumF.exists()) {
				Log.d("CameraSample", "failed to create directory");
			} else {

				try {

					imageF = File.createTempFile(imageFileName, ".jpg", albumF);

					Bitmap yourBitmap = BitmapFactory.decodeResource(this.getResources(),
		                    imagesList.get(0));
					
					// The stream is closed in the finally block even when compress or flush
					// throws, and the exception then leads to the return below.
					FileOutputStream ostream = new FileOutputStream(imageF);
					try {
						yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
						ostream.flush();
					} finally {
						ostream.close();
					}

					// The same provider authority as in setWallpaper turns the file into a content
					// URI that other apps can be granted access to.
					Uri fileUri = FileProvider
							.getUriForFile(
									this,
									"com.obbevo.kritisanonwallpapershd.provider",
									imageF);

					intent2.putExtra(Intent.EXTRA_STREAM, fileUri);

				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}

				// Reached only with the image attached; a failed file step returns above without
				// sharing.
				intent2.setType("image/jpeg");
				startActivity(Intent.createChooser(intent2, "Share via"));
			}

		}

		else {
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_SEND);
			intent2.setType("text/plain");
			intent2.putExtra(Intent.EXTRA_TEXT,
					"For More Apps "
							+ "\nhttps://play.google.com/store/apps/developer?id=Example+Developer"
							);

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

					imageF = File.createTempFile(imageFileName, ".jpg", albumF);

					Bitmap yourBitmap = BitmapFactory.decodeResource(this.getResources(),
		                    imagesList.get(pos));
					
					FileOutputStream ostream = new FileOutputStream(imageF);
					try {
						yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
						ostream.flush();
					} finally {
						ostream.close();
					}

					Uri fileUri = FileProvider
							.getUriForFile(
									this,
									"com.obbevo.kritisanonwallpapershd.provider",
									imageF);

					intent2.putExtra(Intent.EXTRA_STREAM, fileUri);

				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}

				intent2.setType("image/jpeg");
				startActivity(Intent.createChooser(intent2, "Share via"));
			}

		}

	}

	/**
	 * Saves the chosen image once as kritisanonApp/image followed by its id and .jpg and registers
	 * it with the media scanner; an existing file with that name is left as it is and only a toast
	 * is shown.
	 */
	public void saveWallpaper() {

		boolean permissionWriteExternal = (ContextCompat
				.checkSelfPermission(FirstPageFav.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

		if (!permissionWriteExternal) {
			Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT).show();
			ActivityCompat.requestPermissions(FirstPageFav.this,
					new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 112);
		}

		// With pos still -1 the first favourite is saved; the else branch repeats the same steps
		// for the image at pos.
		if (pos == -1) {
			String root = Environment.getExternalStorageDirectory().toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(this.getResources(),
                    imagesList.get(0));
			
			File myDir = new File(root + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + imagesListID.get(0) + ".jpg";

			File file = new File(myDir, fname);

			// Since the name depends only on the image id, a second save of the same image lands
			// here instead of writing again.
			if (file.exists()) {
				Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT)
						.show();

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
					// A write that fails part way deletes the incomplete file, so a later save
					// does not take it for an existing copy.
					e.printStackTrace();
					file.delete();
					return;
				}

				// The scan runs only after the file has been written and closed.
				startScan(myDir.getAbsolutePath() + "/" + fname);

				Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Same steps as the branch above, but using pos for both the drawable and the id in
			// the file name.
			String root = Environment.getExternalStorageDirectory().toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(this.getResources(),
                    imagesList.get(pos));
			
			File myDir = new File(root + "/kritisanonApp/");
			myDir.mkdirs();
			String fname = "image" + imagesListID.get(pos) + ".jpg";

			File file = new File(myDir, fname);

			if (file.exists()) {
				Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT)
						.show();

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
	 * imagepath is stored before connecting because the scanner hands the path over only through
	 * the onMediaScannerConnected callback. Any earlier connection is disconnected first, so only
	 * one is open at a time.
	 */
	public void startScan(String url) {
		this.imagepath = url;
		Log.v("imagepath", imagepath);

		if (conn != null) {
			conn.disconnect();
		}

		conn = new MediaScannerConnection(this, this);
		conn.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		// Scans the stored path with the type derived from its extension; an IllegalStateException
		// from scanFile is caught, so the save still completes without the scan.
		try {
			Log.v("getMimeType(imagepath)", getMimeType(imagepath));
			conn.scanFile(imagepath, getMimeType(imagepath));
		} catch (IllegalStateException e) {

		}
	}

	/**
	 * Disconnects once the file is scanned, so each connection serves a single file.
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {

		conn.disconnect();

	}

	/**
	 * Takes the extension from the end of the path and looks up its registered type. Example: a
	 * path ending in image12.jpg gives jpg and then image/jpeg; an extension the map does not know
	 * gives null.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/**
	 * Fits the image once the view has been laid out and has its real width and height.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		// Runs on every focus change, refitting the image to the view and discarding any pan or
		// zoom; the touch matrix takes the fit, so the next drag or pinch starts from it.
		float w = imageDetail.getDrawable().getIntrinsicWidth();
		float h = imageDetail.getDrawable().getIntrinsicHeight();

		// Set rectangular sizes
		RectF drawableRect = new RectF(0, 0, w, h);
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
				imageDetail.getHeight());
		// Writes the fit into the shared touch matrix rather than a copy, so any pan or zoom done
		// before this point is replaced.
		matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);

		imageDetail.setImageMatrix(matrix);
		// Trigger redrawing of the view
		imageDetail.invalidate();

	}

}
