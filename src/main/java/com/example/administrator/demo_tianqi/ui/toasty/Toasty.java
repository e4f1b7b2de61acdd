/*
 * Builds a Toast whose view is one padded TextView with white text on a solid background. error
 * and info differ only in the background colour and the platform icon they hand to custom. The
 * Toast is returned without being shown, so the caller must call show() on it.
 */
package com.example.administrator.demo_tianqi.ui.toasty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Toasts coloured for their kind: error red, info blue, each with its icon when asked. */
public class Toasty {
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, Color.parseColor("#D50000"), android.R.drawable.ic_delete, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, Color.parseColor("#3F51B5"), android.R.drawable.ic_dialog_info, duration, withIcon);
    }

    private static Toast custom(Context context, CharSequence message, int color, int icon, int duration, boolean withIcon) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(color);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // Padding values are raw pixels, not density-independent units.
        text.setPadding(32, 16, 32, 16);
        if (withIcon) {
            // The icon goes in the left compound-drawable slot at its intrinsic size, and the
            // zeros leave the other three slots empty; without withIcon there is no icon and no
            // icon padding.
            text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            text.setCompoundDrawablePadding(16);
        }
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
