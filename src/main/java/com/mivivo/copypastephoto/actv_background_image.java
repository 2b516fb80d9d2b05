package com.mivivo.copypastephoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.UrlImageAdapter;
import data.BackgroundLister;
import evrimex.ImageUtils;

public class actv_background_image extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    UrlImageAdapter adapter;
    ProgressDialog progressDialog;
    BackgroundLister lister;

    ArrayList<String> items = new ArrayList<String>();
    private GridView gridView;
    private String selectedPath;
    /**
     * Must match the kind of entries in items, because onItemClick chooses asset or file decoding
     * from this flag alone.
     */
    boolean useAssets = true;
    /**
     * Set by listAssets; asset entries are opened through it when clicked.
     */
    private AssetManager assets;
    final private String backgroundsDir = "backgrounds/";
    final private String heartDir = backgroundsDir + "heart";
    final private String colorDir = backgroundsDir + "color";
    // Uses stored backgrounds of the category when there are any, otherwise the bundled assets.
    void loadBackgrounds(int category)
    {
        ArrayList<String> paths = new ArrayList<String>();
        lister.loadPaths(category, paths);
        if(paths.size() != 0)
        {
            useAssets = false;
            items.clear();
            for(int i = 0; i < paths.size(); ++i)
            {
                String path = paths.get(i);
                // Stored paths whose file is gone are dropped; the asset fallback depends only on
                // paths being non-empty, not on how many paths survive this check.
                if(new File(path).exists())
                {
                    items.add("file://" + path);
                }
            }
            return;
        }
        useAssets = true;
        // Any other category with no stored paths leaves items as it was.
        if(category == 2)
        {
            listAssets(colorDir);
        }
        else if(category == 1)
        {
            listAssets(heartDir);
        }
    }
    final void listAssets(String dir)
    {
        items.clear();
        try
        {
            assets = getResources().getAssets();
            String[] files = assets.list(dir);
            if(files != null)
            {
                items.clear();
                String path;
                for(int i = 0; i < files.length; ++i)
                {
                    path = "assets://" + dir + "/" + files[i];
                    items.add(path);
                }
            }
        }
        catch(IOException ex)
        {
            // On failure items stays empty, since it was cleared first.
            ex.printStackTrace();
        }
    }
    @Override
    public void onClick(View view)
    {
        final int id = view.getId();
        // The category buttons: 1 is heart, 2 is colour.
        new ImageLoadTask(this).execute(id == R.id.bgimage_btnHeart ? 1 : 2);
    }
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.actv_background_image);
        lister = new BackgroundLister(this);
        lister.open();
        adapter = new UrlImageAdapter(this, items);
        gridView = (GridView)findViewById(R.id.sticker_gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        findViewById(R.id.bgimage_btnHeart).setOnClickListener(this);
        findViewById(R.id.bgimage_btnColor).setOnClickListener(this);
        ImageLoadTask task = new ImageLoadTask(this);
        task.execute(new Integer[]{2});
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
    {
        selectedPath = items.get(pos).toString();
        String path = selectedPath;
        if(useAssets)
        {
            // Leaves the asset-relative path, such as "backgrounds/color/a.png", which assets.open
            // expects.
            path = path.replace("assets://", "");
            try
            {
                ImageUtils.placeholder = ImageUtils.decodeStream(assets.open(path), -1);
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            path = path.replace("file://", "");
            ImageUtils.placeholder = ImageUtils.decodeFile(path, ImageUtils.screenWidth, ImageUtils.screenHeight);
        }
        setResult(ImageUtils.placeholder != null ? RESULT_OK : RESULT_CANCELED, getIntent());
        this.finish();
    }
}
