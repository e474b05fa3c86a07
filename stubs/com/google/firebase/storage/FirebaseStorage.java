// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage, not served by Maven
// Central): files kept on local disk, under <app files dir>/firebase-storage/<bucket>/<path> (or
// under java.io.tmpdir when no Application is running).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FirebaseStorage {

    static final String DEFAULT_BUCKET = "storage-bucket.example";
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, DEFAULT_BUCKET, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /**
     * Takes gs://bucket/path, http(s) URLs whose path is the object path, and its own file://
     * download URLs.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        String rest;
        String root = rootDir().getPath() + "/";
        String filePath = fullUrl.startsWith("file:") ? Uri.parse(fullUrl).getPath() : "";
        if (fullUrl.startsWith("gs://")) rest = fullUrl.substring(5);
        else if (filePath.startsWith(root)) rest = filePath.substring(root.length());
        else if (fullUrl.startsWith("https://")) rest = fullUrl.substring(8);
        else if (fullUrl.startsWith("http://")) rest = fullUrl.substring(7);
        else throw new IllegalArgumentException("The storage Uri could not be parsed.");
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        if (bucket.isEmpty()) throw new IllegalArgumentException("The storage Uri could not be parsed.");
        return new StorageReference(this, bucket, "").child(path);
    }

    File rootDir() {
        Context context = context();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "firebase-storage");
    }

    /** The running Application (under Robolectric too), or null on a plain JVM. */
    Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
