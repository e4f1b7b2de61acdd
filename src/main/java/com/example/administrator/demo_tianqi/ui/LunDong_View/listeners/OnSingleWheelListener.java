/*
 * SinglePicker calls this as the wheel turns, with the new index and the item's String.valueOf
 * text.
 */
package com.example.administrator.demo_tianqi.ui.LunDong_View.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
