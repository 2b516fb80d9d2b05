/*
 * Frame picker: loads the drawables named f1 to f70, minus the excluded ones, into a sticky-header
 * grid together with labelled photo counts, and returns the tapped position to the caller as a
 * 1-based "index". The counts in frameTypes add up to 63 (1+14+14+19+9+6). That equals the number
 * of ids loadFrameIds yields (70 names minus 7 skipped). Both lists are passed together to
 * PhotoGridAdapter.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;

import app.adapter.PhotoGridAdapter;
import evrimex.ImageUtils;
import evrimex.LabelledIndex;

public class actv_grid extends Activity implements AdapterView.OnItemClickListener
{
    Activity activity;
    private StickyGridHeadersGridView gridView;
    private Resources resources;
    private String drawableType = "drawable";
    private ArrayList<LabelledIndex> frameTypes;
    private ArrayList<Integer> frameIds;
    private PhotoGridAdapter adapter;
    private int getResourceId(final String name)
    {
        // getIdentifier itself returns 0 for an unknown name, so -1 comes back only when the call
        // throws; either value goes into frameIds unchecked.
        int result = -1;
        try
        {
            result = resources.getIdentifier(name, this.drawableType, ImageUtils.packageName);
        }
        catch(Exception ex)
        {
            Log.d("err", ex.getMessage());
            ex.printStackTrace();
        }
        return result;
    }
    // Frames f2, f4, ..., f14 are left out.
    private void loadFrameIds()
    {
        ArrayList<Integer> validIds = new ArrayList<Integer>();
        for(int i = 2; i <= 14; i += 2)
        {
            validIds.add(i);
        }
        frameIds = new ArrayList<Integer>();
        String name;
        for(int i = 1; i <= 70; i++)
        {
            if(!validIds.contains(i))
            {
                // The list runs f1, f3, f5, ..., f13, then f15, f16, f17 and on to f70, in that
                // order.
                name = "f" + i;
                frameIds.add(getResourceId(name));
            }
        }
    }
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        activity = this;
        this.setContentView(R.layout.actv_frame);
        // Must be set before loadFrameIds, which looks up names through it.
        resources = this.getResources();
        frameTypes = new ArrayList<LabelledIndex>();
        frameTypes.add(new LabelledIndex("for 1 photo", 1));
        frameTypes.add(new LabelledIndex("for 2 photos", 14));
        frameTypes.add(new LabelledIndex("for 3 photos", 14));
        frameTypes.add(new LabelledIndex("for 4 photos", 19));
        frameTypes.add(new LabelledIndex("for 5 photos", 9));
        frameTypes.add(new LabelledIndex("for 6 photos", 6));

        loadFrameIds();

        gridView = (StickyGridHeadersGridView)findViewById(R.id.frame_gridview);
        adapter = new PhotoGridAdapter(this, frameIds, frameTypes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        AdView mAdView = (AdView) findViewById(R.id.adViewgarrery);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int pos, long arg3)
    {
        // The launching intent is reused to carry the result.
        Intent intent = getIntent();
        // The 0-based position becomes 1-based, so the first cell returns 1.
        intent.putExtra("index", pos + 1);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
