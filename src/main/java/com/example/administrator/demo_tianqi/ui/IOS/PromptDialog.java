/*
 * Builds the alert in code on each showWarnAlert call: a vertical white layout with rounded
 * corners, the system alert icon, the message, and a row where the buttons share the width
 * equally. The Builder holds the settings for every alert of this instance, and its values are
 * read only while a dialog is being built, so later changes affect only later alerts. Each
 * button's click dismisses the dialog. A delayed button runs its listener from the dismiss
 * callback; any other button runs it right after dismiss is called.
 */
package com.example.administrator.demo_tianqi.ui.IOS;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An iOS-style alert: a warning mark, the text and a row of buttons. A button closes the dialog
 * and runs its listener, after the dialog has gone when it is a delayed one.
 */
public class PromptDialog {
    private final Activity activity;
    /**
     * One Builder per PromptDialog, handed out by getDefaultBuilder so callers can set it up in
     * place before calling showWarnAlert.
     */
    private final Builder builder = new Builder();

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    /**
     * Each call makes a new Dialog. With no buttons the row stays empty, so the alert can only be
     * closed with back or, when touchAble is set, by a touch outside it.
     */
    public void showWarnAlert(String text, PromptButton... buttons) {
        // Sizes are in dp multiplied by density; for example, at density 2 the 16 dp padding
        // becomes 32 px and each button's vertical padding becomes 16 px.
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * density);
        root.setPadding(0, pad, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // round is in dp; the default of 0 leaves square corners.
        background.setCornerRadius(builder.round * density);
        root.setBackground(background);
        ImageView mark = new ImageView(activity);
        mark.setImageResource(android.R.drawable.ic_dialog_alert);
        root.addView(mark);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.BLACK);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message);
        LinearLayout row = new LinearLayout(activity);
        root.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (final PromptButton button : buttons) {
            TextView view = new TextView(activity);
            view.setText(button.text);
            view.setTextColor(button.textColor);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad / 2, 0, pad / 2);
            StateListDrawable pressed = new StateListDrawable();
            // Only the pressed state has a drawable, so a button has no background until it is
            // pressed.
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.focusBacColor));
            view.setBackground(pressed);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button.delyClick) {
                        // The dismiss listener is set at click time, so it replaces any earlier
                        // one and runs the button's listener once the dialog has closed.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                button.listener.onClick(button);
                            }
                        });
                        dialog.dismiss();
                    } else {
                        // dismiss is called first, then the listener runs in the same click.
                        dialog.dismiss();
                        button.listener.onClick(button);
                    }
                }
            });
            // A width of 0 with weight 1 gives every button an equal share of the row.
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(root);
        // A transparent window background lets the rounded white drawable show its corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        dialog.show();
    }

    public static class Builder {
        /**
         * Whether a touch outside the alert cancels it; false by default.
         */
        boolean touchAble;
        float round;
        long loadingDuration;

        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder round(float round) {
            this.round = round;
            return this;
        }

        /** How long a loading prompt shows; this dialog shows alerts only, so it is kept for them. */
        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
