/*
 * Checks the app end to end under Robolectric with native graphics. Each test starts the start
 * screen, clicks through it, and builds every following screen from the intent that the shadow
 * application recorded, so target classes and extras are tested as the app sends them. Wallpapers
 * are told apart by the top-left pixel of their drawables, favourite flags are read straight from
 * the app's SQLite table, and saved images are read from external storage. Because next and
 * sharedStream consume recorded intents, a test must call them in the order its screens and shares
 * were started, or their assertions fail.
 */
package com.obbevo.kritisanonwallpapershd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Drives the app from its start screen, each screen opened from the intent the previous one started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAppTest {
	/**
	 * The Robolectric application, set before each test, through which resources, the database,
	 * permissions and recorded started activities are reached.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// On a phone, the public Pictures folder lies in external storage; Robolectric keeps the two apart.
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// Granted by default so that save, share and set-as reach their file writes; the
		// permission test denies it again first.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private StartPage start() {
		// setup() runs create, start and resume, so the click listeners the tests press are
		// already attached.
		return Robolectric.buildActivity(StartPage.class).setup().get();
	}

	private <T extends Activity> ActivityController<T> next(Class<T> type) {
		// Takes the next recorded started intent; if nothing was started it is null and the test
		// fails with a NullPointerException rather than an assertion.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the real intent, so extras such as the wallpaper id reach the screen exactly
		// as the app sent them.
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static GridView grid(Activity activity) {
		return (GridView) activity.findViewById(R.id.grid_view);
	}

	/**
	 * Opens the full gallery, clicks cell n and returns the detail screen; cell n shows wallpaper
	 * n, as the test for cell 7 checks.
	 */
	private FirstPage wallpaper(int n) {
		start().maingallery.performClick();
		grid(next(MainPage.class).get()).performItemClick(null, n, 0);
		return next(FirstPage.class).get();
	}

	private ActivityController<FavPage> favourites() {
		start().favgallery.performClick();
		return next(FavPage.class);
	}

	/**
	 * The top-left pixel serves as a picture's fingerprint, and it only tells wallpapers apart
	 * because the gallery test proves that all fifty differ there.
	 */
	private int colour(int drawable) {
		return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
	}

	/**
	 * Fails with a ClassCastException if the drawable is anything other than a BitmapDrawable.
	 */
	private static int colour(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	/**
	 * Looks the drawable up by name, so n = 7 gives kritisanon7; a name with no matching resource
	 * makes the decode fail with an exception.
	 */
	private int wallpaperColour(int n) {
		return colour(app.getResources().getIdentifier("kritisanon" + n, "drawable", app.getPackageName()));
	}

	private int isfav(int countId) {
		// Opens the app's own database by name and version 1 through its DBHelper, so it sees what
		// the screens wrote.
		SQLiteDatabase db = new DBHelper(app, "kritisanonwallpaper_app", null, 1).getReadableDatabase();
		Cursor c = db.rawQuery("Select isfav from fav where count_id=?", new String[] { "" + countId });
		// A missing row fails the test here, so every call also checks that the row for countId
		// exists.
		assertTrue(c.moveToFirst());
		int flag = c.getInt(0);
		c.close();
		db.close();
		return flag;
	}

	private static void touch(View view, int action, float... xy) {
		// xy holds one x,y pair per pointer: (0, 0, 100, 0) gives n = 2, with pointer ids 0 and 1
		// at x = 0 and x = 100; an odd last value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The action is passed without pointer-index bits, so for ACTION_POINTER_DOWN the reported
		// action index is 0; both times are 0 and both precisions are 1.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static float[] values(Matrix matrix) {
		// Holds the nine cells row by row, read through indexes such as Matrix.MSCALE_X and
		// Matrix.MTRANS_X.
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	private Uri sharedStream(Activity activity) {
		// Consumes the next started intent, which must be the chooser; the SEND intent it wraps
		// carries the image as EXTRA_STREAM.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("For More Apps"));
		return share.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	private void assertServes(Uri uri, File file) throws Exception {
		assertEquals("content", uri.getScheme());
		assertEquals("com.obbevo.kritisanonwallpapershd.provider", uri.getAuthority());
		// Type and bytes come through the content resolver, so the provider registered under this
		// authority must map the URI back to exactly this file.
		assertEquals("image/jpeg", app.getContentResolver().getType(uri));
		try (InputStream in = app.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
		}
	}

	private static File saved(int n) {
		// For example, n = 12 gives kritisanonApp/image12.jpg under external storage.
		return new File(Environment.getExternalStorageDirectory(), "kritisanonApp/image" + n + ".jpg");
	}

	@Test
	public void startScreenFlipsHeadersAndFillsTheFavTable() {
		StartPage start = start();
		ViewFlipper flipper = start.findViewById(R.id.viewflipper);
		assertEquals(5, flipper.getChildCount());
		assertTrue(flipper.isFlipping());
		// Two seconds of idle main-looper time must give exactly one flip, from child 0 to child
		// 1.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("Gallery", start.maingallery.getText().toString());
		// The first start creates rows for ids 0 to 49, all unset.
		for (int i = 0; i < 50; i++) {
			assertEquals(0, isfav(i));
		}
	}

	@Test
	public void favTableIsRefilledOnlyWhenItsRowCountDiffers() {
		start();
		// The first start made the 50 rows and the heart sets row 4; a second start keeps that
		// flag because the row count is still 50.
		wallpaper(4).favicon.performClick();
		start();
		assertEquals(1, isfav(4));

		SQLiteDatabase db = new DBHelper(app, "kritisanonwallpaper_app", null, 1).getWritableDatabase();
		// A 51st row makes the count differ, so the next start rebuilds the table.
		db.execSQL("insert into fav (count_id, isfav) values (?, ?)", new Object[] { 50, 1 });
		db.close();
		start();
		db = new DBHelper(app, "kritisanonwallpaper_app", null, 1).getReadableDatabase();
		Cursor c = db.rawQuery("Select count(*), sum(isfav), max(count_id) from fav", null);
		c.moveToFirst();
		// After the rebuild there are exactly 50 rows with ids up to 49, and the flag of row 4 is
		// lost because every flag is back to 0.
		assertEquals(50, c.getInt(0));
		assertEquals(0, c.getInt(1));
		assertEquals(49, c.getInt(2));
		c.close();
		db.close();
	}

	@Test
	public void galleryShowsFiftyDistinctThumbnailsInWallpaperColours() {
		start().maingallery.performClick();
		MainPage main = next(MainPage.class).get();
		assertEquals(View.GONE, main.findViewById(R.id.favtextview).getVisibility());
		ListAdapter adapter = grid(main).getAdapter();
		assertEquals(50, adapter.getCount());
		Set<Integer> colours = new HashSet<Integer>();
		for (int n = 0; n < 50; n++) {
			// Each cell's background must match wallpaper n. Collecting the colours into a set
			// proves that all fifty top-left pixels differ, which every other colour check relies
			// on.
			int thumbnail = colour(adapter.getView(n, null, grid(main)).getBackground());
			assertEquals(wallpaperColour(n), thumbnail);
			colours.add(thumbnail);
		}
		assertEquals(50, colours.size());
	}

	@Test
	public void cellOpensItsWallpaperAndArrowsStepOneAtATime() {
		FirstPage page = wallpaper(7);
		assertEquals(wallpaperColour(7), colour(page.imageDetail.getDrawable()));
		// The screen opens on wallpaper 7 with the heart unset.
		assertEquals(colour(R.drawable.fav), colour(page.favicon.getBackground()));
		// two steps forward to 8; pressing one twice then steps back to 6.
		page.two.performClick();
		assertEquals(wallpaperColour(8), colour(page.imageDetail.getDrawable()));
		page.one.performClick();
		page.one.performClick();
		assertEquals(wallpaperColour(6), colour(page.imageDetail.getDrawable()));
	}

	@Test
	public void arrowsStopAtBothEnds() {
		FirstPage first = wallpaper(0);
		// At wallpaper 0 stepping back is ignored, and the heart and save both act on number 0.
		first.one.performClick();
		first.one.performClick();
		assertEquals(wallpaperColour(0), colour(first.imageDetail.getDrawable()));
		first.favicon.performClick();
		assertEquals(1, isfav(0));
		first.saveicon.performClick();
		assertTrue(saved(0).exists());

		FirstPage last = wallpaper(49);
		// At 49 stepping forward is ignored, while stepping back still reaches 48.
		last.two.performClick();
		assertEquals(wallpaperColour(49), colour(last.imageDetail.getDrawable()));
		last.saveicon.performClick();
		assertTrue(saved(49).exists());
		last.one.performClick();
		assertEquals(wallpaperColour(48), colour(last.imageDetail.getDrawable()));
	}

	@Test
	public void heartFlipsTheStoredFlagBothWaysAndShowsIt() {
		FirstPage page = wallpaper(3);
		page.favicon.performClick();
		assertEquals(1, isfav(3));
		assertEquals(colour(R.drawable.fav1), colour(page.favicon.getBackground()));
		// A fresh detail screen for wallpaper 3 reads the stored flag when it opens and shows the
		// set heart.
		assertEquals(colour(R.drawable.fav1), colour(wallpaper(3).favicon.getBackground()));
		// The second click clears both the database row and the icon.
		page.favicon.performClick();
		assertEquals(0, isfav(3));
		assertEquals(colour(R.drawable.fav), colour(page.favicon.getBackground()));
	}

	@Test
	public void saveWritesTheImageOnceAndScansIt() {
		FirstPage page = wallpaper(12);
		page.saveicon.performClick();
		File file = saved(12);
		assertTrue(file.exists());
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		// Once the file is written, the screen keeps its path and holds a scanner connection.
		assertEquals(file.getAbsolutePath(), page.imagepath);
		assertNotNull(page.conn);
		// A nonzero decoded width shows that a real image was written, not an empty file.
		assertNotEquals(0, BitmapFactory.decodeFile(file.getPath()).getWidth());

		// Backdating the file to 1000 ms lets the second save prove it left the file alone: the
		// timestamp stays the same and the other toast appears.
		assertTrue(file.setLastModified(1000));
		page.saveicon.performClick();
		assertEquals("Imange Already Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(1000, file.lastModified());
	}

	@Test
	public void withoutStoragePermissionItIsAskedFor() {
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		FirstPage page = wallpaper(2);
		page.saveicon.performClick();
		assertTrue(ShadowToast.showedToast("you dont have access "));
		// With the permission denied, saving shows a toast and asks for the permission with
		// request code 112 instead of writing.
		assertEquals(112, shadowOf(page).getLastRequestedPermission().requestCode);
	}

	@Test
	public void shareHandsOnAJpegThroughTheFileProvider() throws Exception {
		FirstPage page = wallpaper(21);
		page.shareicon.performClick();
		// Share writes into Pictures/Receipt, which setUp placed inside external storage so that
		// the provider's external roots can cover it; exactly one file is expected there.
		File[] written = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Receipt").listFiles();
		assertEquals(1, written.length);
		assertServes(sharedStream(page), written[0]);
	}

	@Test
	public void setAsAttachesTheSavedJpeg() throws Exception {
		FirstPage page = wallpaper(33);
		// Set-as saves the image under its own number, 33, and attaches it by content URI.
		page.wallicon.performClick();
		Intent attach = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/jpeg", attach.getType());
		assertServes(attach.getData(), saved(33));
	}

	@Test
	public void pinchZoomsAndDragMovesTheWallpaper() {
		FirstPage page = wallpaper(5);
		View image = page.imageDetail;
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 150, 120);
		touch(image, MotionEvent.ACTION_UP, 150, 120);
		// The one-finger drag from (100, 100) to (150, 120) moves the matrix by 50 in x and 20 in
		// y.
		assertEquals(50f, values(page.matrix)[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, values(page.matrix)[Matrix.MTRANS_Y], 0.01f);

		touch(image, MotionEvent.ACTION_DOWN, 0, 0);
		touch(image, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 100, 0);
		touch(image, MotionEvent.ACTION_MOVE, 0, 0, 200, 0);
		// The fingers start 100 px apart and then move to 200 px apart, which doubles the scale:
		// 200 / 100 = 2.
		assertEquals(2f, values(page.matrix)[Matrix.MSCALE_X], 0.01f);
		// Fingers closer than 10 px leave the zoom as it was.
		touch(image, MotionEvent.ACTION_MOVE, 0, 0, 5, 0);
		assertEquals(2f, values(page.matrix)[Matrix.MSCALE_X], 0.01f);
		assertEquals(2f, values(page.imageDetail.getImageMatrix())[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void favouritesGalleryShowsOnlyFavouritesRebuiltOnResume() {
		ActivityController<FavPage> controller = favourites();
		FavPage fav = controller.get();
		// Empty at first: the hint is shown and there are no cells.
		assertEquals(View.VISIBLE, fav.findViewById(R.id.favtextview).getVisibility());
		assertEquals(0, grid(fav).getAdapter().getCount());

		wallpaper(9).favicon.performClick();
		wallpaper(40).favicon.performClick();
		// Pausing and resuming rebuilds the list, now wallpapers 9 and 40 in that order, so
		// position 1 shows 40.
		controller.pause().resume();
		assertEquals(View.GONE, fav.findViewById(R.id.favtextview).getVisibility());
		assertEquals(2, grid(fav).getAdapter().getCount());
		assertEquals(wallpaperColour(40), colour(grid(fav).getAdapter().getView(1, null, grid(fav)).getBackground()));

		grid(fav).performItemClick(null, 1, 0);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(FirstPageFav.class.getName(), open.getComponent().getClassName());
		// The detail screen gets the wallpaper number 40 as the id extra, not the position 1.
		assertEquals(40, open.getIntExtra("id", -1));
	}

	@Test
	public void favouriteOpensWithHeartSetAndItsActionsWork() throws Exception {
		wallpaper(9).favicon.performClick();
		wallpaper(15).favicon.performClick();
		FavPage fav = favourites().get();
		// With favourites 9 and 15, position 1 is wallpaper 15.
		grid(fav).performItemClick(null, 1, 0);
		ActivityController<FirstPageFav> controller = next(FirstPageFav.class);
		FirstPageFav page = controller.get();
		assertEquals(wallpaperColour(15), colour(page.imageDetail.getDrawable()));
		assertEquals(colour(R.drawable.fav1), colour(page.favicon.getBackground()));
		// The step-back arrow one is hidden on this screen.
		assertEquals(View.INVISIBLE, page.one.getVisibility());

		// Saved under the wallpaper's own number, not its place among the favourites.
		page.saveicon.performClick();
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(saved(15).exists());
		assertFalse(saved(1).exists());
		page.wallicon.performClick();
		Intent attach = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertServes(attach.getData(), saved(15));
		page.shareicon.performClick();
		assertNotNull(sharedStream(page));

		// A drag starts from the picture as fitted when the window gets focus.
		controller.windowFocusChanged(true);
		float[] fitted = values(page.imageDetail.getImageMatrix());
		touch(page.imageDetail, MotionEvent.ACTION_DOWN, 10, 10);
		touch(page.imageDetail, MotionEvent.ACTION_MOVE, 40, 10);
		float[] dragged = values(page.imageDetail.getImageMatrix());
		// A scale other than 1 shows that the focus change fitted the picture; the 30 px drag from
		// x = 10 to x = 40 then only adds 30 to the x translation.
		assertNotEquals(1f, fitted[Matrix.MSCALE_X], 0.01f);
		assertEquals(fitted[Matrix.MSCALE_X], dragged[Matrix.MSCALE_X], 0.01f);
		assertEquals(fitted[Matrix.MTRANS_X] + 30f, dragged[Matrix.MTRANS_X], 0.01f);
		assertEquals(fitted[Matrix.MTRANS_Y], dragged[Matrix.MTRANS_Y], 0.01f);

		page.favicon.performClick();
		// Clearing the heart here writes 0 to the row for wallpaper 15.
		assertEquals(0, isfav(15));
		assertEquals(colour(R.drawable.fav), colour(page.favicon.getBackground()));
	}

	@Test
	public void aFailedWriteIsNeitherReportedAsSavedNorHandedOn() throws Exception {
		wallpaper(9).favicon.performClick();
		grid(favourites().get()).performItemClick(null, 0, 0);
		FirstPageFav page = next(FirstPageFav.class).get();
		// A file where the app's folder should be: no image can be written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "kritisanonApp").createNewFile());
		page.saveicon.performClick();
		// The failed write shows the Save Image toast instead of Image Saved and opens no scanner
		// connection.
		assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
		assertNull(page.conn);
		page.wallicon.performClick();
		// Set-as starts nothing because there is no file to hand on.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void interstitialIsAskedForAtEveryFifthImageButNotTheFirst() {
		// Opening image 0 or image 4 builds no interstitial request. Stepping from 4 to 5 and
		// opening 10 both build one, at multiples of five other than 0.
		assertNull(wallpaper(0).adRequestInter);
		FirstPage page = wallpaper(4);
		assertNull(page.adRequestInter);
		page.two.performClick();
		assertNotNull(page.adRequestInter);
		assertNotNull(wallpaper(10).adRequestInter);

		wallpaper(10).favicon.performClick();
		FavPage fav = favourites().get();
		// The favourites gallery and its detail screen both build a request as they open.
		assertNotNull(fav.adRequestInter);
		grid(fav).performItemClick(null, 0, 0);
		assertNotNull(next(FirstPageFav.class).get().adRequestInter);
	}

	@Test
	public void everyScreenShowsABanner() {
		StartPage start = start();
		// The start screen's banner is an AdView, and the banners of the other screens must be on
		// screen.
		assertTrue(start.findViewById(R.id.adView3) instanceof AdView);
		start.maingallery.performClick();
		MainPage main = next(MainPage.class).get();
		assertTrue(main.findViewById(R.id.adView2).isShown());
		assertNotNull(main.adRequestInter);
		grid(main).performItemClick(null, 1, 0);
		assertTrue(next(FirstPage.class).get().findViewById(R.id.adView1).isShown());
		assertTrue(favourites().get().findViewById(R.id.adView2).isShown());
	}

	@Test
	public void rateAppOpensTheStorePageOrSaysThereIsNoStore() {
		StartPage start = start();
		start.rateapp.performClick();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.obbevo.kritisanonwallpapershd", market.getDataString());

		// checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
		// resolves, so the second click reaches the app's no-store toast.
		shadowOf(app).checkActivities(true);
		start.rateapp.performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsOpensTheAboutScreen() {
		start().moreapp.performClick();
		ApplicationAbout about = next(ApplicationAbout.class).get();
		ArrayList<View> found = new ArrayList<View>();
		about.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.about), View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view shows the about string, and it is visible.
		assertEquals(1, found.size());
		assertTrue(found.get(0).isShown());
	}

	@Test
	public void everyBackButtonClosesItsScreen() {
		start().maingallery.performClick();
		MainPage main = next(MainPage.class).get();
		grid(main).performItemClick(null, 0, 0);
		FirstPage first = next(FirstPage.class).get();
		first.favicon.performClick();
		FavPage fav = favourites().get();
		grid(fav).performItemClick(null, 0, 0);
		FirstPageFav firstFav = next(FirstPageFav.class).get();
		start().moreapp.performClick();
		ApplicationAbout about = next(ApplicationAbout.class).get();

		// All five screens are still alive here because each was built separately; each has a
		// back1 button that finishes only its own screen.
		for (Activity screen : new Activity[] { main, first, fav, firstFav, about }) {
			assertFalse(screen.isFinishing());
			screen.findViewById(R.id.back1).performClick();
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}
}
