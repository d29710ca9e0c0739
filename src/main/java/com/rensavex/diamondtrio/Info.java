package com.rensavex.diamondtrio;

import android.app.Activity;
import android.os.Bundle;

/**
 * Info screen that Menu opens: the rules and the pay table as Game pays them.
 */
public class Info extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		setContentView(R.layout.info);
	}
}
