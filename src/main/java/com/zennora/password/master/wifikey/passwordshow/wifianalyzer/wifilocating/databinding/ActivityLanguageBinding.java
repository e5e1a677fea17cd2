/*
 * Gives the language screen's eleven language buttons, a card and a shimmer layout as final
 * fields. Each is found once by id on the root in the constructor. A view missing from the layout
 * leaves its field null, since findViewById returns null for an id it cannot find under the root.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/activity_language.xml: its views by id.
 */
public class ActivityLanguageBinding extends LayoutBinding {
    /**
     * The ids carry an acLanguage_ prefix; for example, acLanguage_btnEnglish is held in
     * acLanguageBtnEnglish. The constructor assigns the buttons in the order they are declared.
     */
    public final Button acLanguageBtnEnglish;
    public final Button acLanguageBtnArabic;
    public final Button acLanguageBtnChina;
    public final Button acLanguageBtnFrance;
    public final Button acLanguageBtnGerman;
    public final Button acLanguageBtnIndonesian;
    public final Button acLanguageBtnItalian;
    public final Button acLanguageBtnPolish;
    public final Button acLanguageBtnPortuguese;
    public final Button acLanguageBtnRussian;
    public final Button acLanguageBtnSpanish;
    /**
     * cv_native_add and shimmer_layout are the same ids, with the same field names, as in
     * ActivityMainBinding, so code can reach both screens' card and shimmer the same way.
     */
    public final MaterialCardView cvNativeAdd;
    public final ShimmerFrameLayout shimmerLayout;

    public ActivityLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById searches the root and all of its descendants, so a button nested deep in
        // the layout is still found.
        acLanguageBtnEnglish = root.findViewById(R.id.acLanguage_btnEnglish);
        acLanguageBtnArabic = root.findViewById(R.id.acLanguage_btnArabic);
        acLanguageBtnChina = root.findViewById(R.id.acLanguage_btnChina);
        acLanguageBtnFrance = root.findViewById(R.id.acLanguage_btnFrance);
        acLanguageBtnGerman = root.findViewById(R.id.acLanguage_btnGerman);
        acLanguageBtnIndonesian = root.findViewById(R.id.acLanguage_btnIndonesian);
        acLanguageBtnItalian = root.findViewById(R.id.acLanguage_btnItalian);
        acLanguageBtnPolish = root.findViewById(R.id.acLanguage_btnPolish);
        acLanguageBtnPortuguese = root.findViewById(R.id.acLanguage_btnPortuguese);
        acLanguageBtnRussian = root.findViewById(R.id.acLanguage_btnRussian);
        acLanguageBtnSpanish = root.findViewById(R.id.acLanguage_btnSpanish);
        cvNativeAdd = root.findViewById(R.id.cv_native_add);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
    }
}
