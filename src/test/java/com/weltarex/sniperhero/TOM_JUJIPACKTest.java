/*
 * Runs the game's launcher activity, TOM_JUJIPACK, under Robolectric and checks what it does on
 * start and what its native-bridge entry points, billing listener and dialogs do. Each test first
 * calls launch(), which builds the activity, brings it to the resumed state and clears the log, so
 * logs() sees only what the test itself triggers. JniTestHelper calls leave work queued on the
 * main looper, as hallAndScore shows, so tests call idle() before asserting on logs, SIM_ID, the
 * vibrator or the score.
 */
package com.weltarex.sniperhero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// 所有测试共用一个 Robolectric 沙箱：一个 JVM 只能由一个类加载器加载 libgame
@RunWith(RobolectricTestRunner.class)
public class TOM_JUJIPACKTest {
	/**
	 * Kept after launch() so start() can drive the rest of the lifecycle on the same activity.
	 */
	private ActivityController<? extends Activity> controller;

	// 像 Android 一样经包的启动 Intent 启动清单中的启动 Activity
	private TOM_JUJIPACK launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
		// and the next line would then throw a NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, resume and makes the activity visible, so every test begins
		// with a running activity.
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		// Drops everything logged during startup.
		ShadowLog.clear();
		return (TOM_JUJIPACK) controller.get();
	}

	private static void idle() {
		// Runs every task that is due on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs() {
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// A tag "失败" with the message "失败" becomes "失败:失败".
			list.add(item.tag + ":" + item.msg);
		}
		return list;
	}

	@Test
	public void start() throws Exception {
		TOM_JUJIPACK activity = launch();
		assertEquals(activity.getString(R.string.app_name) + "(APPID:YOUR_APPID)", activity.getTitle().toString());
		// The AND is nonzero only when FLAG_KEEP_SCREEN_ON is among the window flags.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		// Launching must store this activity in both static holders.
		assertSame(activity, TOM_JUJIPACK.rtnActivity());
		assertSame(activity, Demo.demo.instance);
		// A second pause follows the resume before stop and destroy, so the activity must tolerate
		// being paused again.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void buyUnpaidEndsInGetFail() throws Exception {
		launch();
		JniTestHelper.setSMS(2);
		idle();
		assertEquals(1, TOM_JUJIPACK.SIM_ID);
		// The Purchase stub answers every order with 401, so the failure line and then the code
		// line must follow the paycode line.
		assertEquals(List.of("_id: YOUR_PAYCODE_2", "失败:失败", "onBillingFinish:code: 401"), logs());
	}

	@Test
	public void buyReadsSavedPaycode() throws Exception {
		TOM_JUJIPACK activity = launch();
		// commit() writes synchronously, so the value is stored before setSMS(3) reads it.
		activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("Paycode", "SAVED").commit();
		JniTestHelper.setSMS(3);
		idle();
		// mPaycode is read through reflection, so chinaMM must be a Demo that holds the saved
		// paycode.
		Field paycode = Demo.class.getDeclaredField("mPaycode");
		paycode.setAccessible(true);
		assertEquals("SAVED", paycode.get(TOM_JUJIPACK.chinaMM));
	}

	@Test
	public void billingAnswers() throws Exception {
		TOM_JUJIPACK activity = launch();
		// The listener is built directly so that codes the stub never sends can be fed in.
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		listener.onBillingFinish(102, new HashMap());
		listener.onBillingFinish(1001, null);
		// Code 102 logs a success line with SIM_ID before its code line, while 1001 with a null
		// map logs only its code line.
		assertEquals(List.of("成功:成功 " + TOM_JUJIPACK.SIM_ID, "onBillingFinish:code: 102", "onBillingFinish:code: 1001"), logs());
	}

	@Test
	public void vibrate() throws Exception {
		TOM_JUJIPACK activity = launch();
		JniTestHelper.vibRate();
		idle();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] {100, 200}, shadowOf(vibrator).getPattern());
		// A repeat of -1 means the pattern of 100 and 200 ms plays once.
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void hallAndScore() throws Exception {
		launch();
		JniTestHelper.andiordDaTing();
		JniTestHelper.jifenshangchuan(500);
		// Work is still queued here, so the score of 500 only appears after idle().
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		idle();
		assertEquals(500, JniTestHelper.jifen);
	}

	@Test
	public void dialogs() throws Exception {
		launch();
		Demo.demo.showDialog("标题", "内容");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("内容", shadowOf(dialog).getMessage().toString());
		assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// A null message must be shown as "Undefined error".
		Demo.demo.showDialog("标题", null);
		assertEquals("Undefined error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// showProgressDialog is not public, so it is called through reflection.
		Method show = Demo.class.getDeclaredMethod("showProgressDialog");
		show.setAccessible(true);
		show.invoke(Demo.demo);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Demo.demo.dismissProgressDialog();
		assertFalse(progress.isShowing());
	}
}
