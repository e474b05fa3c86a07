/*
 * Callback handed a File; ShareImageTarget passes null from its a(Drawable).
 */
package com.talvevo.recipes.old_utils.download;

import java.io.File;

public interface FileCallback
{
    void onFileReady(File file);
}
