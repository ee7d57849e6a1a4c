/*
 * Check box whose label typeface is replaced by a Montserrat asset font chosen from the
 * android:textStyle value in its layout XML; both constructors call applyCustomFont once the
 * superclass is built.
 */
package com.branetix.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CCheckBox extends AppCompatCheckBox {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context, attrs);
    }

    public CCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Only a textStyle written directly on the element is read; a missing attribute yields
        // NORMAL, and a null attrs throws NullPointerException.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface customFont = selectTypeface(context, textStyle);
        setTypeface(customFont);
    }

    private Typeface selectTypeface(Context context, int textStyle) {
        // Bold (1) maps to Montserrat-Regular.ttf; normal, italic and any other value map to
        // Montserrat-Light.ttf.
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
