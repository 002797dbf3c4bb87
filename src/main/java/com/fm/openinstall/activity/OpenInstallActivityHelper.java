/*
 * Subclass of b.a.a.c.a_2 that holds the OpenInstallActivity whose onCreate creates it.
 */
package com.fm.openinstall.activity;

class OpenInstallActivityHelper extends b.a.a.c.a_2 {
	final OpenInstallActivity activity;

	OpenInstallActivityHelper(OpenInstallActivity activity){
		this.activity=activity;
	}
}
