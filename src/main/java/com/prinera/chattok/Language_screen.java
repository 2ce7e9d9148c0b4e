/*
 * Shows the language names through LanguageAdapter, with a back arrow that runs the normal back
 * action.
 */
package com.prinera.chattok;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;

public class Language_screen extends AppCompatActivity {
   ListView list;
   ImageView language_back;
	/**
	 * This order must stay aligned with the index branches in LanguageAdapter: index 0 gives "ar",
	 * index 11 gives "ur", and index 2 is the row checked when nothing has been saved.
	 */
	String[] languageList = {

			"Arabic",
			"Chinese",
			"English(Default)",
			"French",
			"German",
			"Hindi",
			"Indonesian",
			"Italian",
			"Japanese",
			"Netherland",
			"Spanish",
			"Urdu"
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language_screen);

		list=(ListView)findViewById(R.id.list);
		language_back=(ImageView)findViewById(R.id.language_back);

		language_back.setOnClickListener((v) ->{
			onBackPressed();
		});

		LanguageAdapter adapter = new LanguageAdapter(Language_screen.this, languageList);

		list.setAdapter(adapter);
	}
}
