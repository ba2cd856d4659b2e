/*
 * Gives an edit field the app's own fonts. Each constructor loads four Typefaces into its fields,
 * and init and both setTypeface overloads pick one of them by comparing the default locale's
 * language to Constants.EN. The fonts must be loaded before init runs, which is why the
 * constructors set the fields first and call init last, replacing whatever face the XML style
 * applied. Since the locale is read on every call, a later setTypeface call picks up a changed
 * default locale.
 */
package com.lanroza.aghatisweets.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.lanroza.aghatisweets.R;

import java.io.Serializable;
import java.util.Locale;

/**
 * An edit field with the app fonts: English text uses the EN fonts, any other language the AR
 * fonts, chosen like TextViewCustom from the device default locale.
 */
public class EditTextCustom extends AppCompatEditText implements Serializable {
    /**
     * transient because Typeface is not Serializable. After deserialization these fields are null.
     */
    public transient Typeface bold_en, normal_en;
    public transient Typeface bold_ar, normal_ar;


    public EditTextCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Loaded once per view instance, so each field holds this view's own references.
        normal_en = ResourcesCompat.getFont(context, R.font.sanf_en);
        normal_ar = ResourcesCompat.getFont(context, R.font.droid_ar);
        bold_en = ResourcesCompat.getFont(context, R.font.sanf_en_bold);
        bold_ar = ResourcesCompat.getFont(context, R.font.droid_ar_bold);

    }

    /**
     * The constructor used when the view is inflated from XML.
     */
    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);


        normal_en = ResourcesCompat.getFont(context, R.font.sanf_en);
        normal_ar = ResourcesCompat.getFont(context, R.font.droid_ar);
        bold_en = ResourcesCompat.getFont(context, R.font.sanf_en_bold);
        bold_ar = ResourcesCompat.getFont(context, R.font.droid_ar_bold);

        init();
    }

    /**
     * The language comes from the device default locale at call time. Any language other than
     * Constants.EN gets the Arabic font.
     */
    public void init() {
        String lang;
        lang = Locale.getDefault().getLanguage();

        // Only the exact language "en" gets the English font. A locale of en_US gives "en", while
        // fr gives "fr" and therefore the Arabic font.
        if (lang.equals(Constants.EN)) {
            super.setTypeface(normal_en);
        } else {
            super.setTypeface(normal_ar);

        }
    }

    public EditTextCustom(Context context) {
        super(context);


        normal_en = ResourcesCompat.getFont(context, R.font.sanf_en);
        normal_ar = ResourcesCompat.getFont(context, R.font.droid_ar);
        bold_en = ResourcesCompat.getFont(context, R.font.sanf_en_bold);
        bold_ar = ResourcesCompat.getFont(context, R.font.droid_ar_bold);


        init();
    }

    /**
     * Only Typeface.BOLD selects a bold font; ITALIC and BOLD_ITALIC fall through to the normal
     * one. The locale is read again on each call, so the font follows the current default locale.
     */
    public void setTypeface(int style) {

        // Not an override, since TextView has no setTypeface(int), so only direct calls on
        // EditTextCustom reach it. Example: locale en_GB with BOLD picks bold_en, and locale ar
        // with BOLD picks bold_ar.
        if (style == Typeface.BOLD) {
            String lang;
            lang = Locale.getDefault().getLanguage();

            if (lang.equals(Constants.EN)) {

                super.setTypeface(bold_en);
            } else {

                super.setTypeface(bold_ar);
            }
        } else {
            String lang;
            lang = Locale.getDefault().getLanguage();

            if (lang.equals(Constants.EN)) {

                super.setTypeface(normal_en);
            } else {

                super.setTypeface(normal_ar);
            }
        }
    }

    /**
     * The passed Typeface is ignored, and one of this view's own fonts always replaces it, chosen
     * by style and locale as in setTypeface(int).
     */
    @Override
    public void setTypeface(Typeface tf, int style) {

        // The super calls here use the one-argument setTypeface, so they do not come back into
        // this override.
        if (style == Typeface.BOLD) {
            String lang;
            lang = Locale.getDefault().getLanguage();

            if (lang.equals(Constants.EN)) {

                super.setTypeface(bold_en);
            } else {

                super.setTypeface(bold_ar);
            }
        } else {
            String lang;
            lang = Locale.getDefault().getLanguage();

            if (lang.equals(Constants.EN)) {

                super.setTypeface(normal_en);
            } else {

                super.setTypeface(normal_ar);
            }
        }
    }

}
