package com.prinera.chattok;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.prinera.chattok.APIHelper.APIClient;
import com.prinera.chattok.FirebaseSupport.GCMRegistrationIntentService;
import com.prinera.chattok.Response.OnlineUser.OnlineUser;
import com.prinera.chattok.Response.StartResponse.RandomUser;
import com.prinera.chattok.Response.StartResponse.Start;
import com.prinera.chattok.openlive.ui.LiveRoomActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the online count, Start, which pairs the user with a random partner, and Settings.
 */
public class MainActivity extends AppCompatActivity {
	TextView online_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		online_count = (TextView) findViewById(R.id.online_count);

		// A new user has no id yet; the registration service saves the one the server gives.
		if (getSharedPreferences("pref",0).getString("user_id","").isEmpty()) {
			startService(new Intent(this, GCMRegistrationIntentService.class));
		}

		findViewById(R.id.start).setOnClickListener((v) -> start());
		findViewById(R.id.settings).setOnClickListener((v) -> startActivity(new Intent(this, Setting.class)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		APIClient.getApi(this).get_online_user_count().enqueue(new Callback<OnlineUser>() {
			@Override
			public void onResponse(Call<OnlineUser> call, Response<OnlineUser> response) {
				online_count.setText(getString(R.string.online_count, response.body().getResponse().getCount()));
			}

			@Override
			public void onFailure(Call<OnlineUser> call, Throwable t) {
				Log.e("online", "" + t);
			}
		});
	}

	/**
	 * A reply with a random_user saves it as the partner, with "value" "1", and opens the chat
	 * room; a reply without one says that nobody is free.
	 */
	private void start() {
		SharedPreferences pref = getSharedPreferences("pref",0);
		APIClient.getApi(this).start(pref.getString("imei_no",""), pref.getString("country",""), pref.getString("user_id",""))
				.enqueue(new Callback<Start>() {
			@Override
			public void onResponse(Call<Start> call, Response<Start> response) {
				RandomUser user = response.body().getResponse().getRandomUser();
				if (user == null) {
					Toast.makeText(MainActivity.this, R.string.nobody_free, Toast.LENGTH_SHORT).show();
					return;
				}
				pref.edit().putString("value", "1")
						.putString("join_user_id", user.getUserId())
						.putString("join_imei_no", user.getImeiNo())
						.putString("join_country", user.getCountry())
						.apply();
				startActivity(new Intent(MainActivity.this, LiveRoomActivity.class));
			}

			@Override
			public void onFailure(Call<Start> call, Throwable t) {
				Log.e("start", "" + t);
			}
		});
	}
}
