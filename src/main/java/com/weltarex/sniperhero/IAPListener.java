/*
 * Receives MM SDK callbacks for orders started by Demo and forwards only the billing outcome to
 * the game activity; the other callbacks have empty bodies.
 */
package com.weltarex.sniperhero;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private TOM_JUJIPACK context;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (TOM_JUJIPACK) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {  //申请后     执行

	}

	@Override
	public void onAfterDownload() {  //下载后  执行

	}

	@Override
	public void onBeforeApply() {   //执行之前

	}

	@Override
	public void onBeforeDownload() {    // 下载之前

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		// Codes 102, 104 and 1001 count as success, but smsSuccessed runs only if the result map
		// is non-null, so a success code with a null map calls neither smsSuccessed nor smsFail;
		// every other code calls smsFail.
		if (code == 102 || code == 104 ||  code == 1001) {// 订购成功
			if(arg1 != null) 
			{
				Log.e("成功", "成功 "+TOM_JUJIPACK.SIM_ID);
				context.smsSuccessed();	
			}
				
		} else {
			Log.e("失败", "失败");
			context.smsFail();	
		}
		Log.e("onBillingFinish", "code: " + code);
	}

	
	@Override
	public void onInitFinish(int code) {  //初始化完成
	}
	

	@Override
	public void onQueryFinish(int code, HashMap arg1) {  //查询完成
	}

	@Override
	public void onUnsubscribeFinish(int code) {

	}
}
