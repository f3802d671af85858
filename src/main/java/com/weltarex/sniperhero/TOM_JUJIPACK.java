/*
 * Main Cocos2d-x activity that loads the native game library and connects it to MM billing.
 * onCreate builds the Demo payment wrapper and hands mJniHandler to JniTestHelper. Native requests
 * then arrive as messages: what 1 starts an order through sendSms and what 2 vibrates. The
 * purchase result comes back through IAPListener into smsSuccessed or smsFail, which call native
 * GetBuy or GetFail.
 */
package com.weltarex.sniperhero;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TOM_JUJIPACK extends Cocos2dxActivity{
	public static TOM_JUJIPACK tom_JUJIPACK;//自身类实例
	public static int SIM_ID = 0;//短信代码选择 0-4
	public static Demo chinaMM;//支付类
	
	private static final String[] m_Title = {//菜单
			"游戏激活",      "购买10000金币",     "购买25000金币", "购买40000金币",         "原地复活"};

	private static final String[] m_ChargeID = {"0","1","2","3","4"};

	
	private static Vibrator vibrator ;  //强制震动屏幕
	static TOM_JUJIPACK instance;
	public static Activity actInstance;  //activity实例
	public TOM_JUJIPACK(){
		// Setting the static reference here, before onCreate runs, is what lets the Demo
		// constructor use tom_JUJIPACK.
		TOM_JUJIPACK.tom_JUJIPACK = this;
	}
	static{
		// Loads the native library when the class is initialized, so the native methods declared
		// in JniTestHelper can link to it.
		System.loadLibrary("game");  //加载　game
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
		chinaMM = new Demo(this,this);//中国移动SDK总类
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//（防止休眠）保持背光灯常亮 防止屏幕进入睡眠状态

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC); //设置当前activity中应该控制的音频流, 这里控制的是音频
		
		// Registered after chinaMM is built, so a buy message from native code finds the payment
		// wrapper in place.
		JniTestHelper.init(mJniHandler);
		actInstance = this;   //activity
	}
	
	public static Object rtnActivity() { //返回自身activity
		return actInstance;
		}
	


    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    }
	@Override
	public void onResume() {
		super.onResume();  //继续
	}

	@Override
	public void onPause() {
		super.onPause();  //停止
	}

	private Handler mJniHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				sendSms(JniTestHelper.m_smsid);  //1发短信mmsdk
				break;
			case 2:
				_vibRate();
				break;
			}
		}
		
		
	};
	
	public void _vibRate(){   //轻敲震动
		vibrator = (Vibrator)instance.getSystemService(VIBRATOR_SERVICE);
		// Waits 100 ms, then vibrates for 200 ms; repeat index -1 plays the pattern once.
		long[] pattern = {100, 200};
		vibrator.vibrate(pattern, -1);
	}
	
	public void sendSms(int _id){  //短信发送
		// SIM_ID must be set before setSmS, because readPaycode uses it to pick the default code.
		SIM_ID = _id;
		chinaMM.setSmS();  //读取计费代码并订购
	}
		
	public void smsSuccessed(){ //成功 解锁
		JniTestHelper.GetBuy(); //调用C++代码中的函数 
	}
	
	public void smsFail(){  //失败  不解锁
		JniTestHelper.GetFail();
	}
}
