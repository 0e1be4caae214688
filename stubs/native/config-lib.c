/*
 * Stand-in for the native library "config-lib" that PrepIappBuilding loads
 * (System.loadLibrary("config-lib")). It holds no keys: each native method returns the value of a
 * setting from the environment, or an empty string when the setting is unset.
 *   androidClientId    -> PREP_ANDROID_CLIENT_ID
 *   pelnenixPublicKey  -> PREP_PUBLIC_KEY
 *   pelnenixPrivateKey -> PREP_PRIVATE_KEY
 * The tablet argument is not used.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_pelnenix_prep_common_app_PrepIappBuilding_androidClientId(JNIEnv *env, jobject self, jboolean tablet) {
    return setting(env, "PREP_ANDROID_CLIENT_ID");
}

JNIEXPORT jstring JNICALL
Java_com_pelnenix_prep_common_app_PrepIappBuilding_pelnenixPublicKey(JNIEnv *env, jobject self, jboolean tablet) {
    return setting(env, "PREP_PUBLIC_KEY");
}

JNIEXPORT jstring JNICALL
Java_com_pelnenix_prep_common_app_PrepIappBuilding_pelnenixPrivateKey(JNIEnv *env, jobject self, jboolean tablet) {
    return setting(env, "PREP_PRIVATE_KEY");
}
