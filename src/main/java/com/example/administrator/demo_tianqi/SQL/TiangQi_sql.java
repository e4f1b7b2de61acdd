package com.example.administrator.demo_tianqi.SQL;

import org.litepal.crud.LitePalSupport;

/**
 * A saved city: country, province, city and district, its HeWeather city id (for the located city
 * "lat,lon") and ding, "Y" for the located city and "N" for a chosen one.
 */
public class TiangQi_sql extends LitePalSupport {
    /**
     * Set by LitePal on save; Main2Activity matches the "id" extra against it and puts it in its
     * signature.
     */
    private int id;
    private String T_D_Guo;
    private String T_D_Sheng;
    private String T_D_Shi;
    private String T_D_Xiang;
    /**
     * The picker stores the HeWeather cid here.
     */
    private String T_D_AdCode_id;
    /**
     * "Y" sorts above "N", so order("ding DESC") lists the located city first; Adapter marks only
     * "Y".
     */
    private String ding;

    public int getId() {
        return id;
    }

    public String getT_D_Guo() {
        return T_D_Guo;
    }

    public void setT_D_Guo(String t_D_Guo) {
        T_D_Guo = t_D_Guo;
    }

    public String getT_D_Sheng() {
        return T_D_Sheng;
    }

    public void setT_D_Sheng(String t_D_Sheng) {
        T_D_Sheng = t_D_Sheng;
    }

    public String getT_D_Shi() {
        return T_D_Shi;
    }

    public void setT_D_Shi(String t_D_Shi) {
        T_D_Shi = t_D_Shi;
    }

    public String getT_D_Xiang() {
        return T_D_Xiang;
    }

    public void setT_D_Xiang(String t_D_Xiang) {
        T_D_Xiang = t_D_Xiang;
    }

    public String getT_D_AdCode_id() {
        return T_D_AdCode_id;
    }

    public void setT_D_AdCode_id(String t_D_AdCode_id) {
        T_D_AdCode_id = t_D_AdCode_id;
    }

    public String getDing() {
        return ding;
    }

    public void setDing(String ding) {
        this.ding = ding;
    }
}
