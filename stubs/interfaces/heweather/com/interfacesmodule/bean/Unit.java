/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean;

public enum Unit {
    METRIC("m");

    final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
