/*
 * Stand-in for org.kobjects.base64.Base64 (kobjects, not served by Maven Central): only the member
 * the app calls (UserModel.encryptPass), encoding with Android's own Base64.
 */
package org.kobjects.base64;

public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
