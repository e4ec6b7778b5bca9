/*
 * Lets the user pick an app language from thirty fixed entries and then routes to the next screen.
 * onCreate resolves the required views and builds the LanguageModel list. It picks the
 * pre-selected entry from the saved code or the device language, and hands the list to an adapter
 * whose selectedPosition points at that entry. The continue button saves the SelectLanguage flag
 * and selectedLanguageCode, then opens MainActivity or IntroActivity. The choice depends on how
 * the screen was opened and on the ShowIntroScreen flag that IntroActivity sets.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Model.LanguageModel;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.AdManager;
import app.dialog.MultiActionClickListener;
import loader.AlbumItemsLoader;
import prefs.PrefsHelper;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static and starts as "en"; onClick saves whatever value it holds at that moment.
     */
    public static String selectedLanguageCode = "en";
    /**
     * Holds the inflated root together with the back button, the continue button and the language
     * list.
     */
    public AdManager binding;

    @Override
    public void onClick(View v) {
        // Only the continue button is handled here; the back button gets its own listener in
        // onCreate.
        if (v.getId() != R.id.txt_continue_lang) {
            return;
        }
        // Marks the language step as done in the "Gallery" preferences, the same file
        // IntroActivity writes ShowIntroScreen into.
        MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).edit().putBoolean("SelectLanguage", true).apply();
        PrefsHelper.saveString(this, "PREF_LANGUAGE_CODE", selectedLanguageCode);
        AlbumItemsLoader.attach(this);
        if (getIntent().getBooleanExtra("isFromHome", false)) {
            // When opened from the home screen, MainActivity is launched with 32768
            // (FLAG_ACTIVITY_CLEAR_TASK) through launchIntent, and this activity is not finished
            // here.
            launchIntent(new Intent(this, MainActivity.class).addFlags(32768));
        }else if (!MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).getBoolean("ShowIntroScreen", false)) {
            startActivity(new Intent(getApplicationContext(), IntroActivity.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // i tracks the id being looked up, so the exception at the end names the first missing
        // view.
        int i = R.id.btn_back;
        ImageView btnBackLang = (ImageView) com.bumptech.glide.d_2.l(R.id.btn_back, inflate);
        if (btnBackLang != null) {

            i = R.id.txt_continue_lang;
            TextView txtContinueLang = (TextView) com.bumptech.glide.d_2.l(R.id.txt_continue_lang, inflate);
            if (txtContinueLang != null) {
                i = R.id.list_lang_rv;
                RecyclerView listLangRv = (RecyclerView) com.bumptech.glide.d_2.l(R.id.list_lang_rv, inflate);
                if (listLangRv != null) {

                    this.binding = new AdManager((RelativeLayout) inflate, btnBackLang, txtContinueLang, listLangRv, 8);
                    setContentView(inflate);
                    MyApplication.getInstance().showNativeAdLarge(this, (ViewGroup) findViewById(R.id.frame_layout));
                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 12));
                    ((ImageView) this.binding.backButton).setOnClickListener(new MultiActionClickListener(this, 6));
                    // The back button is VISIBLE (0) only when the screen is reached from home.
                    // Otherwise it is INVISIBLE (4), which hides it but keeps its layout space.
                    if (getIntent().getBooleanExtra("isFromHome", false)) {
                        ((ImageView) this.binding.backButton).setVisibility(0);
                    }else {
                        ((ImageView) this.binding.backButton).setVisibility(4);
                    }

                    ((TextView) this.binding.continueButton).setOnClickListener(this);
                    ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                    RecyclerView listLangRv2 = (RecyclerView) this.binding.recyclerView;
                    // The order here fixes list positions. selectedPosition below is an index into
                    // this list, so English at index 0 is the fallback.
                    ArrayList<LanguageModel> arrayList = new ArrayList<>();
                    arrayList.add(new LanguageModel(getString(R.string.english), getString(R.string.trans_english), "en", false));
                    arrayList.add(new LanguageModel(getString(R.string.chinese), getString(R.string.trans_chinese), "zh", false));
                    arrayList.add(new LanguageModel(getString(R.string.hindi), getString(R.string.trans_hindi), "hi", false));
                    arrayList.add(new LanguageModel(getString(R.string.spanish), getString(R.string.trans_spanish), "es", false));
                    arrayList.add(new LanguageModel(getString(R.string.arabic), getString(R.string.trans_arabic), "ar", false));
                    arrayList.add(new LanguageModel(getString(R.string.french), getString(R.string.trans_french), "fr", false));
                    arrayList.add(new LanguageModel(getString(R.string.bengali), getString(R.string.trans_bengali), "bn", false));
                    arrayList.add(new LanguageModel(getString(R.string.russian), getString(R.string.trans_russian), "ru", false));
                    arrayList.add(new LanguageModel(getString(R.string.dutch), getString(R.string.trans_dutch), "nl", false));
                    arrayList.add(new LanguageModel(getString(R.string.portuguese), getString(R.string.trans_portuguese), "pt", false));
                    arrayList.add(new LanguageModel(getString(R.string.swahili), getString(R.string.trans_swahili), "sw", false));
                    arrayList.add(new LanguageModel(getString(R.string.indonesian), getString(R.string.trans_indonesian), "in", false));
                    arrayList.add(new LanguageModel(getString(R.string.urdu), getString(R.string.trans_urdu), "ur", false));
                    arrayList.add(new LanguageModel(getString(R.string.japanese), getString(R.string.trans_japanese), "ja", false));
                    arrayList.add(new LanguageModel(getString(R.string.german), getString(R.string.trans_german), "de", false));
                    arrayList.add(new LanguageModel(getString(R.string.punjabi), getString(R.string.trans_punjabi), "pa", false));
                    arrayList.add(new LanguageModel(getString(R.string.persian), getString(R.string.trans_persian), "fa", false));
                    arrayList.add(new LanguageModel(getString(R.string.javanese), getString(R.string.trans_javanese), "jv", false));
                    arrayList.add(new LanguageModel(getString(R.string.vietnamese), getString(R.string.trans_vietnamese), "vi", false));
                    arrayList.add(new LanguageModel(getString(R.string.italian), getString(R.string.trans_italian), "it", false));
                    arrayList.add(new LanguageModel(getString(R.string.turkish), getString(R.string.trans_turkish), "tr", false));
                    arrayList.add(new LanguageModel(getString(R.string.marathi), getString(R.string.trans_marathi), "mr", false));
                    arrayList.add(new LanguageModel(getString(R.string.telugu), getString(R.string.trans_telugu), "te", false));
                    arrayList.add(new LanguageModel(getString(R.string.tamil), getString(R.string.trans_tamil), "ta", false));
                    arrayList.add(new LanguageModel(getString(R.string.swedish), getString(R.string.trans_swedish), "sv", false));
                    arrayList.add(new LanguageModel(getString(R.string.korean), getString(R.string.trans_korean), "ko", false));
                    arrayList.add(new LanguageModel(getString(R.string.hausa), getString(R.string.trans_hausa), "ha", false));
                    arrayList.add(new LanguageModel(getString(R.string.thai), getString(R.string.trans_thai), "th", false));
                    arrayList.add(new LanguageModel(getString(R.string.gujarati), getString(R.string.trans_gujarati), "gu", false));
                    arrayList.add(new LanguageModel(getString(R.string.polish), getString(R.string.trans_polish), "pl", false));


                    // Reads the code from the "MyPref" file, not the "Gallery" file used for the
                    // flags. An empty or absent value falls back to the device language, for
                    // example "fr" on a French device.
                    String country = getSharedPreferences("MyPref", 0).getString("PREF_LANGUAGE_CODE", "");
                    if (country.isEmpty()) {
                        country = Locale.getDefault().getLanguage();
                    }

                    // Must hold the same codes as the model list above. A code present here but
                    // missing there would leave no entry selected, and selectedPosition would stay
                    // 0.
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    arrayList2.add("en");
                    arrayList2.add("zh");
                    arrayList2.add("hi");
                    arrayList2.add("es");
                    arrayList2.add("ar");
                    arrayList2.add("fr");
                    arrayList2.add("bn");
                    arrayList2.add("ru");
                    arrayList2.add("nl");
                    arrayList2.add("pt");
                    arrayList2.add("sw");
                    arrayList2.add("in");
                    arrayList2.add("ur");
                    arrayList2.add("ja");
                    arrayList2.add("de");
                    arrayList2.add("pa");
                    arrayList2.add("fa");
                    arrayList2.add("jv");
                    arrayList2.add("vi");
                    arrayList2.add("it");
                    arrayList2.add("tr");
                    arrayList2.add("mr");
                    arrayList2.add("te");
                    arrayList2.add("ta");
                    arrayList2.add("sv");
                    arrayList2.add("ko");
                    arrayList2.add("ha");
                    arrayList2.add("th");
                    arrayList2.add("gu");
                    arrayList2.add("pl");
                    // For a code "fr", the entry at index 5 is marked selected. A code such as
                    // "xx" takes the else branch and marks English.
                    if (arrayList2.contains(country)) {
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            if (arrayList.get(index).getCode().equals(country)) {
                                arrayList.get(index).setSelected(true);
                            }
                        }
                    } else {
                        arrayList.get(0).setSelected(true);
                    }

                    MultiTypeListAdapter adapter = new MultiTypeListAdapter(0);

                    adapter.selectedPosition = 0;
                    adapter.host = this;
                    adapter.items = arrayList;
                    // Finds the first selected entry; with "fr" the loop stops at i2 = 5. If no
                    // entry is selected, the position keeps its initial 0.
                    int i2 = 0;
                    while (true) {
                        if (i2 >= adapter.items.size()) {
                            break;
                        } else if (((LanguageModel) adapter.items.get(i2)).isSelected()) {
                            adapter.selectedPosition = i2;
                            break;
                        } else {
                            i2++;
                        }
                    }
                    // The adapter is attached only after its items and selectedPosition are set,
                    // so the first layout already shows the chosen language.
                    listLangRv2.setAdapter(adapter);
                    return;
                }
            }
        }


        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
