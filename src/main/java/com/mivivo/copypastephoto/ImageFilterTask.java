/*
 * Applies a named image effect to the editor's bitmaps on a background thread and shows the
 * outcome when done. The constructor creates a progress dialog and stores it on the editor.
 * onPreExecute shows that dialog, doInBackground hands the String arguments to applyFilter, and
 * onPostExecute puts editor.resultBitmap into editor.resultView and dismisses the dialog.
 * applyFilter reads editor.previewBitmap as the input for every effect; Contrast also reads
 * resultBitmap and overwrites both fields. The result reaches the UI only through
 * editor.resultBitmap, never through the return value.
 */
package com.mivivo.copypastephoto;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.a.a.a.aa;
import com.a.a.a.ad;
import com.a.a.a.ae;
import com.a.a.a.af;
import com.a.a.a.e;
import com.a.a.a.f;
import com.a.a.a.j;
import com.a.a.a.k;
import com.a.a.a.l;
import com.a.a.a.n;
import com.a.a.a.q;
import com.a.a.a.r;
import com.a.a.a.t;
import com.a.a.a.u;
import com.a.a.a.w;
import com.a.a.a.x;
import com.a.a.a.y;
import com.a.a.a.z;
import com.a.a.a.b.a_2;
import com.jhlabs.image.ChannelMixFilter;
import com.jhlabs.image.GrayscaleFilter;

import effects.BitmapTransform;

import java.io.FileNotFoundException;
import java.io.IOException;

final class ImageFilterTask extends AsyncTask
{
	/**
	 * Activity whose bitmaps, result view and progress dialog this task reads and replaces; the
	 * task keeps no image state of its own.
	 */
	final actv_imageEditor editor;
	
	/**
	 * The dialog is built here, before execute, so it already exists when onPreExecute shows it.
	 * setCancelable(true) lets the user dismiss it with back, which only hides the dialog; nothing
	 * here stops doInBackground.
	 */
	public ImageFilterTask(actv_imageEditor editor)
	{
		this.editor = editor;
		this.editor.progressDialog = new ProgressDialog(this.editor);
		this.editor.progressDialog.setMessage("Processing....");
		this.editor.progressDialog.setCancelable(true);
	}

	/**
	 * Picks the effect by exact, case-sensitive comparison of params[0] along the chain below. A
	 * name that matches nothing leaves both bitmaps untouched, so onPostExecute shows whatever
	 * resultBitmap held before. An empty params array or a null params[0] throws at the first
	 * test, and that exception is not caught here. Always returns null.
	 */
	private Void applyFilter(String... params)
	{
		try
		{		
			if(params[0].equals("Normal"))
			{
				// Assigns the same Bitmap object without copying, so preview and result share one
				// bitmap until a later branch replaces resultBitmap.
				editor.resultBitmap = editor.previewBitmap;																						
			}
			else if(params[0].equals("Contrast"))
			{
				// params[1] is parsed as a float and params[2] as a boolean; for example
				// {"Contrast","1.5","true"} gives 1.5f and true. parseBoolean yields false for
				// anything but a case-insensitive "true", and a non-numeric params[1] throws
				// NumberFormatException, which is not caught here.
				editor.resultBitmap = BitmapTransform.transformBitmap(editor.resultBitmap,
																	  Float.parseFloat(params[1]),
																	  Boolean.parseBoolean(params[2]));
				// previewBitmap is replaced too, and every other branch starts from previewBitmap,
				// so later effects build on this contrast change rather than on the earlier
				// preview.
				editor.previewBitmap = BitmapTransform.transformBitmap(editor.previewBitmap,
																	   Float.parseFloat(params[1]),
																	   Boolean.parseBoolean(params[2]));
			}
			else if(params[0].equals("Glow"))
			{
				Bitmap bitmap = editor.previewBitmap;
				
				n glow = new n();
				glow.a();
								
				// createBitmap below needs an array of at least width*height entries and throws
				// IllegalArgumentException if it gets fewer.
				int[] pixels = a_2.a(bitmap);				
				// the glow filter writes its result back into the given pixel array
				glow.a(pixels, bitmap.getWidth(), bitmap.getHeight());
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Sharpen"))
			{
				Bitmap bitmap = editor.previewBitmap;
				
				x sharpen = new x();				
				int[] pixels = a_2.a(bitmap);
				// Three passes, each fed the array returned by the previous one, so the effect is
				// applied cumulatively rather than three times to the original pixels.
				for(int i=0; i<3; i++)
					pixels = sharpen.a(pixels, bitmap.getWidth(), bitmap.getHeight());
			
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);				
			}
			else if(params[0].equals("Grayscale"))
			{			
				Bitmap bitmap = editor.previewBitmap;
				// A mutable ARGB_8888 copy is needed because setPixel throws IllegalStateException
				// on an immutable bitmap. Reading from the original while writing the copy keeps
				// every source pixel unchanged during the loop.
				Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				GrayscaleFilter grayscale = new GrayscaleFilter();
				
				// Visits each pixel once with getPixel/setPixel, so the cost is width*height calls
				// each way. filterRGB receives the packed ARGB int and its x, y position.
				for(int y=0; y<bitmap.getHeight(); y++)
					for(int x=0; x<bitmap.getWidth(); x++)					
					{
						int color = bitmap.getPixel(x, y);										
						color = grayscale.filterRGB(x, y, color);				
						newBitmap.setPixel(x, y, color);
					}
				
				editor.resultBitmap = newBitmap;				
			}
			else if(params[0].equals("ChannelMix"))
			{
				// params[1] carries three integers joined by '-'; for example "64-0-127" gives
				// r=64, g=0, b=127. Fewer than three parts throws ArrayIndexOutOfBoundsException
				// and a non-integer part throws NumberFormatException, and neither is caught here.
				String[] values = params[1].split("-");
				
				int rValue = Integer.parseInt(values[0]);
				int gValue = Integer.parseInt(values[1]);
				int bValue = Integer.parseInt(values[2]);
				
				Bitmap bitmap = editor.previewBitmap;
				Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				ChannelMixFilter channelMix = new ChannelMixFilter();
				channelMix.setIntoR(rValue);
				channelMix.setIntoG(gValue);
				channelMix.setIntoB(bValue);
				channelMix.getIntoR();
				channelMix.getIntoB();
				channelMix.getIntoG();
				
				// Same copy-and-write pixel pass as the grayscale branch, using the mix settings
				// set above.
				for(int y=0; y<bitmap.getHeight(); y++)
					for(int x=0; x<bitmap.getWidth(); x++)					
					{
						int color = bitmap.getPixel(x, y);										
						color = channelMix.filterRGB(x, y, color);				
						newBitmap.setPixel(x, y, color);
					}
				
				editor.resultBitmap = newBitmap;				
			}
			else if(params[0].equals("ChannelMixR"))
			{																
				// Fixed preset: 127 for the red setting and 0 for green and blue. The G and B
				// branches below only move the 127 to their own channel.
				Bitmap bitmap = editor.previewBitmap;
				Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				ChannelMixFilter channelMix = new ChannelMixFilter();
				channelMix.setIntoR(127);
				channelMix.setIntoG(0);
				channelMix.setIntoB(0);
				channelMix.getIntoR();
				channelMix.getIntoB();
				channelMix.getIntoG();
				
				for(int y=0; y<bitmap.getHeight(); y++)
					for(int x=0; x<bitmap.getWidth(); x++)					
					{
						int color = bitmap.getPixel(x, y);										
						color = channelMix.filterRGB(x, y, color);				
						newBitmap.setPixel(x, y, color);
					}
				
				editor.resultBitmap = newBitmap;				
			}
			else if(params[0].equals("ChannelMixG"))
			{																
				Bitmap bitmap = editor.previewBitmap;
				Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				ChannelMixFilter channelMix = new ChannelMixFilter();
				channelMix.setIntoR(0);
				channelMix.setIntoG(127);
				channelMix.setIntoB(0);
				channelMix.getIntoR();
				channelMix.getIntoB();
				channelMix.getIntoG();
				
				for(int y=0; y<bitmap.getHeight(); y++)
					for(int x=0; x<bitmap.getWidth(); x++)					
					{
						int color = bitmap.getPixel(x, y);										
						color = channelMix.filterRGB(x, y, color);				
						newBitmap.setPixel(x, y, color);
					}
				
				editor.resultBitmap = newBitmap;				
			}
			else if(params[0].equals("ChannelMixB"))
			{																
				Bitmap bitmap = editor.previewBitmap;
				Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				ChannelMixFilter channelMix = new ChannelMixFilter();
				channelMix.setIntoR(0);
				channelMix.setIntoG(0);
				channelMix.setIntoB(127);
				channelMix.getIntoR();
				channelMix.getIntoB();
				channelMix.getIntoG();
				
				for(int y=0; y<bitmap.getHeight(); y++)
					for(int x=0; x<bitmap.getWidth(); x++)					
					{
						int color = bitmap.getPixel(x, y);										
						color = channelMix.filterRGB(x, y, color);				
						newBitmap.setPixel(x, y, color);
					}
				
				editor.resultBitmap = newBitmap;				
			}
			else if(params[0].equals("Edge"))
			{
				Bitmap bitmap = editor.previewBitmap;
				
				k edge = new k();
				int[] pixels = a_2.a(bitmap);				
				// The array returned by the call is what gets wrapped, not the one passed in.
				// Every branch from here to Weave follows this single pass over the preview's
				// pixels into a new ARGB_8888 bitmap of the same size.
				pixels = edge.a(pixels, bitmap.getWidth(), bitmap.getHeight());
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
				
			}
			else if(params[0].equals("Threshold"))
			{
				Bitmap bitmap = editor.previewBitmap;
				
				aa threshold = new aa();				
				int[] pixels = a_2.a(bitmap);
				pixels = threshold.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);

			}
			else if(params[0].equals("Invert"))
			{
				Bitmap bitmap = editor.previewBitmap;
				
				q invert = new q();				
				int[] pixels = a_2.a(bitmap);
				pixels = invert.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);

			}
			else if(params[0].equals("Exposure"))
			{
				Bitmap bitmap = editor.previewBitmap;
				
				l exposure = new l();			
				int[] pixels = a_2.a(bitmap);
				pixels = exposure.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);

			}
			else if(params[0].equals("Solarize"))
			{
				Bitmap bitmap = editor.previewBitmap;
				y solarize = new y();			
				int[] pixels = a_2.a(bitmap);
				pixels = solarize.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
				
			}
			else if(params[0].equals("Mask"))
			{
				Bitmap bitmap = editor.previewBitmap;
				t mask = new t();			
				int[] pixels = a_2.a(bitmap);
				pixels = mask.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Tritone"))
			{
				Bitmap bitmap = editor.previewBitmap;
				ad tritone = new ad();			
				int[] pixels = a_2.a(bitmap);
				pixels = tritone.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Pinch"))
			{
				Bitmap bitmap = editor.previewBitmap;
				u pinch = new u();			
				int[] pixels = a_2.a(bitmap);
				pixels = pinch.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Ripple"))
			{
				Bitmap bitmap = editor.previewBitmap;
				w ripple = new w();			
				int[] pixels = a_2.a(bitmap);
				pixels = ripple.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Kaleidoscope"))
			{
				Bitmap bitmap = editor.previewBitmap;
				r kaleid = new r();			
				int[] pixels = a_2.a(bitmap);
				pixels = kaleid.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Circle"))
			{
				Bitmap bitmap = editor.previewBitmap;
				e circle = new e();				
				// Integer division runs before the cast, so an 801-pixel-wide preview passes 200.
				// The height is passed as a float, so 600 becomes 600.0f.
				circle.b((int)(bitmap.getWidth()/4));
				circle.a((float)bitmap.getHeight());				
				int[] pixels = a_2.a(bitmap);
				pixels = circle.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Water"))
			{
				Bitmap bitmap = editor.previewBitmap;
				ae water = new ae();			
				int[] pixels = a_2.a(bitmap);
				pixels = water.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Sphere"))
			{
				Bitmap bitmap = editor.previewBitmap;
				z sphere = new z();
				// The halving is integer division done before the float cast, so a width of 801
				// gives 400.0f, not 400.5f.
				sphere.a((float)(bitmap.getWidth()/2));
								
				int[] pixels = a_2.a(bitmap);
				pixels = sphere.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Crystallize"))
			{
				Bitmap bitmap = editor.previewBitmap;
				j cry = new j();			
				int[] pixels = a_2.a(bitmap);
				pixels = cry.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("ColorHalftone"))
			{
				Bitmap bitmap = editor.previewBitmap;
				f half = new f();			
				int[] pixels = a_2.a(bitmap);
				pixels = half.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
			else if(params[0].equals("Weave"))
			{
				Bitmap bitmap = editor.previewBitmap;
				af weave = new af();			
				int[] pixels = a_2.a(bitmap);
				pixels = weave.a(pixels, bitmap.getWidth(), bitmap.getHeight());				
				
				editor.resultBitmap = Bitmap.createBitmap(pixels,
														  bitmap.getWidth(),
														  bitmap.getHeight(),
														  Bitmap.Config.ARGB_8888);
			}
		}
		catch(FileNotFoundException e)
		{
			// Only these checked exceptions are caught. Each is logged and the method still
			// returns null, keeping whatever the branch had assigned before the throw.
			Log.d("Error", e.getMessage());
		}
		catch(IOException e)
		{
			Log.d("Error", e.getMessage());
		}
		
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		// The cast needs the varargs array to be a String[] at runtime; an array created as
		// Object[] throws ClassCastException here.
		return applyFilter((String[])params);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// Runs on the UI thread after doInBackground returns, which is why the view can be touched
		// here. It shows resultBitmap even when no branch matched.
		editor.resultView.setImageBitmap(editor.resultBitmap);
		editor.progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute()
	{
		// Shows the dialog on the UI thread before doInBackground starts.
		editor.progressDialog.show();
	}
}
