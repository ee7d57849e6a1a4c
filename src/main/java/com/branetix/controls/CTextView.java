/*
 * Text view that replaces its typeface with a Montserrat font from the app assets, chosen by the
 * android:textStyle value on its XML element; both constructors apply it after the superclass is
 * built.
 */
package com.branetix.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CTextView extends AppCompatTextView {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context, attrs);
    }

    public CTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Reads the raw XML value: "bold" becomes 1 and "bold|italic" becomes 3; with no attribute
        // the default NORMAL (0) is used.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface customFont = selectTypeface(context, textStyle);
        setTypeface(customFont);
    }

    private Typeface selectTypeface(Context context, int textStyle) {
        // Only 1 selects Montserrat-Regular.ttf; 0, 3 and all other values select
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
