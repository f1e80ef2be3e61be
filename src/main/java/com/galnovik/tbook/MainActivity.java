/*
 * Activity that only passes creation on to BaseActivity and adds no behaviour of its own.
 */
package com.galnovik.tbook;

import android.os.Bundle;

import com.galnovik.base.BaseActivity;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
