/*
 * Small replacement for the support library's ContextCompat (not served by the registries here):
 * the one call the app makes, handed on to the platform's own permission check.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		// The support library works below API 23 and rejects a null permission; this stub does
		// neither.
		return context.checkSelfPermission(permission);
	}
}
