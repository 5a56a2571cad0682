/*
 * Reports ARMV7 when the device's most preferred ABI is armeabi-v7a, and OTHER otherwise.
 */
package com.melralin.videocreator.util;

import android.os.Build;

public class CpuInfoUtil {

    public enum CpuType {
        ARMV7, OTHER
    }

    public static CpuType getCpuType() {
        return "armeabi-v7a".equals(Build.SUPPORTED_ABIS[0]) ? CpuType.ARMV7 : CpuType.OTHER;
    }
}
