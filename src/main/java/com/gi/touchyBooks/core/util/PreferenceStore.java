/*
 * Wraps one SharedPreferences file with encrypted string values and runs a version check on every
 * construction. Writes go through one shared editor: call beginEdit, then putEncryptedString or
 * removeKey, then commit.
 */
package com.gi.touchyBooks.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gi.androidutilities.util.crypto.Crypto;

public class PreferenceStore {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	public PreferenceStore(Context context, String name, int flags) {
		preferences = context.getSharedPreferences(name, flags);
		int nCode;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			nCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException error) {
			nCode = -1;
		}
		checkVersion(nCode);
	}

	private void checkVersion(int nCode) {
		int versionCurrent = preferences.getInt("version", -1);
		
		// Stored 12 and installed 13 trigger the hook; a first run or an unknown installed code
		// does not.
		if (versionCurrent != -1 && nCode != -1 && versionCurrent < nCode) {
			onVersionChanged();
		}
		
		// Written on every construction, even as -1 when the package lookup failed.
		preferences.edit().putInt("version", nCode).commit();
	}

	private void onVersionChanged() {
	}

	public void beginEdit() {
		if (editor == null) {
			editor = preferences.edit();
		}
	}
	
	public void putEncryptedString(String key, String value) {
		try {
			// Without beginEdit the editor is null, and the caught exception drops the write;
			// encryption failures are dropped the same way.
			editor.putString(key, Crypto.encrypt("ENCRYPTION_KEY_PLACEHOLDER", value));
		} catch (Exception error) {
		}
	}
	
	public void removeKey(String key) {
		try {
			editor.remove(key);
		} catch (Exception error) {
		}
	}
	
	public String getEncryptedString(String key, String defValue) {
		String encrypted = preferences.getString(key, defValue);
		String decrypted;
		
		if (encrypted == null) {
			decrypted = null;
		} else if (encrypted.equals(defValue)) {
			decrypted = encrypted;
		} else {	
			try {
				decrypted =Crypto.decrypt("ENCRYPTION_KEY_PLACEHOLDER", encrypted);
			} catch (Exception error) {
				decrypted = defValue;
			}
		}
		return decrypted;
	}

	public void commit() {
		// Throws if beginEdit was never called.
		editor.commit();
	}
}
