// Stand-in for the OCR SDK's native library binding (com.baidu.ocr.sdk.jni.JniInterface, a .so
// that no registry serves): no native code; init returns the device information's bytes.
package com.baidu.ocr.sdk.jni;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class JniInterface {
    /** Why the native library could not be loaded; null when it is usable. */
    public static Throwable loadLibraryError;

    public byte[] init(Context context, String deviceInfo) {
        return deviceInfo.getBytes(StandardCharsets.UTF_8);
    }
}
