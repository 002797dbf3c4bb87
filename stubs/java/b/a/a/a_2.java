/*
 * Stand-in for the OpenInstall SDK's shrunk wake-up entry (b.a.a.a_2, not served): the
 * OpenInstall activity bases hand it each start's intent with their helper. There is no
 * OpenInstall service here, so it only keeps the last intent handed to it.
 */
package b.a.a;

import android.content.Intent;

public class a_2 {

    /** The intent of the last start, or null. */
    public static Intent lastIntent;

    public static void a(Intent intent, b.a.a.c.a_2 helper) {
        lastIntent = intent;
    }
}
