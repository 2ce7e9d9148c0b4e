/*
 * Each button sends one request through the shared client. Because callbacks run on the main
 * thread, they set the text view directly. Chat rules, privacy policy and contact email all write
 * to the same view, so whichever reply arrives last is the one left on screen. The language button
 * only opens Language_screen.
 */
package com.prinera.chattok;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Switch;
import android.widget.TextView;

import com.prinera.chattok.APIHelper.API;
import com.prinera.chattok.APIHelper.APIClient;
import com.prinera.chattok.Response.ChatRules.ChatRules;
import com.prinera.chattok.Response.Contact_us.ContactUs;
import com.prinera.chattok.Response.PrivacyPolicy.PrivacyPolicy;
import com.prinera.chattok.Response.SendBlockStatus.SendBlockStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Language, the block switch, and the chat rules, privacy policy and contact texts, each shown
 * in the text view below the buttons.
 */
public class Setting extends AppCompatActivity {
	TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		text = (TextView) findViewById(R.id.text);
		SharedPreferences pref = getSharedPreferences("pref",0);
		// One client serves every handler here; after the first call, getApi returns the same
		// instance each time.
		API api = APIClient.getApi(this);

		findViewById(R.id.language).setOnClickListener((v) -> startActivity(new Intent(this, Language_screen.class)));

		// "1" blocks, "0" unblocks; the status is saved once the server has taken it.
		Switch block = (Switch) findViewById(R.id.block);
		// Anything other than "1", including a missing key read as "", starts the switch
		// unchecked.
		block.setChecked(pref.getString("block","").equals("1"));
		block.setOnCheckedChangeListener((button, checked) -> {
			// Each toggle captures its own status, so a callback saves the value that its own
			// change asked for, even if the switch has moved again since.
			String status = checked ? "1" : "0";
			api.block_unblock_status(pref.getString("user_id",""), status).enqueue(new Callback<SendBlockStatus>() {
				@Override
				public void onResponse(Call<SendBlockStatus> call, Response<SendBlockStatus> response) {
					// The literal comes first, so a null status counts as a refusal instead of
					// throwing.
					if ("1".equals(response.body().getResponse().getStatus())) {
						pref.edit().putString("block", status).apply();
					}
				}

				@Override
				public void onFailure(Call<SendBlockStatus> call, Throwable t) {
					Log.e("block", "" + t);
				}
			});
		});

		// Each click starts a new request. Quick repeated clicks send several, and the text view
		// keeps whichever reply arrives last.
		findViewById(R.id.chat_rules).setOnClickListener((v) -> api.chat_rules().enqueue(new Callback<ChatRules>() {
			@Override
			public void onResponse(Call<ChatRules> call, Response<ChatRules> response) {
				text.setText(response.body().getResponse().getChatRules());
			}

			@Override
			public void onFailure(Call<ChatRules> call, Throwable t) {
				Log.e("chat_rules", "" + t);
			}
		}));
		findViewById(R.id.privacy_policy).setOnClickListener((v) -> api.privacy_policy().enqueue(new Callback<PrivacyPolicy>() {
			@Override
			public void onResponse(Call<PrivacyPolicy> call, Response<PrivacyPolicy> response) {
				text.setText(response.body().getResponse().getPrivacyPolicy());
			}

			@Override
			public void onFailure(Call<PrivacyPolicy> call, Throwable t) {
				Log.e("privacy_policy", "" + t);
			}
		}));
		findViewById(R.id.contact_us).setOnClickListener((v) -> api.contact_email().enqueue(new Callback<ContactUs>() {
			@Override
			public void onResponse(Call<ContactUs> call, Response<ContactUs> response) {
				text.setText(response.body().getResponse().getContactEmail());
			}

			@Override
			public void onFailure(Call<ContactUs> call, Throwable t) {
				Log.e("contact_email", "" + t);
			}
		}));
	}
}
