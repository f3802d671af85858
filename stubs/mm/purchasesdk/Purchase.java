// 替身：运营商计费 SDK 的支付类，此处不重建计费服务：初始化即完成，订购总是回答未付费
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int UNPAID = 401;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		// Always answers UNPAID without billing, unlike the real SDK, which charges the user.
		listener.onBillingFinish(UNPAID, null);
	}
}
