package com.example.administrator.demo_tianqi.ui.LunDong_View.common;

/** The divider lines around a wheel's selected item. */
public class LineConfig {
    int color = 0xFF83CDE6;
    /**
     * When this config is set on a WheelPicker, this flag replaces its lineVisible. It takes
     * effect from API 29 only.
     */
    boolean visible = true;

    public void setColor(int color) {
        this.color = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
