/*
 * Maps a view's customFont style attribute to a Typeface from the fonts asset folder: the public
 * method reads the integer code, recycles the attributes, turns the code into a file name and
 * loads it, yielding null if loading fails.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.utils.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.taltavio.wisdomtextstickers.R;

public class FontUtil {

    public static Typeface getTCFont(Context context, AttributeSet attrs) {
        // The attribute defaults to 0, so a view without the attribute gets arial_bold.ttf.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        //here you are getting your custom attribute value
        String customFont = getFontName(ta.getInt(R.styleable.CustomTextView_customFont, 0));
        // The array must not be read after this call.
        ta.recycle();
        return getTCFont(context,customFont);
    }

    private static Typeface getTCFont(Context context, String customFont) {
        // Stays null if createFromAsset throws, for example when the file is missing.
        Typeface tf =null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont);
        } catch (Exception e) {
        }
        return tf;
    }

    private static String getFontName(int fontCode) {
        switch (fontCode)
        {
            case 0:
                return "arial_bold.ttf";
            case 1:
                return "arial_light.ttf";
            case 2:
                return "arial_medium.ttf";
            // Codes outside 0 to 2, such as 3 or -1, load arial.ttf.
            default:
                return "arial.ttf";
        }
    }


}
