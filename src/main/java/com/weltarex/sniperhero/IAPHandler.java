/*
 * Handler subclass that only keeps the activity it was given, cast to TOM_JUJIPACK, and adds no
 * message handling.
 */
package com.weltarex.sniperhero;

import android.app.Activity;
import android.os.Handler;

public class IAPHandler extends Handler {
	private TOM_JUJIPACK context;

	public IAPHandler(Activity context) {
		this.context = (TOM_JUJIPACK) context;
	}
}
