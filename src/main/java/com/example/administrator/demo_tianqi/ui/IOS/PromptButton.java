package com.example.administrator.demo_tianqi.ui.IOS;

import android.graphics.Color;

/** A button of PromptDialog: its text, colours, and whether it acts only once the dialog has gone. */
public class PromptButton {
    final String text;
    final PromptButtonListener listener;
    int textColor = Color.parseColor("#007AFF");
    /**
     * This colour is used only while the button is pressed. Otherwise the button has no background
     * of its own.
     */
    int focusBacColor = Color.LTGRAY;
    /**
     * When true, the listener runs from the dialog's dismiss listener, after the dialog has gone.
     * When false, it runs right after dismiss() is called.
     */
    boolean delyClick;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFocusBacColor(int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }

    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }
}
