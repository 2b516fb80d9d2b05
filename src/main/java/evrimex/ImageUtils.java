package evrimex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * State shared by the app's screens and the image decoding helpers they use.
 */
public final class ImageUtils
{
    /** Screen size in pixels, set by the launcher screen. */
    public static int maxWidth, maxHeight;
    /** Size of the collage area, set once the editor has been laid out. */
    public static int screenWidth, screenHeight;
    /** Slot padding, margin (tempX) and corner radius (tempY) in pixels. */
    public static int padding, tempX, tempY;

    public static boolean enableDrag, hasChanged, hasFrames, autoSave, showGrid;

    /** A bitmap handed from one screen to the next. */
    public static Bitmap placeholder;

    /**
     * Computed once, when the class is first used.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "CopyPastePhoto";
    /**
     * Ends with a separator so a file name can be appended directly.
     */
    public static String savesDir = externalRoot + File.separator + "Saved" + File.separator;
    public static String tempPngFile = externalRoot + File.separator + "temp.png";
    public static String packageName;

    public static String hatCategory = "hat", glassesCategory = "glasses", trollCategory = "troll", talkCategory = "talk",
            emoticonCategory = "emoticon", otherCategory = "other";

    private static final String FILE_SCHEME = "file://", ASSETS_SCHEME = "assets://";
    private static Context appContext;

    public static void init(Context context)
        {
        appContext = context.getApplicationContext();
        packageName = context.getPackageName();
        // Copies the screen size, so maxWidth and maxHeight must be set before init; otherwise
        // both stay 0.
        screenWidth = maxWidth;
        screenHeight = maxHeight;
        padding = dpToPx(4);
        }

    public static int dpToPx(float dp)
        {
        // Uses the system display density, for example 4 dp at density 1.5 gives 6 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
        }

    /**
     * Power-of-two reduction that keeps the image at least as large as the requested size; 0 in
     * either dimension means full size.
     */
    private static int sampleSize(BitmapFactory.Options options, int width, int height)
        {
        // Example: 4000x3000 asked for 1000x750 goes 1, 2, 4 and stops at 4, since 4000/8 is below
        // 1000; the result is 1000x750.
        int sample = 1;
        if (width > 0 && height > 0)
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
                sample *= 2;
        return sample;
        }

    /**
     * Decodes a file scaled down towards width x height; null when the file can't be decoded.
     */
    public static Bitmap decodeFile(String path, int width, int height)
        {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight; an unreadable file leaves them
        // non-positive, so the sample stays 1 and the real decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        // Must be reset, or the second call would again return only the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
        }

    public static Bitmap decodeResource(int id, int width, int height)
        {
        Resources resources = appContext.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, id, options);
        }

    /**
     * Decodes and closes the stream; a size above 0 scales the result so its longer side is that
     * size.
     */
    public static Bitmap decodeStream(InputStream in, int size)
        {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        try
            {
            // Closed even when decoding failed; an error while closing is ignored.
            in.close();
            }
        catch (IOException e)
            {
            }
        if (bitmap == null || size <= 0)
            return bitmap;
        // Example: 800x600 at size 400 scales by 0.5 to 400x300. The max(1, ...) keeps a thin
        // 2000x1 image at 400x1 instead of rounding its height to 0.
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

    /**
     * Loads "file://" and "assets://" uris and plain paths, scaled down towards width x height
     * (0 for full size); null when nothing can be decoded.
     */
    public static Bitmap loadBitmap(String uri, int width, int height)
        {
        if (uri == null)
            return null;
        if (!uri.startsWith(ASSETS_SCHEME))
            return decodeFile(uri.startsWith(FILE_SCHEME) ? uri.substring(FILE_SCHEME.length()) : uri, width, height);
        String asset = uri.substring(ASSETS_SCHEME.length());
        try
            {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes the stream, so the asset is opened again for the real
            // decode.
            InputStream in = appContext.getAssets().open(asset);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            in = appContext.getAssets().open(asset);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
            }
        catch (IOException e)
            {
            // A missing asset gives null, like an undecodable file.
            return null;
            }
        }

    public static void deleteTempFile()
        {
        // The result is ignored, so a missing temp file is no error.
        new File(tempPngFile).delete();
        }

    /** Moves the temp file to a new file of its own in externalRoot, and returns that file. */
    public static File keepTempFile()
        {
        // The nanoTime value gives each kept photo its own name, so it does not reuse temp.png.
        File file = new File(externalRoot, "photo_" + System.nanoTime() + ".png");
        new File(tempPngFile).renameTo(file);
        return file;
        }

    public static void startAnimation(View view, int animRes)
        {
        // The animation is loaded with the view's own context.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
        }
    }
