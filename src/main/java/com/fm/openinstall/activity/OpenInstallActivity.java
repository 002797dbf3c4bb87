/*
 * Activity base that stores its launching intent and a helper built from itself, then hands both
 * to b.a.a.a_2.a on every onStart. Intents sent through startActivityForResult get a true
 * "openinstall_intent" extra, which onStop removes from getIntent().
 */
package com.fm.openinstall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class OpenInstallActivity extends Activity {

	Intent intent;
	b.a.a.c.a_2 installHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		installHelper=new OpenInstallActivityHelper(this);
		intent=getIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		intent=null;
		installHelper=null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the field is replaced, so the next onStart passes this intent while onStop keeps
		// clearing the extra on getIntent().
		this.intent=intent;
	}

	@Override
	protected void onStart() {
		super.onStart();
		b.a.a.a_2.a(intent,installHelper);
	}

	@Override
	protected void onStop() {
		super.onStop();
		getIntent().removeExtra("openinstall_intent");
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		intent.putExtra("openinstall_intent", true);
		super.startActivityForResult(intent, requestCode, options);
	}
}
