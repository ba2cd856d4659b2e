/*
 * Shows text in a bold font chosen from the app's saved language in PrefManager rather than from
 * the device locale: sanf_en_bold for Constants.EN and droid_ar_bold otherwise. Each constructor
 * loads both bold fonts and then calls init, except that the two-argument one skips init in the
 * layout editor.
 */
package com.lanroza.aghatisweets.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.lanroza.aghatisweets.R;

public class TextViewCustomBold extends AppCompatTextView {
    public transient Typeface bold_en;
    public transient Typeface bold_ar;

    public TextViewCustomBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        bold_en = ResourcesCompat.getFont(context, R.font.sanf_en_bold);
        bold_ar = ResourcesCompat.getFont(context, R.font.droid_ar_bold);

        init();
    }

    public void init() {

        // The language is read once here, so a later change to the saved setting does not restyle
        // an existing view.
        String lang = new PrefManager().getAppLanguage(getContext());

        if (lang.equals(Constants.EN)) {
            setTypeface(bold_en);
        } else {
            setTypeface(bold_ar);
        }
    }


    public TextViewCustomBold(Context context, AttributeSet attrs) {
        super(context, attrs);


        bold_en = ResourcesCompat.getFont(context, R.font.sanf_en_bold);
        bold_ar = ResourcesCompat.getFont(context, R.font.droid_ar_bold);


        // isInEditMode is true in the IDE layout preview, where init is skipped and the default
        // font stays.
        if (!this.isInEditMode()) {
            init();
        }



    }

    public TextViewCustomBold(Context context) {
        super(context);

        bold_en = ResourcesCompat.getFont(context, R.font.sanf_en_bold);
        bold_ar = ResourcesCompat.getFont(context, R.font.droid_ar_bold);

        init();
    }


}
