/*
 * Photo picker screen: a grid of the media store's external images, a horizontal strip of selected
 * paths, and buttons and grid taps handled by GalleryClickListener and GalleryItemClickListener2.
 * onCreate reads how the screen was started, builds the adapters over imageIds, imagePaths and
 * selectedPaths, then starts LoadImagesTask with -1 to fill the grid. A camera shot is saved to
 * ImageUtils.tempPngFile, rescaled to screen size and sent to the image editor. When the editor
 * returns RESULT_OK, the shot is kept as its own file and added to the strip. The selection goes
 * back to a calling activity through returnSelection or forward to actv_Main through openMain.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.GalleryAdapter;
import app.adapter.SelectedPhotoAdapter;
import evrimex.ImageUtils;
import app.popup.AlbumPopup;

public class actv_gallery extends Activity
{
    GridView photoGrid;
    private HorizontalListView albumList;
    private ImageButton backButton;
    private ImageButton cameraButton;
    private Button nextButton;
    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private Button albumButton;
    GalleryAdapter photoAdapter;
    SelectedPhotoAdapter albumAdapter;
    /**
     * Parallel lists, where index i names one image in both; LoadImagesTask refills them in place
     * and the grid adapter holds these same objects, so they must not be reassigned.
     */
    ArrayList<Integer> imageIds = new ArrayList<Integer>();
    ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * May be swapped for the caller's list in onCreate; the swap happens before albumAdapter is
     * built, so the strip shows that list.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    boolean calledForResult = false;
    boolean single = false;
    void openPhotoViewer(String path)
    {
        Intent intent = new Intent(this, actv_photo_viewer.class);
        intent.putExtra("data", path);
        startActivity(intent);
    }
    void openWelcome()
    {
        startActivity(new Intent(this, welcome.class));
    }
    void returnSelection()
    {
        Intent intent = getIntent();
        // Needs at least one selection, as get(0) throws on an empty list; the list extra put next
        // under the same key replaces this string.
        intent.putExtra("data", selectedPaths.get(0));
        intent.putStringArrayListExtra("data", selectedPaths);
        setResult(RESULT_OK, intent);
        finish();
    }
    void openMain()
    {
        Intent intent = new Intent(this, actv_Main.class);
        intent.putStringArrayListExtra("data", selectedPaths);
        startActivity(intent);
    }
    void showAlbumPopup()
    {
        AlbumPopup popup = new AlbumPopup(photoGrid);
        popup.setOnDismissListener(new PopupDismissListener3(this, popup));
        popup.show();
    }
    // The camera writes the photo to the shared temporary file.
    void takePhoto()
    {
        // Request code 1 is matched in onActivityResult; "output" is the key under which the
        // camera is told where to write.
        Uri uri = Uri.fromFile(new File(ImageUtils.tempPngFile));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", uri);
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data)
    {
        Bitmap bitmap = null;

        if(reqCode == 1 && resCode == RESULT_OK)
        {
            // The shot is decoded scaled to screen size and written back over the same temp file
            // as PNG, and the editor is opened with request code 3.
            bitmap = ImageUtils.decodeFile(new File(ImageUtils.tempPngFile).getAbsolutePath(), ImageUtils.screenWidth, ImageUtils.screenHeight);
            try
            {
                File imageFile = new File(ImageUtils.tempPngFile);
                FileOutputStream fout = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                Intent intent = new Intent(actv_gallery.this, actv_imageEditor.class);
                actv_gallery.this.startActivityForResult(intent, 3);
                fout.flush();
                fout.close();
            }
            catch(FileNotFoundException ex)
            {
                Log.d("Error", ex.getMessage());
            }
            catch(IOException e)
            {
                Log.d("Error", e.getMessage());
            }
        }
        else if(reqCode == 3 && resCode == RESULT_OK)
        {
            // Request 3 is the editor; when it saved, its output in the temp file moves to a file
            // of its own, which is added to the selection strip.
            File createdFile = ImageUtils.keepTempFile();
            bitmap = ImageUtils.decodeFile(createdFile.getAbsolutePath(), ImageUtils.dpToPx(70), ImageUtils.dpToPx(70));
            // The strip adapter reads selectedPaths, so adding the path and then notifying shows
            // the new file.
            selectedPaths.add(createdFile.getAbsolutePath());
            albumAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The ad is requested only after the back press has been handled; InterstitialListener
        // shows it once it has loaded.
        final InterstitialAd adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adInterstitial.loadAd(new AdRequest.Builder().build());
        AdListener listener = new InterstitialListener(this, adInterstitial);
        adInterstitial.setAdListener(listener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_gallery);

        // Non-null only when this screen was started with startActivityForResult.
        if(getCallingActivity() != null)
        {
            calledForResult = true;
            Bundle b = getIntent().getExtras();
            // A caller that expects a result must supply extras; a missing isSingle reads as
            // false.
            single = b.getBoolean("isSingle");
            if(getCallingActivity().getClassName().equals(actv_Main.class.getName()))
            {
                selectedPaths = getIntent().getStringArrayListExtra("selected_paths");
            }
        }

        clickListener = new GalleryClickListener(this);
        itemClickListener = new GalleryItemClickListener2(this);

        photoGrid = (GridView)findViewById(R.id.gallery_gridview);
        // The adapter starts over the empty lists; LoadImagesTask fills them and notifies this
        // adapter.
        photoAdapter = new GalleryAdapter(this, imageIds, imagePaths);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(itemClickListener);
        albumList = (HorizontalListView)findViewById(R.id.gallery_listview);
        albumAdapter = new SelectedPhotoAdapter(this, selectedPaths);
        albumList.setAdapter(albumAdapter);

        backButton = (ImageButton)findViewById(R.id.gallery_btnBack);
        backButton.setOnClickListener(clickListener);
        cameraButton = (ImageButton)findViewById(R.id.gallery_btnCamera);
        cameraButton.setOnClickListener(clickListener);
        albumButton = (Button)findViewById(R.id.gallery_btnAlbum);
        albumButton.setOnClickListener(clickListener);
        nextButton = (Button)findViewById(R.id.gallery_btnNext);
        nextButton.setOnClickListener(clickListener);
        LoadImagesTask task = new LoadImagesTask(this);
        task.execute(-1);
        Handler handler = new Handler();
    }
}
