/*
 * Displays one image limited to ImageUtils' maximum size, with close, next and previous buttons
 * handled by a single listener. On start it lists the image's folder, keeps names with common
 * image extensions and finds the shown file's place in that list; next and previous then move an
 * index over it and reload.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import evrimex.ImageUtils;

/**
 * Shows the "data" image full screen; next and previous step through the images of its folder in
 * the order the folder lists them, as the saved grid does, stopping at either end.
 */
public class actv_photo_viewer extends Activity
{
    View closeButton;
    View nextButton;
    View prevButton;
    private ImageView imageView;
    private ArrayList<String> folderImages = new ArrayList<String>();
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_photo_viewer);
        imageView = (ImageView) findViewById(R.id.viewer_imgPhoto);
        View.OnClickListener listener = new PhotoViewerClickListener(this);
        closeButton = findViewById(R.id.viewer_btnClose);
        nextButton = findViewById(R.id.viewer_btnNext);
        prevButton = findViewById(R.id.viewer_btnPrev);
        closeButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        prevButton.setOnClickListener(listener);

        String path = getIntent().getStringExtra("data");
        // A file URI is reduced to a plain path so File can reach its folder.
        if (path.startsWith("file://"))
            path = path.substring("file://".length());
        File shown = new File(path);
        // list() returns null when the folder can't be read, which leaves folderImages empty.
        String[] names = shown.getParentFile().list();
        if (names != null)
        {
            for (String name : names)
            {
                // Lowercased first, so IMG.JPG matches; matches() needs the whole name to fit, so
                // photo.jpg.txt is skipped.
                if (name.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)"))
                    folderImages.add(new File(shown.getParentFile(), name).getPath());
            }
        }
        // A shown file that isn't in the list, e.g. one with another extension, starts the index
        // at 0.
        position = Math.max(0, folderImages.indexOf(shown.getPath()));
        // An empty list gets the shown path alone, so get(position) at 0 works and next and
        // previous do nothing.
        if (folderImages.isEmpty())
            folderImages.add(shown.getPath());
        showImage();
    }

    private void showImage()
    {
        imageView.setImageBitmap(ImageUtils.loadBitmap(folderImages.get(position), ImageUtils.maxWidth, ImageUtils.maxHeight));
    }

    void nextImage()
    {
        if (position < folderImages.size() - 1)
        {
            position++;
            showImage();
        }
    }

    void prevImage()
    {
        if (position > 0)
        {
            position--;
            showImage();
        }
    }
}
