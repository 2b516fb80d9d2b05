package evrimex;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index a saved file, so the device's gallery shows it.
 */
public final class GalleryScanner
{
    public GalleryScanner(Context context, File file)
        {
        // No scan callback is given, so this returns before the scan has run.
        MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
        }
    }
