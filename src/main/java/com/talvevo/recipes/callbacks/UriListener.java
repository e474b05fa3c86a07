/*
 * Receives the Uri of a picked image, or a notice that picking was cancelled.
 */
package com.talvevo.recipes.callbacks;

import android.net.Uri;

public interface UriListener {
	void onImagePicked(Uri image);
	void onImageCancelled();
}
