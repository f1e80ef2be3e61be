package com.gi.touchyBooks.core.license.cache;

import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.ws.api.model.Account;

/**
 * The reader's view of LicenseCache: the licence is valid while a server login is cached.
 */
public class LicenseCacheTB {

	private static LicenseCacheTB instance;

	public static LicenseCacheTB getInstance() {
		if (instance == null) {
			instance = new LicenseCacheTB();
		}
		return instance;
	}

	public License getLicense() {
		return new License(LicenseCache.getLicense(null));
	}

	public static class License {
		private final Account login;

		License(Account login) {
			this.login = login;
		}

		public boolean isValid() {
			return login != null && login.getUser() != null;
		}
	}
}
