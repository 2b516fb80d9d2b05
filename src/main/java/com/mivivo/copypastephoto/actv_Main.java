/*
 * Runs the collage editor: photo paths from the intent are placed one per leaf of a layout tree,
 * each leaf hosting a fragment, while stickers and text float on an overlay above them. Every
 * shown photo and free image gets a thumbnail in a drag-and-drop list, kept in galleryItems in
 * step with imageViews so one index names both. List clicks and drags select, reorder or swap
 * them. Toolbar buttons open popups and other screens whose results come back through
 * onActivityResult, and the slots are rebuilt when the collage's size changes.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.popup.BackgroundPopup;
import app.popup.BorderPopup;
import app.popup.FramePopup;
import app.popup.ValuePopup;
import evrimex.ImageUtils;
import evrimex.LayoutItem;
import evrimex.PageLayoutBuilder;
import evrimex.View_MyView;
import zalneTia.DragItemAdapter;
import zalneTia.DragNDropListView;

/**
 * The collage editor: lays the picked photos out in the slots of a numbered page layout, and puts
 * stickers, text, a background and a frame around them. Started with the photo paths in the
 * "data" string list.
 */
public class actv_Main extends Activity implements View.OnLongClickListener, View.OnLayoutChangeListener
{
    // Request 5 is the sticker screen's, as the toolbar starts it.
    private static final int REQUEST_GALLERY = 1, REQUEST_EDIT = 2, REQUEST_GRID = 3, REQUEST_BACKGROUND = 4, REQUEST_STICKER = 5;
    // The first layout number for 1 to 6 photos.
    private static final int[] FIRST_LAYOUTS = { 1, 3, 23, 37, 56, 65 };
    /**
     * Slot fragments are tagged with this prefix plus their index, and slotIndex strips it again,
     * so the two must stay in step.
     */
    private static final String SLOT_TAG = "frag_frame_part_";

    RelativeLayout mainLayout;
    RelativeLayout backgroundLayout;
    View contentLayout;
    RelativeLayout overlayLayout;
    ImageView frameImage;
    ImageButton toggleButton;
    boolean menuVisible = true;
    View scrollMenu;
    View editPanel;
    View moveControls;
    DragNDropListView photoList;
    DragItemAdapter dragAdapter;

    /**
     * Thumbnails shown in photoList and the views they stand for: free images (stickers, text)
     * first, then the slots' photos. imagePaths holds the photo of slot N at index N.
     */
    ArrayList<Bitmap> galleryItems = new ArrayList<Bitmap>();
    /**
     * Kept index for index with galleryItems: every add, remove or swap here must be matched
     * there, or a thumbnail points at the wrong view.
     */
    ArrayList<View_MyView> imageViews = new ArrayList<View_MyView>();
    ArrayList<String> imagePaths;
    /**
     * Mirrors imagePaths.size() and picks the default layout, so it has to be updated whenever
     * imagePaths is replaced.
     */
    int imageCount;
    /**
     * Counts slot photos reported since the last rebuild: buildSlots resets it and addBitmap with
     * args raises it.
     */
    int framePartCount;
    int currentMargin;
    /**
     * -1 while nothing is selected; otherwise the position shared by galleryItems and imageViews.
     */
    int selectedIndex = -1;
    View_MyView selectedView;
    Bitmap selectedBitmap;
    /**
     * 2 while a two-finger zoom is under way, 0 otherwise.
     */
    int touchMode = 0;
    boolean zoomActive = false;

    private PageLayoutBuilder layoutBuilder = new PageLayoutBuilder();
    private int layoutNumber = 1;
    private ArrayList<CustomViewFragment> slotFragments = new ArrayList<CustomViewFragment>();
    private ImageResultListener resultListener;
    private View.OnTouchListener zoomListener;
    /**
     * False until setupLayout runs, so size changes before the first build don't queue a rebuild.
     */
    private boolean laidOut = false;
    private View_MyView movingView;
    /**
     * Raw screen coordinates of the last touch event, so each move shifts the image by the
     * distance since the previous event.
     */
    private float lastX, lastY, zoomStartDistance;
    /**
     * The bitmap at the start of a zoom; every step scales this one rather than the previous
     * result, so repeated steps don't compound blur.
     */
    private Bitmap zoomStartBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_main);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        backgroundLayout = (RelativeLayout) findViewById(R.id.main_background);
        contentLayout = findViewById(R.id.main_content);
        overlayLayout = (RelativeLayout) findViewById(R.id.main_overlay);
        frameImage = (ImageView) findViewById(R.id.main_frame);
        toggleButton = (ImageButton) findViewById(R.id.main_btn_toggle);
        scrollMenu = findViewById(R.id.main_scroll_menu);
        editPanel = findViewById(R.id.main_edit_panel);
        moveControls = findViewById(R.id.main_move_controls);
        photoList = (DragNDropListView) findViewById(R.id.main_photo_list);

        // The starting intent must carry the data list; imageCount is derived from it here and
        // again after each gallery result.
        imagePaths = getIntent().getStringArrayListExtra("data");
        imageCount = imagePaths.size();
        resultListener = new ImageResultListener(this);
        zoomListener = new ZoomTouchListener(this);

        View.OnClickListener toolbarListener = new ToolbarClickListener(this);
        toggleButton.setOnClickListener(toolbarListener);
        int[] buttons = { R.id.main_btn_func_effect, R.id.main_btn_func_delete, R.id.main_btn_func_change,
                R.id.main_btn_func_hide, R.id.main_btn_scroll_gallery, R.id.main_btn_scroll_grid,
                R.id.main_btn_scroll_background, R.id.main_btn_scroll_frame, R.id.main_btn_scroll_border,
                R.id.main_btn_scroll_sticker, R.id.main_btn_scroll_text, R.id.main_btn_scroll_save };
        for (int id : buttons)
            findViewById(id).setOnClickListener(toolbarListener);
        // A long press opens the full screen choosers: every layout, or a picture background.
        findViewById(R.id.main_btn_scroll_grid).setOnLongClickListener(this);
        findViewById(R.id.main_btn_scroll_background).setOnLongClickListener(this);
        frameImage.setOnTouchListener(new TouchForwarder(this));

        // galleryItems is handed to the adapter; the code below edits that list in place and then
        // calls notifyDataSetChanged.
        dragAdapter = new DragItemAdapter(this, galleryItems);
        photoList.setAdapter(dragAdapter);
        photoList.setOnItemClickListener(new GalleryItemClickListener(this));
        photoList.setDropListener(new ItemMoveListener(this));
        photoList.setDragListener(new DragHighlightListener(this));
        photoList.setDragMarker(new MainDropListener(this));

        // The content starts inset by the default padding on every side, and currentMargin
        // remembers the applied value.
        currentMargin = ImageUtils.padding;
        applyMargins(contentLayout, currentMargin);
        // The slots need the collage's size, so they are built after the first layout pass.
        mainLayout.post(new SizeUpdateRunnable(this));
        mainLayout.addOnLayoutChangeListener(this);

        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdStateListener(this, interstitial));
    }

    private int firstLayout()
    {
        // Clamps the photo count to 1..6 before indexing: 0 photos give layout 1, 4 give 37 and 9
        // give 65.
        return FIRST_LAYOUTS[Math.max(1, Math.min(imageCount, 6)) - 1];
    }

    void setupLayout()
    {
        // Set before building so later size changes reported to onLayoutChange can trigger
        // rebuilds.
        laidOut = true;
        layoutNumber = firstLayout();
        buildSlots();
    }

    /**
     * Rebuilds the slots; the layout is kept while it still has a slot for every photo.
     */
    void refreshLayout()
    {
        // The leaf count must equal imageCount exactly, so a layout with spare leaves is also
        // replaced; 3 photos in a 4-leaf layout fall back to layout 23.
        if (countSlots(layoutBuilder.buildLayout(layoutNumber)) != imageCount)
            layoutNumber = firstLayout();
        buildSlots();
    }

    /**
     * Applies layout n.
     */
    void selectPosition(int n)
    {
        layoutNumber = n;
        buildSlots();
    }

    private static int countSlots(LayoutItem item)
    {
        // Counts leaves recursively: an inner node adds up its children, so a row of two leaves
        // beside one more leaf counts 3.
        if (item.isLeaf())
            return 1;
        int count = 0;
        for (Object child : item.getItems())
            count += countSlots((LayoutItem) child);
        return count;
    }

    /**
     * Replaces the slots with those of the current layout; slot N shows imagePaths[N] through a
     * fragment tagged "frag_frame_part_N", which reports its photo to resultListener.
     */
    private void buildSlots()
    {
        // Old slot fragments are removed in the same transaction that adds the new ones, so both
        // take effect in one commit.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (CustomViewFragment fragment : slotFragments)
            transaction.remove(fragment);
        slotFragments.clear();
        ((ViewGroup) contentLayout).removeAllViews();
        // Walks backwards so a removal doesn't shift the indexes still to visit; only slot views
        // go, while free images and their thumbnails stay.
        for (int i = imageViews.size() - 1; i >= 0; i--)
        {
            if (imageViews.get(i).isFramed())
            {
                imageViews.remove(i);
                // Removed at the same index to keep galleryItems aligned with imageViews.
                galleryItems.remove(i);
            }
        }
        framePartCount = 0;
        // The selection is dropped because its index and view may name entries just removed.
        clearSelection();
        addItem(transaction, (ViewGroup) contentLayout, layoutBuilder.buildLayout(layoutNumber));
        transaction.commit();
        dragAdapter.notifyDataSetChanged();
        // Posted so it runs after the list has handled the data change.
        photoList.post(new DelayedSelectRunnable(this));
    }

    private void addItem(FragmentTransaction transaction, ViewGroup parent, LayoutItem item)
    {
        ViewGroup view;
        if (item.isLeaf())
        {
            // A leaf becomes a FrameLayout with a fresh id, which the transaction needs as the
            // fragment's container.
            view = new FrameLayout(this);
            view.setId(View.generateViewId());
            // The slot index is the number of fragments made so far, so leaves are numbered in
            // depth-first order and the Nth leaf visited gets photo N.
            int n = slotFragments.size();
            // A layout with more slots than photos leaves the extra slots empty.
            if (n < imagePaths.size())
            {
                CustomViewFragment fragment = new CustomViewFragment(item.getParams(), false, resultListener);
                fragment.setImagePath(imagePaths.get(n));
                slotFragments.add(fragment);
                // The tag carries the index, e.g. frag_frame_part_2 for the third photo; addBitmap
                // and moveItemOrder read it back through slotIndex.
                transaction.add(view.getId(), fragment, SLOT_TAG + n);
            }
        }
        else
        {
            if (item.isSelected())
            {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(item.isVisible() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                view = row;
            }
            else
                view = new RelativeLayout(this);
            for (Object child : item.getItems())
                addItem(transaction, view, (LayoutItem) child);
        }
        // Each node joins its parent with the layout item's own params, after its children have
        // been added to it.
        parent.addView(view, item.getParams());
    }

    private static int slotIndex(Object tag)
    {
        // Strips the prefix and parses the rest, so frag_frame_part_3 gives 3; a tag with no
        // number after the prefix throws NumberFormatException.
        return Integer.parseInt(((String) tag).replace(SLOT_TAG, ""));
    }

    /**
     * Passes a command to every slot.
     */
    void sendCommand(Object[] args)
    {
        for (CustomViewFragment fragment : slotFragments)
            fragment.invoke(args);
    }

    private void sendCommandToSelected(Object[] args)
    {
        // Needs selectedView to be a slot view, since only those carry a slot tag; both callers
        // check isFramed first.
        slotFragments.get(slotIndex(selectedView.getTag())).invoke(args);
    }

    /**
     * Adds a thumbnail: with args {true, tag} for the photo a slot has just shown, with no args
     * for a free image (sticker or text), which goes on the overlay where it can be moved and
     * zoomed.
     */
    void addBitmap(Bitmap bitmap, Object[] args)
    {
        if (args.length > 0)
        {
            // args[1] is the slot tag; the view it names already lives inside the slot fragment,
            // so it is only tagged and recorded, after the free images.
            View_MyView view = slotFragments.get(slotIndex(args[1])).canvasView;
            view.setTag(args[1]);
            imageViews.add(view);
            galleryItems.add(bitmap);
            framePartCount++;
        }
        else
        {
            View_MyView view = new View_MyView(this);
            view.setBitmap(bitmap, false);
            view.setOnTouchListener(zoomListener);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centers the new overlay view: in a 1080-wide collage a 400-wide bitmap gets
            // leftMargin 340, and a bitmap wider than the collage starts at 0.
            lp.leftMargin = Math.max(0, (mainLayout.getWidth() - bitmap.getWidth()) / 2);
            lp.topMargin = Math.max(0, (mainLayout.getHeight() - bitmap.getHeight()) / 2);
            overlayLayout.addView(view, lp);
            // Free images go to index 0 of both lists, so the newest sticker or text is the first
            // thumbnail and the slot entries keep their order.
            imageViews.add(0, view);
            galleryItems.add(0, bitmap);
        }
        dragAdapter.notifyDataSetChanged();
        photoList.setDragLimit(galleryItems.size());
    }

    void updateThumbnail(int position, Bitmap bitmap)
    {
        galleryItems.set(position, bitmap);
        dragAdapter.notifyDataSetChanged();
    }

    void highlightItem(int position)
    {
        photoList.setItemChecked(position, true);
        moveControls.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three selection fields together and hides the edit panel, so no later command
     * acts on a stale view.
     */
    private void clearSelection()
    {
        photoList.clearChoices();
        selectedIndex = -1;
        selectedView = null;
        selectedBitmap = null;
        editPanel.setVisibility(View.GONE);
    }

    /**
     * Follows a drag in the photo list that the adapter has already applied to the thumbnails:
     * two slots trade their photos, two free images trade places in the list. A free image and a
     * slot photo don't trade, so the adapter's swap is undone.
     */
    static void moveItemOrder(actv_Main activity, int from, int to)
    {
        View_MyView moved = activity.imageViews.get(from), other = activity.imageViews.get(to);
        if (moved.isFramed() != other.isFramed())
            activity.dragAdapter.onItemMove(from, to);
        else if (moved.isFramed())
        {
            // Two slots keep their views and fragments in place; only their paths trade and each
            // reloads from its new path, so imageViews needs no swap.
            CustomViewFragment first = activity.slotFragments.get(slotIndex(moved.getTag()));
            CustomViewFragment second = activity.slotFragments.get(slotIndex(other.getTag()));
            String path = first.imagePath;
            first.setImagePath(second.imagePath);
            second.setImagePath(path);
            first.showBitmap(ImageUtils.loadBitmap(first.imagePath, 0, 0));
            second.showBitmap(ImageUtils.loadBitmap(second.imagePath, 0, 0));
        }
        else
        {
            // Two free images trade entries in imageViews so the views follow their swapped
            // thumbnails.
            activity.imageViews.set(from, other);
            activity.imageViews.set(to, moved);
        }
    }

    static void refreshSelection(actv_Main activity)
    {
        activity.photoList.clearChoices();
    }

    static void selectPosition(actv_Main activity, int position)
    {
        activity.highlightItem(position);
        // Only records the index; callers such as handleDrag set selectedView and selectedBitmap
        // themselves.
        activity.selectedIndex = position;
    }

    void showEffects()
    {
        if (selectedView == null)
            return;
        if (selectedView.isFramed())
        {
            // A slot photo is edited by its own fragment through the EDIT command, not through the
            // editor screen started below.
            sendCommandToSelected(new Object[] { "EDIT" });
            return;
        }
        // A free image goes to the editor through the shared temp file.
        if (writeTempFile(selectedView.getBitmap()))
            startActivityForResult(new Intent(this, actv_imageEditor.class), REQUEST_EDIT);
    }

    void deleteSelected()
    {
        if (selectedView == null)
            return;
        // The index is captured now, so the listener acts on the item that was selected when the
        // dialog opened.
        DeleteItemListener listener = new DeleteItemListener(this, selectedIndex);
        new AlertDialog.Builder(this).setMessage("Delete this image?").setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener).show();
    }

    /**
     * Lets the user pick another photo for the selected slot.
     */
    void changeSelected()
    {
        if (selectedView != null && selectedView.isFramed())
            sendCommandToSelected(new Object[] { "BITMAP" });
    }

    /**
     * Removes the free image at the position.
     */
    void clearImage(int position)
    {
        // The view leaves imageViews and the overlay together, and the thumbnail at the same
        // position follows, keeping the lists aligned.
        overlayLayout.removeView(imageViews.remove(position));
        galleryItems.remove(position);
        dragAdapter.notifyDataSetChanged();
        clearSelection();
    }

    /**
     * Asks once the last photo is gone; ResetConfirmListener then clears the whole collage.
     */
    void resetLayout()
    {
        new AlertDialog.Builder(this).setMessage("All photos are removed. The collage starts over.")
                .setPositiveButton("OK", new ResetConfirmListener(this)).setCancelable(false).show();
    }

    void resetAll()
    {
        // Paths are cleared and the count zeroed before buildSlots, so the rebuilt layout creates
        // no fragments and its slot views leave both lists.
        imagePaths.clear();
        imageCount = 0;
        layoutNumber = 1;
        buildSlots();
        // Then the free images go: their views from the overlay and, by clearing both lists, their
        // thumbnails.
        overlayLayout.removeAllViews();
        imageViews.clear();
        galleryItems.clear();
        dragAdapter.notifyDataSetChanged();
        backgroundLayout.setBackgroundColor(Color.WHITE);
        frameImage.setImageDrawable(null);
        // Also zeroes the shared tempX and tempY in ImageUtils and restores the default margin.
        ImageUtils.tempX = ImageUtils.tempY = 0;
        applyMargins(contentLayout, ImageUtils.padding);
        currentMargin = ImageUtils.padding;
    }

    /**
     * More photos: the gallery starts from the current ones and returns the new list.
     */
    void openGallery()
    {
        Intent intent = new Intent(this, actv_gallery.class);
        intent.putExtra("isSingle", false);
        // A copy of the paths is sent, so the gallery works on its own list; the result replaces
        // imagePaths as a whole.
        intent.putStringArrayListExtra("selected_paths", new ArrayList<String>(imagePaths));
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    void showGrids()
    {
        // The popup gets the photo count, and its pick comes back through PositionChangeListener.
        ValuePopup popup = new ValuePopup(scrollMenu, imageCount);
        popup.setListener(new PositionChangeListener(this));
        popup.show();
    }

    void showBackgrounds()
    {
        BackgroundPopup popup = new BackgroundPopup(scrollMenu);
        popup.setListener(new PatternBackgroundListener(this));
        popup.show();
    }

    void showFrames()
    {
        FramePopup popup = new FramePopup(scrollMenu);
        popup.setListener(new ImageReadyListener(this));
        popup.show();
    }

    void showBorders()
    {
        BorderPopup popup = new BorderPopup(scrollMenu);
        popup.setListener(new LayoutListener(this));
        popup.show();
    }

    void setBackground(Bitmap bitmap)
    {
        backgroundLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    void applyMargins(View view, int margin)
    {
        // The view must sit in a RelativeLayout, since its params are cast to
        // RelativeLayout.LayoutParams; the same margin goes on all four sides.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
    }

    private boolean writeTempFile(Bitmap bitmap)
    {
        try
        {
            // Every caller writes the same ImageUtils.tempPngFile, so a new write replaces the
            // previous image; PNG is lossless, so the quality value has no effect.
            FileOutputStream out = new FileOutputStream(ImageUtils.tempPngFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        }
        catch (IOException e)
        {
            Log.e("Save", e.getMessage());
            // false tells the caller to skip opening the next screen.
            return false;
        }
    }

    /**
     * Draws the collage into the temp file and opens the result screen.
     */
    void save()
    {
        // The bitmap takes mainLayout's size as currently laid out, and draw() paints the whole
        // view tree under it into that bitmap.
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        mainLayout.draw(new Canvas(bitmap));
        if (writeTempFile(bitmap))
            startActivity(new Intent(this, actv_saveResult.class));
    }

    /**
     * One finger moves the free image under it, which becomes the selected one.
     */
    void handleDrag(MotionEvent event)
    {
        // Raw coordinates are screen-based, matching getLocationOnScreen in the hit test, and stay
        // steady while the view under the finger moves.
        float x = event.getRawX(), y = event.getRawY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            movingView = null;
            int[] location = new int[2];
            // Searches from the last child, the one drawn on top, and stops at the first hit, so
            // of overlapping images the uppermost is picked.
            for (int i = overlayLayout.getChildCount() - 1; i >= 0 && movingView == null; i--)
            {
                View child = overlayLayout.getChildAt(i);
                child.getLocationOnScreen(location);
                // A child at screen (100, 200) sized 50 by 50 is hit by x from 100 to just under
                // 150 and y from 200 to just under 250.
                if (x >= location[0] && x < location[0] + child.getWidth() && y >= location[1] && y < location[1] + child.getHeight())
                    movingView = (View_MyView) child;
            }
            if (movingView != null)
            {
                // The overlay view is also in imageViews, so its index there is the thumbnail
                // position to highlight.
                selectPosition(this, imageViews.indexOf(movingView));
                selectedView = movingView;
                selectedBitmap = movingView.getBitmap();
            }
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && movingView != null)
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) movingView.getLayoutParams();
            // The margins grow by the finger's movement since the last event: moving from x 300 to
            // 312 adds 12 to leftMargin.
            lp.leftMargin += (int) (x - lastX);
            lp.topMargin += (int) (y - lastY);
            movingView.setLayoutParams(lp);
        }
        // Stored on every event, including a down that grabbed nothing, so the first move after a
        // grab has a true delta.
        lastX = x;
        lastY = y;
    }

    private static float spacing(MotionEvent event)
    {
        // Distance between the first two pointers, in view coordinates.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Two fingers scale the moving free image by the change of their distance.
     */
    void handleZoom(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (movingView != null)
                {
                    // A second finger starts a zoom only when the first one has grabbed an image.
                    zoomStartDistance = spacing(event);
                    zoomStartBitmap = movingView.getBitmap();
                    touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2 && event.getPointerCount() > 1)
                {
                    // Fingers 200 apart at the start and 300 apart now give scale 1.5, turning a
                    // 400 by 300 start bitmap into 600 by 450.
                    float scale = spacing(event) / zoomStartDistance;
                    int width = Math.round(zoomStartBitmap.getWidth() * scale);
                    int height = Math.round(zoomStartBitmap.getHeight() * scale);
                    // Skips steps that would round a side to 0, which createScaledBitmap rejects.
                    if (width > 0 && height > 0)
                    {
                        movingView.setBitmap(Bitmap.createScaledBitmap(zoomStartBitmap, width, height, true), false);
                        movingView.requestLayout();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the zoom and resets lastX and lastY to the event's raw
                // point, so a drag that goes on with one finger doesn't jump.
                touchMode = 0;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens change nothing.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode)
        {
            case REQUEST_GALLERY:
                // The gallery's list replaces the old paths, and a rebuild is posted to
                // mainLayout's queue.
                imagePaths = data.getStringArrayListExtra("data");
                imageCount = imagePaths.size();
                mainLayout.post(new SizeUpdateAndResetRunnable(this));
                break;
            case REQUEST_EDIT:
                // Reads the edited image back from the temp file written by showEffects;
                // selectedView and selectedIndex must still name the image that was sent.
                Bitmap edited = ImageUtils.decodeFile(ImageUtils.tempPngFile, 0, 0);
                selectedView.setBitmap(edited, false);
                selectedView.requestLayout();
                updateThumbnail(selectedIndex, edited);
                break;
            case REQUEST_GRID:
                // The grid lists f1..f70 without the even numbers 2 to 14.
                int index = data.getIntExtra("index", 1);
                // Index 3 gives layout 5, and index 10 gives layout 17.
                selectPosition(index <= 7 ? 2 * index - 1 : index + 7);
                break;
            case REQUEST_BACKGROUND:
                setBackground(ImageUtils.placeholder);
                break;
            case REQUEST_STICKER:
                // A sticker comes back as a path and is added as a free image, so args is empty.
                addBitmap(ImageUtils.loadBitmap(data.getStringExtra("path"), 0, 0), new Object[0]);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Any other source counts as the background button, the only other view given this
        // listener.
        if (v.getId() == R.id.main_btn_scroll_grid)
            startActivityForResult(new Intent(this, actv_grid.class), REQUEST_GRID);
        else
            startActivityForResult(new Intent(this, actv_background_image.class), REQUEST_BACKGROUND);
        // Returning true consumes the long press, so the button's normal click doesn't also fire.
        return true;
    }

    /**
     * When the collage changes size after the slots were built, they are rebuilt at the new size.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Only real size changes count, and only after the first build; a move that keeps the
        // width and height, such as 1080 by 1400 shifted down, is ignored.
        if (laidOut && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop))
            mainLayout.post(new SizeUpdateAndResetRunnable(this));
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so Back alone never closes the screen; leaving goes
        // through ExitConfirmListener.
        new AlertDialog.Builder(this).setMessage("Leave the editor?")
                .setPositiveButton("Yes", new ExitConfirmListener(this)).setNegativeButton("No", null).show();
    }
}
