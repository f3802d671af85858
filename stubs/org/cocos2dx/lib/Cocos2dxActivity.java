// 替身：Cocos2d-x 引擎的 Activity，此处不重建引擎，只是一个普通的 Android Activity
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
