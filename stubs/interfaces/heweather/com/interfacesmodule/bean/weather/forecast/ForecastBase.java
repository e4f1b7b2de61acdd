/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

public class ForecastBase {
    private String date, cond_code_d, cond_txt_d, cond_txt_n, tmp_max, tmp_min, wind_dir, wind_sc;

    public String getDate() { return date; }
    public String getCond_code_d() { return cond_code_d; }
    public String getCond_txt_d() { return cond_txt_d; }
    public String getCond_txt_n() { return cond_txt_n; }
    public String getTmp_max() { return tmp_max; }
    public String getTmp_min() { return tmp_min; }
    public String getWind_dir() { return wind_dir; }
    public String getWind_sc() { return wind_sc; }
}
