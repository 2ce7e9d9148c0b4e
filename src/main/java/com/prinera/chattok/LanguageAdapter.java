/*
 * Shows each language name as a list row, with a check mark on the row whose index is saved under
 * "position" in the "MyPref" preferences. Tapping a row with index 0 to 11 switches the app's
 * resources to the matching language code, saves that code under "locale" in the "pref"
 * preferences and opens Setting with FLAG_ACTIVITY_CLEAR_TOP. Every tap, whatever its index, then
 * saves the index and redraws the list so the check moves. The index-to-code mapping is fixed in
 * the click handler, so the order of the array passed in decides which name triggers which
 * language.
 */
package com.prinera.chattok;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * The raw ArrayAdapter supplies the item count and getContext(); every row is built by getView
 * from the languages array.
 */
public class LanguageAdapter extends ArrayAdapter {
 private final Activity context;
    private final String[] languages;
    int selectedposition=0;
 

    public LanguageAdapter(Activity context,
    		String[] languages) {
        // The array given to the superclass sets the row count, while the rows themselves are
        // inflated by getView.
        super(context, R.layout.language_list_item, languages);
        this.context = context;
        this.languages = languages;
    }

   
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on each call, so no check mark or listener from another row
        // carries over into this one.
        view = inflater.inflate(R.layout.language_list_item, null, true);
        TextView txtTitle = (TextView) view.findViewById(R.id.language_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.imge);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_black_24dp));
        txtTitle.setText(languages[position]);
        imageView.setVisibility(View.INVISIBLE);


        // Two preference files are in play: "MyPref" holds the selected row index for the check
        // mark, while "pref", written in the click handler, holds the language code that
        // Splash_screen reads at launch.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // With nothing saved yet, index 2 is assumed, which in Language_screen's array is
        // "English(Default)", so English shows as checked on first run.
        int savedPosition = sharedPreferences.getInt("position",2);


        if(savedPosition == position)
        {
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // Inside the lambda, this is the adapter, so getContext() returns the Activity passed to
        // the constructor and notifyDataSetChanged redraws this list.
        view.setOnClickListener((v) ->{

            
            // Each branch repeats the same steps with only the code changing: set config.locale,
            // push the config into the shared Resources, request a redraw, save the code under
            // "locale" in "pref", and open Setting. Example: tapping index 3 ("French") sets
            // Locale("fr") and stores "fr".
            if(position == 0){
                Locale locale = new Locale("ar");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                // updateConfiguration changes the Resources object in place, so text looked up
                // afterwards uses the new language, but views already on screen keep their text
                // until they are inflated again, as when Setting starts below.
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                // apply() writes to disk in the background but updates the in-memory value at
                // once, and Splash_screen reads this key on a later launch to restore the
                // language.
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "ar").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a Setting activity is already in the task,
                // every activity above it, this list screen included, is finished instead of a
                // second Setting being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }

            else if(position == 1){
                Locale locale = new Locale("zh");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "zh").apply();
                this.notifyDataSetChanged();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 2){
                Locale locale = new Locale("en");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "en").apply();
                this.notifyDataSetChanged();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }

            else if(position == 3){
                Locale locale = new Locale("fr");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "fr").apply();
                this.notifyDataSetChanged();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 4){
                Locale locale = new Locale("de");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "de").apply();
                this.notifyDataSetChanged();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 5){
                Locale locale = new Locale("hi");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "hi").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 6){    //Indonesian lang
                Locale locale = new Locale("in");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "in").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 7){    //Italian lang
                Locale locale = new Locale("it");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "it").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 8){    //Japanese lang
                Locale locale = new Locale("ja");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "ja").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 9){    //Netherland lang
                Locale locale = new Locale("nl");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "nl").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 10){    //Spanish lang
                Locale locale = new Locale("es");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "es").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }
            else if(position == 11){    //Urdu lang
                Locale locale = new Locale("ur");
                Configuration config = this.getContext().getResources().getConfiguration();
                config.locale = locale;
                this.getContext().getResources().updateConfiguration(config, this.getContext().getResources().getDisplayMetrics());
                this.notifyDataSetChanged();
                this.getContext().getSharedPreferences("pref",0).edit().putString("locale", "ur").apply();
                Intent intent = new Intent(this.getContext(),Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getContext().startActivity(intent);
            }



            // Runs after whichever branch fired, and also for an index above 11, which changes no
            // language but still moves the check. apply() updates the in-memory preferences at
            // once, so the redraw requested below reads the new index in getView. Example: tapping
            // index 3 stores 3, and on redraw only row 3 passes savedPosition == position.
            editor.putInt("position",position).apply();
            selectedposition=position;
            notifyDataSetChanged();

        });


        return view;
    };
}
