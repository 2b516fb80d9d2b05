/*
 * Builds and at once shows a dialog whose text field and font spinner drive a live TextView
 * preview, and on OK renders that preview into an ARGB bitmap. Typing copies the text into the
 * preview, and picking a font loads its typeface from the assets folder. The positive button
 * captures the result, so callers attach a dismiss listener and read getBitmap() once the dialog
 * is gone.
 */
package app.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.FontAdapter;

/**
 * Text tool: a dialog to type a text and pick its font from assets/fonts. When the dialog closes
 * with OK, getBitmap() gives the text drawn as a bitmap; otherwise it gives null.
 */
public final class ViewBitmapCapture implements DialogInterface.OnClickListener, TextWatcher, OnItemSelectedListener
{
	private final String fontsDir = "fonts";
	private Context context;
	private AlertDialog dialog;
	private EditText textInput;
	private TextView preview;
	private ArrayList fonts = new ArrayList();
	private Bitmap bitmap = null;
	
	public ViewBitmapCapture(View anchor)
	{
		context = anchor.getContext();
		try
		{
			// An unreadable fonts folder only logs the error and leaves the spinner's list empty.
			fonts.addAll(Arrays.asList(context.getAssets().list(fontsDir)));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		textInput = new EditText(context);
		textInput.setHint("Text");
		textInput.addTextChangedListener(this);
		layout.addView(textInput);
		Spinner fontList = new Spinner(context);
		fontList.setAdapter(new FontAdapter(context, fonts));
		fontList.setOnItemSelectedListener(this);
		layout.addView(fontList);
		// The preview is the view captured into the bitmap.
		preview = new TextView(context);
		preview.setTextColor(Color.BLACK);
		preview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		layout.addView(preview);
		
		dialog = new AlertDialog.Builder(context).setTitle("Add text").setView(layout)
				.setPositiveButton("OK", this).setNegativeButton("Cancel", null).create();
		// The dialog is shown from the constructor, so setOnDismissListener has to be called right
		// after construction to catch its closing.
		dialog.show();
	}
	
	public void setOnDismissListener(OnDismissListener listener)
	{
		dialog.setOnDismissListener(listener);
	}
	
	public Bitmap getBitmap()
	{
		return bitmap;
	}
	
	@Override
	public void onClick(DialogInterface d, int which)
	{
		// With no text the bitmap stays null, and the caller sees the same result as after Cancel,
		// whose button has no listener.
		if (preview.getText().length() == 0)
			return;
		// UNSPECIFIED lets the preview take its natural size, and layout() gives it bounds for
		// draw(); text measuring 300 by 90 gives a 300 by 90 bitmap.
		preview.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		preview.layout(0, 0, preview.getMeasuredWidth(), preview.getMeasuredHeight());
		bitmap = Bitmap.createBitmap(preview.getMeasuredWidth(), preview.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		preview.draw(new Canvas(bitmap));
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		preview.setText(s.toString());
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// The spinner position indexes the same fonts list the adapter was built from, so position
		// 2 loads the third asset name under the fonts folder.
		preview.setTypeface(Typeface.createFromAsset(context.getAssets(), fontsDir + "/" + fonts.get(pos)));
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
