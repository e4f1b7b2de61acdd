/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Now extends Base {
    private NowBase now;

    public NowBase getNow() { return now; }

    public static class NowBase {
        private String cond_code, cond_txt, fl, hum, pcpn, pres, tmp, vis, wind_dir, wind_sc, wind_spd;

        public String getCond_code() { return cond_code; }
        public String getCond_txt() { return cond_txt; }
        public String getFl() { return fl; }
        public String getHum() { return hum; }
        public String getPcpn() { return pcpn; }
        public String getPres() { return pres; }
        public String getTmp() { return tmp; }
        public String getVis() { return vis; }
        public String getWind_dir() { return wind_dir; }
        public String getWind_sc() { return wind_sc; }
        public String getWind_spd() { return wind_spd; }
    }
}
