/*
 * PromptDialog passes the pressed button itself, so one listener can serve several buttons.
 */
package com.example.administrator.demo_tianqi.ui.IOS;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
