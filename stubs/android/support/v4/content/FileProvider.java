/*
 * Small replacement for the support library's FileProvider (not served by the registries here),
 * written from the app's calls. The roots are the external-path entries of the XML file that the
 * provider's android.support.FILE_PROVIDER_PATHS meta-data names; a file under one of them is
 * handed out as content://<authority>/<root name>/<path below the root>, and the provider serves
 * such a URI back: the file opened, and its type.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
	private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

	public static Uri getUriForFile(Context context, String authority, File file) {
		String path = canonical(file);
		// The first root in hash-map order that contains the file wins here, while the library
		// picks the root with the longest matching path.
		for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
			String rootPath = canonical(root.getValue());
			if (path.startsWith(rootPath + File.separator)) {
				String below = path.substring(rootPath.length() + 1);
				return new Uri.Builder().scheme("content").authority(authority)
						.encodedPath(Uri.encode(root.getKey()) + "/" + Uri.encode(below, "/")).build();
			}
		}
		throw new IllegalArgumentException("Failed to find configured root that contains " + path);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		String name = getFileForUri(uri).getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf('.') + 1));
		return type != null ? type : "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Returns no cursor here, while the library answers with a cursor holding the file's
		// display name and size.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Throws here, while the library deletes the file and returns 1 or 0.
		throw new UnsupportedOperationException("No external deletes");
	}

	private File getFileForUri(Uri uri) {
		String path = uri.getPath();
		int split = path.indexOf('/', 1);
		File root = split < 0 ? null : roots(getContext(), uri.getAuthority()).get(path.substring(1, split));
		if (root == null) {
			throw new IllegalArgumentException("Unable to find configured root for " + uri);
		}
		File file = new File(canonical(new File(root, path.substring(split + 1))));
		if (!file.getPath().startsWith(canonical(root) + File.separator)) {
			throw new SecurityException("Resolved path jumped beyond configured root");
		}
		return file;
	}

	private static Map<String, File> roots(Context context, String authority) {
		PackageManager pm = context.getPackageManager();
		ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
		if (info == null) {
			throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
		}
		Map<String, File> roots = new HashMap<String, File>();
		try (XmlResourceParser in = info.loadXmlMetaData(pm, META_DATA_FILE_PROVIDER_PATHS)) {
			if (in == null) {
				throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
			}
			for (int type = in.next(); type != XmlPullParser.END_DOCUMENT; type = in.next()) {
				// Only external-path entries become roots here, while the library also reads other
				// entries such as files-path and cache-path.
				if (type == XmlPullParser.START_TAG && "external-path".equals(in.getName())) {
					String path = in.getAttributeValue(null, "path");
					roots.put(in.getAttributeValue(null, "name"),
							new File(Environment.getExternalStorageDirectory(), path != null ? path : ""));
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
		}
		return roots;
	}

	private static String canonical(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
		}
	}
}
