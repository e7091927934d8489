// Stand-in for the Album 1.x API (com.yanzhenjie:album; only 2.x, with another API, is served): the
// system camera (its photo is written to a new media-store image) and the system image picker,
// their result turned by parseResult into the path of a copy in the app's cache folder.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Album {
    private static Context appContext;
    private static Uri cameraOutput;

    public static Camera camera(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Camera(activity);
    }

    public static Picker album(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Picker(activity);
    }

    /** The chosen or taken image, copied to a file in the cache folder (an empty list if it can't be read). */
    public static List<String> parseResult(Intent data) {
        Uri uri = data != null && data.getData() != null ? data.getData() : cameraOutput;
        List<String> paths = new ArrayList<>();
        File file = new File(appContext.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getPath());
        } catch (IOException e) {
            file.delete();
        }
        return paths;
    }

    public static class Camera {
        private final Activity activity;

        Camera(Activity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            cameraOutput = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput), requestCode);
        }
    }

    /** The colours, column count and in-grid camera belong to the library's own picker screen; the system picker has its own look. */
    public static class Picker {
        private final Activity activity;
        private String title;

        Picker(Activity activity) {
            this.activity = activity;
        }

        public Picker toolBarColor(int color) {
            return this;
        }

        public Picker statusBarColor(int color) {
            return this;
        }

        public Picker navigationBarColor(int color) {
            return this;
        }

        public Picker title(String title) {
            this.title = title;
            return this;
        }

        public Picker columnCount(int count) {
            return this;
        }

        public Picker camera(boolean hasCamera) {
            return this;
        }

        public void start(int requestCode) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(Intent.createChooser(pick, title), requestCode);
        }
    }
}
