/*
 * A LitePal table row for one calendar entry. It has only fields and their getters and setters,
 * and LitePal maps each field to a column.
 */
package com.example.administrator.demo_tianqi.SQL;

import org.litepal.crud.LitePalSupport;

/**
 * A calendar entry: title, place, remark, start time as shown ("Y年M月D日 H:m"), theme index,
 * reminder switch as "true"/"false", and tixiang, true until its reminder has been sent.
 */
public class RiLi_sql extends LitePalSupport {
    /**
     * This field has no setter; LitePal sets it when the row is saved or loaded.
     */
    private int id;
    private String B_Name;
    private String B_DiDiang;
    private String B_NeiRong;
    private String B_Time;
    /**
     * The value is stored as text. RiLi treats only the exact string "true" as on, and any other
     * value, including null, as off.
     */
    private String B_YanZheng;
    /**
     * RiLi takes this value modulo the length of App's theme list, so values past the end wrap
     * around; with 6 themes, 7 shows theme 1.
     */
    private int B_ZhuTi;
    private boolean tixiang;

    public int getId() {
        return id;
    }

    public String getB_Name() {
        return B_Name;
    }

    public void setB_Name(String b_Name) {
        B_Name = b_Name;
    }

    public String getB_DiDiang() {
        return B_DiDiang;
    }

    public void setB_DiDiang(String b_DiDiang) {
        B_DiDiang = b_DiDiang;
    }

    public String getB_NeiRong() {
        return B_NeiRong;
    }

    public void setB_NeiRong(String b_NeiRong) {
        B_NeiRong = b_NeiRong;
    }

    public String getB_Time() {
        return B_Time;
    }

    public void setB_Time(String b_Time) {
        B_Time = b_Time;
    }

    public String getB_YanZheng() {
        return B_YanZheng;
    }

    public void setB_YanZheng(String b_YanZheng) {
        B_YanZheng = b_YanZheng;
    }

    public int getB_ZhuTi() {
        return B_ZhuTi;
    }

    public void setB_ZhuTi(int b_ZhuTi) {
        B_ZhuTi = b_ZhuTi;
    }

    public boolean isTixiang() {
        return tixiang;
    }

    public void setTixiang(boolean tixiang) {
        this.tixiang = tixiang;
    }
}
