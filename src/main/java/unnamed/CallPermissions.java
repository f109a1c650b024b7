/*
 * Camera and microphone permissions needed for calls, granted together in tests.
 */
package unnamed;

import android.Manifest;

public class CallPermissions {
    public static final String[] PERMSSION = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
