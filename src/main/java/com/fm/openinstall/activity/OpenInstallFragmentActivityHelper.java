/*
 * Subclass of b.a.a.c.a_2 keeping a final reference to the OpenInstallFragmentActivity that built
 * it in onCreate.
 */
package com.fm.openinstall.activity;

class OpenInstallFragmentActivityHelper extends b.a.a.c.a_2 {
	final OpenInstallFragmentActivity activity;

	OpenInstallFragmentActivityHelper(OpenInstallFragmentActivity activity){
		this.activity=activity;
	}
}
