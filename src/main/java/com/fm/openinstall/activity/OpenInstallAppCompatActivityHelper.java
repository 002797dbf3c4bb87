/*
 * Subclass of b.a.a.c.a_2 keeping a final reference to the OpenInstallAppCompatActivity that built
 * it in onCreate.
 */
package com.fm.openinstall.activity;

class OpenInstallAppCompatActivityHelper extends b.a.a.c.a_2 {
	final OpenInstallAppCompatActivity activity;

	OpenInstallAppCompatActivityHelper(OpenInstallAppCompatActivity activity){
		this.activity=activity;
	}
}
