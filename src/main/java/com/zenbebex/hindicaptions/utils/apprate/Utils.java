/*
 * Package-private static helpers: an API-level check for Lollipop (21 or 22), a method returning
 * constant false, and a plain AlertDialog.Builder factory.
 */
package com.zenbebex.hindicaptions.utils.apprate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

final class Utils {

    /**
     * The private constructor stops instantiation from outside this class.
     */
    private Utils() {
    }

    static boolean isLollipop() {
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    static boolean underHoneyComb() {
        return false;
    }

    static AlertDialog.Builder getDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
