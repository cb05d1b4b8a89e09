/*
 * Stand-in for the native game (libgame, cocos2d-x C++): the game is not rebuilt. Every native
 * method of com.velreto.maybe.JniTestHelper prints one line to System.out through JNI,
 * "game <- Name(arg, arg)", with arrays as [a, b], and does nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { char *s; size_t n, cap; } buf;

static void put(buf *b, const char *t) {
	size_t l = strlen(t);
	if (b->n + l + 1 > b->cap) {
		b->cap = (b->n + l + 1) * 2;
		b->s = realloc(b->s, b->cap);
	}
	memcpy(b->s + b->n, t, l + 1);
	b->n += l;
}

static void put_string(JNIEnv *e, buf *b, jstring s) {
	if (s == NULL) { put(b, "null"); return; }
	const char *c = (*e)->GetStringUTFChars(e, s, NULL);
	put(b, c);
	(*e)->ReleaseStringUTFChars(e, s, c);
}

/* sig: Z boolean, S String, A String[], I int[] */
static void print(JNIEnv *e, const char *name, const char *sig, ...) {
	buf b = { NULL, 0, 0 };
	char num[24];
	va_list ap;
	va_start(ap, sig);
	put(&b, "game <- ");
	put(&b, name);
	put(&b, "(");
	for (const char *p = sig; *p; p++) {
		if (p != sig) put(&b, ", ");
		if (*p == 'Z') {
			put(&b, va_arg(ap, int) ? "true" : "false");
		} else if (*p == 'S') {
			put_string(e, &b, va_arg(ap, jstring));
		} else if (*p == 'A') {
			jobjectArray a = va_arg(ap, jobjectArray);
			if (a == NULL) { put(&b, "null"); continue; }
			put(&b, "[");
			for (jsize i = 0; i < (*e)->GetArrayLength(e, a); i++) {
				jstring s = (*e)->GetObjectArrayElement(e, a, i);
				if (i) put(&b, ", ");
				put_string(e, &b, s);
				(*e)->DeleteLocalRef(e, s);
			}
			put(&b, "]");
		} else if (*p == 'I') {
			jintArray a = va_arg(ap, jintArray);
			if (a == NULL) { put(&b, "null"); continue; }
			jsize n = (*e)->GetArrayLength(e, a);
			jint *v = (*e)->GetIntArrayElements(e, a, NULL);
			put(&b, "[");
			for (jsize i = 0; i < n; i++) {
				snprintf(num, sizeof num, i ? ", %d" : "%d", v[i]);
				put(&b, num);
			}
			put(&b, "]");
			(*e)->ReleaseIntArrayElements(e, a, v, JNI_ABORT);
		}
	}
	va_end(ap);
	put(&b, ")");
	jclass system = (*e)->FindClass(e, "java/lang/System");
	jobject out = (*e)->GetStaticObjectField(e, system,
			(*e)->GetStaticFieldID(e, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, out), "println", "(Ljava/lang/String;)V");
	(*e)->CallVoidMethod(e, out, println, (*e)->NewStringUTF(e, b.s));
	free(b.s);
}

#define GAME(name) JNIEXPORT void JNICALL Java_com_velreto_maybe_JniTestHelper_##name
typedef jstring S;
typedef jobjectArray A;
typedef jintArray I;
typedef jboolean Z;

GAME(NetStatue)(JNIEnv *e, jclass c, Z a) { print(e, "NetStatue", "Z", a); }
GAME(BroadUpdateFlag)(JNIEnv *e, jclass c, Z a) { print(e, "BroadUpdateFlag", "Z", a); }
GAME(BroadLoginSuccess)(JNIEnv *e, jclass c, Z a) { print(e, "BroadLoginSuccess", "Z", a); }
GAME(BroadWinMessage)(JNIEnv *e, jclass c, S a) { print(e, "BroadWinMessage", "S", a); }
GAME(sendFightFail)(JNIEnv *e, jclass c, S a) { print(e, "sendFightFail", "S", a); }
GAME(SendChatMes)(JNIEnv *e, jclass c, Z a, S b) { print(e, "SendChatMes", "ZS", a, b); }
GAME(sendChargeSuccess)(JNIEnv *e, jclass c, Z a) { print(e, "sendChargeSuccess", "Z", a); }
GAME(SendInitMessage)(JNIEnv *e, jclass c, S a) { print(e, "SendInitMessage", "S", a); }
GAME(exitApp)(JNIEnv *e, jclass c) { print(e, "exitApp", ""); }
GAME(sendDaoJuNvShen)(JNIEnv *e, jclass c, Z a) { print(e, "sendDaoJuNvShen", "Z", a); }
GAME(SendZhuangRank)(JNIEnv *e, jclass c, S a, S b) { print(e, "SendZhuangRank", "SS", a, b); }
GAME(sendLoginSuccessFlag)(JNIEnv *e, jclass c, S a) { print(e, "sendLoginSuccessFlag", "S", a); }
GAME(SendTimes)(JNIEnv *e, jclass c, S a, S b, S d, Z f) { print(e, "SendTimes", "SSSZ", a, b, d, f); }
GAME(YaoSendCoin)(JNIEnv *e, jclass c, S a, S b, S d) { print(e, "YaoSendCoin", "SSS", a, b, d); }
GAME(getPublicInfor)(JNIEnv *e, jclass c, S a, S b) { print(e, "getPublicInfor", "SS", a, b); }
GAME(getfightFruitBroad)(JNIEnv *e, jclass c, I a) { print(e, "getfightFruitBroad", "I", a); }
GAME(SendChatMesTotal)(JNIEnv *e, jclass c, A a, Z b) { print(e, "SendChatMesTotal", "AZ", a, b); }
GAME(SendZhuangResult)(JNIEnv *e, jclass c, Z a, Z b, S d) { print(e, "SendZhuangResult", "ZZS", a, b, d); }
GAME(sendFankuiStatue)(JNIEnv *e, jclass c, Z a) { print(e, "sendFankuiStatue", "Z", a); }
GAME(getJoinGameInfor)(JNIEnv *e, jclass c, S a, A b, I d) { print(e, "getJoinGameInfor", "SAI", a, b, d); }
GAME(getBuyCoin)(JNIEnv *e, jclass c, S a) { print(e, "getBuyCoin", "S", a); }
GAME(SendZhuangInfor)(JNIEnv *e, jclass c, S a, S b, Z d, S f, S g, S h, S i, Z j) {
	print(e, "SendZhuangInfor", "SSZSSSSZ", a, b, d, f, g, h, i, j);
}
GAME(NewLoginMan)(JNIEnv *e, jclass c, Z a, S b) { print(e, "NewLoginMan", "ZS", a, b); }
GAME(sendActivitys)(JNIEnv *e, jclass c, A a, A b, A d) { print(e, "sendActivitys", "AAA", a, b, d); }
GAME(sendActPicFlag)(JNIEnv *e, jclass c, Z a) { print(e, "sendActPicFlag", "Z", a); }
GAME(goOnActivityUser)(JNIEnv *e, jclass c, S a1, S a2, S a3, S a4, S a5, S a6, S a7, S a8, S a9, S a10, S a11) {
	print(e, "goOnActivityUser", "SSSSSSSSSSS", a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
}
GAME(sendActivitysPic)(JNIEnv *e, jclass c, A a) { print(e, "sendActivitysPic", "A", a); }
GAME(goOnActivityPaiming)(JNIEnv *e, jclass c, A a, A b) { print(e, "goOnActivityPaiming", "AA", a, b); }
GAME(goOnActivityCaijing)(JNIEnv *e, jclass c, I a) { print(e, "goOnActivityCaijing", "I", a); }
GAME(sendActivitysStatues)(JNIEnv *e, jclass c, Z a, Z b) { print(e, "sendActivitysStatues", "ZZ", a, b); }
GAME(sendDetailActivitys)(JNIEnv *e, jclass c, Z a, A b, A d, A f, A g) {
	print(e, "sendDetailActivitys", "ZAAAA", a, b, d, f, g);
}
GAME(sendMorenPaiHangNameAndCoinCharge)(JNIEnv *e, jclass c, A a, A b, A d) {
	print(e, "sendMorenPaiHangNameAndCoinCharge", "AAA", a, b, d);
}
GAME(sendMorenPaiHangNameAndCoinChargeTotal)(JNIEnv *e, jclass c, A a, A b) {
	print(e, "sendMorenPaiHangNameAndCoinChargeTotal", "AA", a, b);
}
GAME(sendMorenPaiHangNameAndCoinWin)(JNIEnv *e, jclass c, A a, A b, A d) {
	print(e, "sendMorenPaiHangNameAndCoinWin", "AAA", a, b, d);
}
