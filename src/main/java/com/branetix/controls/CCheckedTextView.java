/*
 * Checked text view that loads a Montserrat font from the assets and applies it, choosing the file
 * from the android:textStyle value declared in its XML. Both constructors run the same font step
 * after the superclass constructor.
 */
package com.branetix.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

public class CCheckedTextView extends AppCompatCheckedTextView {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context, attrs);
    }

    public CCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Defaults to NORMAL (0) when the element has no android:textStyle, so the Light file is
        // used.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface customFont = selectTypeface(context, textStyle);
        setTypeface(customFont);


    }

    private Typeface selectTypeface(Context context, int textStyle) {
        // Each call opens the asset anew, so every view instance creates its own Typeface object.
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
