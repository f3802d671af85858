/*
 * Static bridge between native game code and Java. Each request method stores its argument, if
 * any, in a static field and posts a message with a fixed what value to the handler given to init.
 * GetBuy and GetFail report purchase results back to native code. init must run before any
 * request, or mJniHandler is null.
 */
package com.weltarex.sniperhero;

import android.os.Handler;
import android.os.Message;

public class JniTestHelper {
	public static native void GetFail();

	public static native void GetBuy();

	public static int m_smsid = 0;
	public static int jifen = 0;
	private static Handler mJniHandler;

	public static void init(Handler handler) {
		mJniHandler = handler;
	}

	public static void setSMS(int _id) {
		// Native ids start at 1 while SIM_ID counts from 0, so setSMS(3) stores 2 and leads to
		// smsMessage[2].
		m_smsid = _id - 1;
		Message msg = mJniHandler.obtainMessage();
		msg.what = 1;
		msg.sendToTarget();
	}

	public static void vibRate() {
		Message msg = mJniHandler.obtainMessage();
		msg.what = 2;
		msg.sendToTarget();
	}
	
	public static void andiordDaTing() {
		Message msg = mJniHandler.obtainMessage();
		msg.what = 3;
		msg.sendToTarget();
	}

	public static void jifenshangchuan(int _jifen) {
		jifen = _jifen;
		Message msg = mJniHandler.obtainMessage();
		msg.what = 4;
		msg.sendToTarget();
	}
}
