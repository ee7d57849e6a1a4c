/*
 * Button that draws its label in a Montserrat font loaded from the app assets, picked from the
 * android:textStyle value in its XML. Both constructors run applyCustomFont after the superclass
 * is built, and that step also turns off all-caps.
 */
package com.branetix.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CButton extends AppCompatButton {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	public CButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyCustomFont(context, attrs);		
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public CButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyCustomFont(context, attrs);
	}

	private void applyCustomFont(Context context, AttributeSet attrs) {
		// Reads only the raw attribute written on the XML element, so a textStyle set through a
		// style is not seen; attrs must not be null or this throws NullPointerException.
		int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
		Typeface customFont = selectTypeface(context, textStyle);
		setTypeface(customFont);


		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setAllCaps(false);
		}
	}

	private Typeface selectTypeface(Context context, int textStyle) {
		// Example: textStyle "bold" reads as 1 (BOLD) and loads Montserrat-Regular.ttf, while
		// italic (2) falls to the default Light file.
		switch (textStyle) {
			case Typeface.NORMAL: // regular
				return Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.ttf");
			case Typeface.BOLD: // bold
				return Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");
			default:
				return Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.ttf");
		}
	}
}
