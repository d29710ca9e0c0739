/*
 * Main menu screen that starts the Game or Info screen, or exits, and plays a SoundPool click on
 * each button. It drives the Chartboost and StartApp ad SDKs from the activity lifecycle:
 * Chartboost is created in onCreate, started with an interstitial in onStart, and stopped and
 * destroyed in the matching callbacks. StartApp ads are shown on create and on exit. Both the exit
 * button and the hardware back key reset the stored visit count to 0 before finishing.
 */
package com.rensavex.diamondtrio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.chartboost.sdk.Chartboost;
import com.startapp.android.publish.StartAppAd;

public class Menu extends Activity implements View.OnClickListener{
	
	Button playButton;
	Button infoButton;
	Button exitButton;
	
	SharedPreferences prefs;
	/**
	 * Key in the "total_scores" preferences file; loadVisitCount reads it and both exit paths
	 * write 0 to it.
	 */
	final String visitKey = "visit";
	int visitCount;
	
	private SoundPool soundPool;
	private int soundId;

	//chartboost
	private Chartboost chartboost;
	
	//startapp
	private StartAppAd startAppAd;
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		setContentView(R.layout.menu);

		//initialize Chartboost interstitial ad
		chartboost = Chartboost.sharedChartboost();
		String myAppId = "YOUR_CHARTBOOST_APP_ID";
		String myAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		// Must run before onStart, which calls chartboost.onStart and showInterstitial on this
		// same instance.
		chartboost.onCreate(this, myAppId, myAppSignature, null);

		//start app ad
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
		startAppAd.showAd();	

		//Sound on button click
		this.setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
		// Up to 10 streams at once on the music stream; load returns an id at once, and every
		// button click plays that id.
		soundPool = new SoundPool(10, android.media.AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.s_menu_ckick, 1);
		
		playButton = (Button) findViewById(R.id.button_play);
		playButton.setOnClickListener(this);
		// Turns off the system click so only the SoundPool click is heard.
		playButton.setSoundEffectsEnabled(false);
		infoButton = (Button) findViewById(R.id.button_info);
		infoButton.setOnClickListener(this);
		infoButton.setSoundEffectsEnabled(false);
		exitButton = (Button) findViewById(R.id.button_exit);
		exitButton.setOnClickListener(this);
		exitButton.setSoundEffectsEnabled(false);
		
		loadVisitCount();
	}
	
	
	@Override
	  public void onStart() {
	    super.onStart();
	    //Notify Chartboost of activity start if using interstitial ads
	    chartboost.onStart(this);
	    chartboost.showInterstitial();
	  }

	@Override
	  public void onStop() {
	    super.onStop();
	    //Notify Chartboost of activity stop if using interstitial ads
	    chartboost.onStop(this);
	  }

	@Override
	  protected void onDestroy() {
		//Notify Chartboost of activity destroy if using interstitial ads
		  chartboost.onDestroy(this);
		// Frees the pool's sounds; soundId cannot be played after this.
		soundPool.release();
		super.onDestroy();
	  }
	
	@Override
	  public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (chartboost.onBackPressed())
			return;
		else
			super.onBackPressed();
	  }
	
	public void onClick(View view){
		switch (view.getId()){
		case R.id.button_play:
			//play sound both on and off
			soundPool.play(soundId, 1, 1, 0, 0, 1);
			// Switches to the pressed-look background before the next screen opens.
			playButton.setBackgroundResource(R.anim.presed_play);
			startActivity(new Intent(Menu.this, Game.class));	
			break;
		case R.id.button_info:
			//play sound both on and off
			soundPool.play(soundId, 1, 1, 0, 0, 1);
			infoButton.setBackgroundResource(R.anim.presed_info);
			startActivity(new Intent(Menu.this, Info.class));
			break;
		case R.id.button_exit:
			//play sound both on and off
			soundPool.play(soundId, 1, 1, 0, 0, 1);
			exitButton.setBackgroundResource(R.anim.presed_exit);
			// Exit path: write 0 for the visit count, commit it synchronously, then finish and
			// load and show a StartApp ad.
			prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();
	        ed.putInt(visitKey, 0);
	        ed.commit();
			finish();
			startAppAd.loadAd();
			startAppAd.showAd();
			break;
		
		}
		
	}
	
	void loadVisitCount(){
    	prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
        visitCount = prefs.getInt(visitKey,0);
    }
	
	/**
	 * Back key repeats the exit button's reset, finish and StartApp ad, without the click sound,
	 * and still passes the event to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitButton.setBackgroundResource(R.anim.presed_exit);
			prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();
	        ed.putInt(visitKey, 0);
	        ed.commit();
			finish();
			startAppAd.loadAd();
			startAppAd.showAd();
		}
		return super.onKeyDown(keyCode, event);

	}
}
