/*
 * SinglePicker calls this on 确定 with the wheel index and the item at that index.
 */
package com.example.administrator.demo_tianqi.ui.LunDong_View.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
