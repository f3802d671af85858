/*
 * Wraps the MM purchase SDK for the game activity. The constructor registers the app with the
 * shared Purchase instance and binds an IAPListener; setSmS later starts an order for the billing
 * code picked by TOM_JUJIPACK.SIM_ID. The code is read from the "data" preferences, falling back
 * to the smsMessage entry at SIM_ID, and the order is posted through mHandler so it runs on the
 * thread that built this object. Billing results do not come back here: the SDK reports them to
 * IAPListener, which calls into the activity. The constructor needs TOM_JUJIPACK.tom_JUJIPACK to
 * be set already, as it is by that activity's own constructor.
 */
package com.weltarex.sniperhero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class Demo implements View.OnClickListener{
	/**
	 * Default billing codes indexed by TOM_JUJIPACK.SIM_ID; only indexes 0 to 5 exist, so any
	 * other SIM_ID makes readPaycode throw.
	 */
	private static final String[] smsMessage = {"YOUR_PAYCODE_1","YOUR_PAYCODE_2","YOUR_PAYCODE_3","YOUR_PAYCODE_4","YOUR_PAYCODE_5","" };//6
	private static final String APPID = "YOUR_APPID";//向MM申请的应用代码
	private static final String APPKEY = "YOUR_APPKEY";//应用签名，由MM提供给应用方
	private static final String PRODUCTNUM = "ProductNUM";//应用保存的商品数量参数
	private static final String PAYCODE = "Paycode";//应用保存的上次订购的计费代码参数
	public  static Purchase purchase ;//在支付方式中的 支付类
	private static final int PRODUCT_NUM = 1;//产品数目
	public static Demo demo;//自定义类
	public Activity instance;
	private boolean isNextTrue = false;
	private Context context;
	private EditText mPaycodeView;//计费代码输入框
	public  static final int ITEM0=0x1;
	private String mPaycode; //设置计费代码
	private IAPListener mListener; //购买监听
	private ProgressDialog mProgressDialog; //等待 圈 

	public Demo(Context context,Activity activity){
		Log.e("Demo初始化", "000");
		this.instance = activity;
		this.context = context;
		demo =this;
			TOM_JUJIPACK.tom_JUJIPACK.setTitle(TOM_JUJIPACK.tom_JUJIPACK.getResources().getString(R.string.app_name) + "(APPID:" + APPID + ")");
			mProgressDialog = new ProgressDialog(TOM_JUJIPACK.tom_JUJIPACK);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候...");
		this.context = context;
		IAPHandler iapHandler = new IAPHandler(TOM_JUJIPACK.tom_JUJIPACK);
		mPaycode = readPaycode();
		Log.e("Demo初始化", "111");
		mListener = new IAPListener(TOM_JUJIPACK.tom_JUJIPACK, iapHandler);
		Log.e("Demo初始化", "222");
		purchase = Purchase.getInstance();
		Log.e("Demo初始化", "333");
		// setAppInfo and init each sit in their own try, so if the first throws, the stack trace
		// is printed and init is still attempted with the same listener.
		try {
			purchase.setAppInfo(APPID, APPKEY); //设置appid和appkey 
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("Demo初始化", "444");
		try {
			purchase.init(context, mListener);  //初始化   监听购买是否成功
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("Demo初始化", "555");
		Log.e("Demo初始化", "完成");
	}


	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs Demo, which is the activity's onCreate; message 1 makes order run there.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				order(context, mListener);  //购买监听
				break;
				}
		}
	};

	// 输入框确认后保存输入的计费代码
	private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mPaycodeView != null) {
				String paycode = mPaycodeView.getText().toString().trim();
				savePaycode(paycode);
				mPaycode = paycode;
			}
		}
	};

	public void setSmS(){
			// The code is re-read on each call because SIM_ID may have changed since the last
			// order; posting message 1 defers the order to mHandler instead of calling it
			// directly.
			mPaycode = readPaycode();
			purchase = Purchase.getInstance();
			mHandler.sendEmptyMessage(1);
		
	}

	/**
	 * Places the order on the shared Purchase with the current mPaycode and the mListener field;
	 * the result arrives later in IAPListener.onBillingFinish, and an exception thrown here is
	 * only printed.
	 */
	public void order(Context context,OnPurchaseListener listener) { //本项目购买在此处进行购买
		try {
			purchase.order(context, mPaycode, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}

	private void showProgressDialog() {
		// Creates the dialog if the field is null, and skips show when it is already visible, so
		// repeated calls do not stack dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(TOM_JUJIPACK.tom_JUJIPACK);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private void savePaycode(String paycode) {   //保存短信代码
		SharedPreferences preferences = TOM_JUJIPACK.tom_JUJIPACK.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = preferences.edit();
		sharedata.putString(PAYCODE, paycode);
		// commit writes synchronously, so the OK listener has the code stored before it updates
		// mPaycode.
		sharedata.commit();
	}
	
	private String readPaycode() { //读取短信代码，未保存时按SIM_ID取默认代码
		SharedPreferences preferences =  TOM_JUJIPACK.tom_JUJIPACK.getSharedPreferences("data", Context.MODE_PRIVATE);
		// A code saved by savePaycode takes precedence; only when none is stored does SIM_ID pick
		// the default, e.g. SIM_ID 2 yields smsMessage[2].
		String paycode = preferences.getString(PAYCODE, smsMessage[TOM_JUJIPACK.SIM_ID]);
		Log.e("_id", " "+smsMessage[TOM_JUJIPACK.SIM_ID]);
		return paycode;
	}
	
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
