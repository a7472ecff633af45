/* Stand-in for the SPNX reader's library: reads the file named by SPNX_DEVICE.
   Handles are descriptors + 1, as 0 means failure. */
#include <jni.h>
#include <fcntl.h>
#include <poll.h>
#include <stdlib.h>
#include <unistd.h>

jlong Java_velmetor_SpnxReader_openImpl(JNIEnv *env, jclass type) {
	char *path = getenv("SPNX_DEVICE");
	return path ? open(path, O_RDONLY) + 1 : 0;
}

void Java_velmetor_SpnxReader_closeImpl(JNIEnv *env, jclass type, jlong handle) {
	close(handle - 1);
}

jint Java_velmetor_SpnxReader_receiveW26TImpl(JNIEnv *env, jclass type, jlong handle, jbyteArray data, jint timeout) {
	struct pollfd device = {handle - 1, POLLIN};
	int count = poll(&device, 1, timeout);
	if( count > 0) {
		jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
		count = read(device.fd, bytes, (*env)->GetArrayLength(env, data));
		(*env)->ReleaseByteArrayElements(env, data, bytes, 0);
	}
	return count;
}

jboolean Java_velmetor_SpnxReader_receiveW26Impl(JNIEnv *env, jclass type, jlong handle, jbyteArray data) {
	return Java_velmetor_SpnxReader_receiveW26TImpl(env, type, handle, data, -1) > 0;
}
