// Part of the stand-in for Firebase Storage (com.google.firebase.storage, not served by Maven
// Central): an object path in a bucket, kept as a file on local disk. Uploads finish at once.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        // An empty or all-slash pathString returns this same location here. Firebase throws
        // IllegalArgumentException for an empty child name.
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(storage, bucket, joined.toString());
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, bucket, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, bucket, "");
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getBucket() {
        return bucket;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    File file() {
        return new File(new File(storage.rootDir(), bucket), path);
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            write(bytes);
            return UploadTask.done(new UploadTask.TaskSnapshot(this, bytes.length));
        } catch (IOException e) {
            return UploadTask.failed(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
    }

    /** Copies a file:// or content:// Uri (or a plain path) into storage. */
    public UploadTask putFile(Uri uri) {
        try {
            byte[] bytes = read(uri);
            write(bytes);
            return UploadTask.done(new UploadTask.TaskSnapshot(this, bytes.length));
        } catch (IOException | RuntimeException e) {
            return UploadTask.failed(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
        }
        if (!file.delete()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, null));
        }
        return Tasks.forResult(null);
    }

    /** A file:// Uri of the stored object; fails where nothing is stored. */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private void write(byte[] bytes) throws IOException {
        if (path.isEmpty()) throw new IOException("Cannot upload to the bucket root");
        File file = file();
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private byte[] read(Uri uri) throws IOException {
        InputStream in;
        String scheme = uri.getScheme();
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            Context context = storage.context();
            if (context == null) throw new IOException("No context to open " + uri);
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("Cannot open " + uri);
        } else {
            in = new FileInputStream(scheme == null ? uri.toString() : uri.getPath());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
