/* Stand-in for the native game, libgame (not rebuilt): BFSEngine's native methods. The renderer's do
 * nothing; an async callback event is printed. FMOD Ex's libfmodex is stood in for by an empty library. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_eltanix_android_engine_app_BFSEngine_nativeOnSurfaceCreated(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_eltanix_android_engine_app_BFSEngine_nativeOnSurfaceChanged(JNIEnv *env, jclass cls, jint width, jint height)
{
}

JNIEXPORT void JNICALL Java_com_eltanix_android_engine_app_BFSEngine_nativeOnDrawFrame(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_eltanix_android_engine_app_BFSEngine_nativeOnAsyncCallbackEvent(JNIEnv *env, jclass cls, jstring callbackId, jstring tag, jstring payload)
{
	const char *id = (*env)->GetStringUTFChars(env, callbackId, NULL);
	const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
	const char *p = (*env)->GetStringUTFChars(env, payload, NULL);
	printf("libgame: onAsyncCallbackEvent(\"%s\", \"%s\", \"%s\")\n", id, t, p);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, callbackId, id);
	(*env)->ReleaseStringUTFChars(env, tag, t);
	(*env)->ReleaseStringUTFChars(env, payload, p);
}
