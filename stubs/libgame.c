/* 替身：原生游戏库 libgame，此处不重建游戏，只导出 JniTestHelper 的两个 native 方法，各打印一行 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_weltarex_sniperhero_JniTestHelper_GetBuy(JNIEnv *env, jclass cls) {
	printf("libgame: GetBuy()\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_weltarex_sniperhero_JniTestHelper_GetFail(JNIEnv *env, jclass cls) {
	printf("libgame: GetFail()\n");
	fflush(stdout);
}
