/*
 * Runnable bound to one ChangeLanguageActivity, which it keeps in a final field.
 */
package com.dallevex.keke.module.setting;

class ChangeLanguageRunnable implements Runnable {

	final ChangeLanguageActivity	activity;

	ChangeLanguageRunnable(ChangeLanguageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
	}

}
