/*
 * Text input field that applies a Montserrat asset font picked from its android:textStyle value,
 * except when shown in the layout editor preview. Both constructors run applyCustomFont after the
 * superclass.
 */
package com.branetix.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class CEditText extends TextInputEditText {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        // The font is loaded before the edit-mode check, so the asset is still read in the
        // preview; only applying it is skipped.
        Typeface customFont = selectTypeface(context, textStyle);

        if (!isInEditMode()) {
            setTypeface(customFont);
        }
    }

    private Typeface selectTypeface(Context context, int textStyle) {
        // Bold (1) gives Montserrat-Regular.ttf; normal (0), italic (2), bold-italic (3) and every
        // other value give the Light file.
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
