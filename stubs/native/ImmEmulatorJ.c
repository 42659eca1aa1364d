/*
 * Stand-in for the haptics driver (libImmEmulatorJ) behind the native methods of
 * com.dortara.uhl.emulator.internal.ImmEmulator. It has one actuator. The IVT effect data is not
 * interpreted: a played effect becomes a short fixed pulse, vibrator.vibrate(PULSE_MS), and a stop
 * becomes vibrator.cancel(), each on the next DriverUpdate that gets a vibrator.
 */
#include <jni.h>
#include <pthread.h>

#define PULSE_MS 30
#define DEVICE_HANDLE 1

enum { NONE, VIBRATE, CANCEL };

/* DriverUpdate runs on the emulator's timer thread, the other calls on the game's: the lock
 * guards these. */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int pending = NONE;
static int effects = 0;

static void request(int action)
{
	pthread_mutex_lock(&lock);
	pending = action;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_DriverUpdate(JNIEnv *env, jobject self, jobject vibrator)
{
	int action;
	if (vibrator == NULL)
		return 0;
	pthread_mutex_lock(&lock);
	action = pending;
	pending = NONE;
	pthread_mutex_unlock(&lock);
	if (action == VIBRATE) {
		jmethodID vibrate = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, vibrator), "vibrate", "(J)V");
		if (vibrate != NULL)
			(*env)->CallVoidMethod(env, vibrator, vibrate, (jlong) PULSE_MS);
	} else if (action == CANCEL) {
		jmethodID cancel = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, vibrator), "cancel", "()V");
		if (cancel != NULL)
			(*env)->CallVoidMethod(env, vibrator, cancel);
	}
	return 0;
}

JNIEXPORT void JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_Initialize2(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_Terminate2(JNIEnv *env, jobject self)
{
	request(NONE);
}

JNIEXPORT jint JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_PlayIVTEffect(JNIEnv *env, jobject self, jint device, jbyteArray ivt, jint index)
{
	int handle;
	pthread_mutex_lock(&lock);
	pending = VIBRATE;
	handle = ++effects;
	pthread_mutex_unlock(&lock);
	return handle;
}

JNIEXPORT void JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_StopPlayingEffect(JNIEnv *env, jobject self, jint device, jint handle)
{
	request(CANCEL);
}

JNIEXPORT void JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_StopAllPlayingEffects(JNIEnv *env, jobject self, jint device)
{
	request(CANCEL);
}

JNIEXPORT jint JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_OpenDevice2(JNIEnv *env, jobject self, jint index)
{
	return DEVICE_HANDLE;
}

JNIEXPORT jint JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_OpenCompositeDevice2(JNIEnv *env, jobject self, jintArray list, jint count)
{
	return DEVICE_HANDLE;
}

/* The driver reports no capability. */
JNIEXPORT jint JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_GetDeviceCapabilityInt32(JNIEnv *env, jobject self, jint device, jint type)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_dortara_uhl_emulator_internal_ImmEmulator_GetDeviceCount(JNIEnv *env, jobject self)
{
	return 1;
}
