/*
 * Supplies a grid with one view per entry of a fixed table of 50 drawable ids: each getView call
 * decodes that drawable, scales it to a size chosen by the screen-size test in isTablet, and sets
 * it as the background of a fresh ImageView with a fixed row height. The bitmap fields are shared
 * by every getView call and only hold the most recent decode and scale. isTablet is public and
 * static, so it needs no adapter instance.
 */
package com.obbevo.kritisanonwallpapershd;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	Bitmap originalBitmap,resized;
	BitmapDrawable bitmapDrawable ;

	/**
	 * Array index is the item position, so positions 0 to 49 map to the grid cells of the same
	 * number, and getCount and getItem read the array directly.
	 */
	public Integer[] mThumbIds = { R.drawable.kritisanonicons0,
		R.drawable.kritisanonicons1, R.drawable.kritisanonicons2,
		R.drawable.kritisanonicons3, R.drawable.kritisanonicons4,
		R.drawable.kritisanonicons5, R.drawable.kritisanonicons6,
		R.drawable.kritisanonicons7, R.drawable.kritisanonicons8,
		R.drawable.kritisanonicons9, R.drawable.kritisanonicons10,
		R.drawable.kritisanonicons11, R.drawable.kritisanonicons12,
		R.drawable.kritisanonicons13, R.drawable.kritisanonicons14,
		R.drawable.kritisanonicons15,R.drawable.kritisanonicons16,
		R.drawable.kritisanonicons17, R.drawable.kritisanonicons18,
		R.drawable.kritisanonicons19, R.drawable.kritisanonicons20,
		R.drawable.kritisanonicons21, R.drawable.kritisanonicons22,
		R.drawable.kritisanonicons23, R.drawable.kritisanonicons24,
		R.drawable.kritisanonicons25, R.drawable.kritisanonicons26,
		R.drawable.kritisanonicons27, R.drawable.kritisanonicons28,
		R.drawable.kritisanonicons29,R.drawable.kritisanonicons30, 
		R.drawable.kritisanonicons31, R.drawable.kritisanonicons32,
		R.drawable.kritisanonicons33, R.drawable.kritisanonicons34,
		R.drawable.kritisanonicons35, R.drawable.kritisanonicons36,
		R.drawable.kritisanonicons37, R.drawable.kritisanonicons38,
		R.drawable.kritisanonicons39,R.drawable.kritisanonicons40, 
		R.drawable.kritisanonicons41, R.drawable.kritisanonicons42,
		R.drawable.kritisanonicons43, R.drawable.kritisanonicons44,
		R.drawable.kritisanonicons45, R.drawable.kritisanonicons46,
		R.drawable.kritisanonicons47, R.drawable.kritisanonicons48,
		R.drawable.kritisanonicons49

			 };

	public ImageAdapter(Context c) {
		mContext = c;

	}

	public int getCount() {
		return mThumbIds.length;
		}

	public Object getItem(int position) {
		return mThumbIds[position];
		}

	public long getItemId(int position) {
		return 0;
		}

	/**
	 * A new ImageView is built on every call and convertView is ignored, so scrolled-off cells are
	 * not reused. The scaled bitmap is set as a background, so it is stretched to the view's
	 * bounds: full parent width by 685 pixels on tablets, or by 645 on phones.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		originalBitmap = null;
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}

		System.gc();
		originalBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				mThumbIds[position]);

		if (isTablet(mContext)) {


			Log.e("TABLET", "TAB");
			resized = Bitmap.createScaledBitmap(originalBitmap, 585, 585, true);

			bitmapDrawable= new BitmapDrawable(resized);
			imageView.setBackgroundDrawable(bitmapDrawable);	 
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 685));
			originalBitmap=null;
		} else {
			Log.e("PHONE", "Phone");
			resized = Bitmap.createScaledBitmap(originalBitmap, 425, 515, true);
			bitmapDrawable= new BitmapDrawable(resized);
			imageView.setBackgroundDrawable(bitmapDrawable);	 
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,645));
			originalBitmap=null;
		}


		return imageView;
		}

	/**
	 * The size bits of screenLayout give a bucket (small 1, normal 2, large 3, xlarge 4). A large
	 * device masks to 3, and 3 >= 3 returns true, while a normal phone gives 2 and returns false.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
}
