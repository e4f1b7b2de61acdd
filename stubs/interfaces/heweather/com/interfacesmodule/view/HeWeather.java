/*
 * Stand-in for the HeWeather SDK, which no registry here serves: the called members only. Each call
 * does an HTTP GET of the s6 endpoint with location, lang, unit and key, parses the
 * {"HeWeather6":[...]} reply into the beans and answers on the main thread: onSuccess, or onError
 * on a network failure or a status other than "ok".
 */
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarSunriseSunset;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;
import interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle.Lifestyle;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class HeWeather {
    public interface OnResultListener<T> {
        void onError(Throwable throwable);

        void onSuccess(List<T> dataObject);
    }

    public interface OnResultWeatherNowBeanListener extends OnResultListener<Now> {}
    public interface OnResultWeatherForecastBeanListener extends OnResultListener<Forecast> {}
    public interface OnResultWeatherHourlyBeanListener extends OnResultListener<Hourly> {}
    public interface OnResultWeatherLifeStyleBeanListener extends OnResultListener<Lifestyle> {}
    public interface OnResultSolarSunriseSunsetBeansListener extends OnResultListener<SolarSunriseSunset> {}
    public interface OnResultAirNowBeansListener extends OnResultListener<AirNow> {}
    public interface OnResultSearchBeansListener extends OnResultListener<Search> {}

    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit, OnResultWeatherNowBeanListener listener) {
        get("weather/now", location, lang, unit, Now.class, listener);
    }

    public static void getWeatherForecast(Context context, String location, Lang lang, Unit unit, OnResultWeatherForecastBeanListener listener) {
        get("weather/forecast", location, lang, unit, Forecast.class, listener);
    }

    public static void getWeatherHourly(Context context, String location, Lang lang, Unit unit, OnResultWeatherHourlyBeanListener listener) {
        get("weather/hourly", location, lang, unit, Hourly.class, listener);
    }

    public static void getWeatherLifeStyle(Context context, String location, OnResultWeatherLifeStyleBeanListener listener) {
        get("weather/lifestyle", location, null, null, Lifestyle.class, listener);
    }

    public static void getSolarSunriseSunset(Context context, String location, OnResultSolarSunriseSunsetBeansListener listener) {
        get("solar/sunrise-sunset", location, null, null, SolarSunriseSunset.class, listener);
    }

    public static void getAirNow(Context context, String location, OnResultAirNowBeansListener listener) {
        get("air/now", location, null, null, AirNow.class, listener);
    }

    public static void getSearch(Context context, String location, OnResultSearchBeansListener listener) {
        get("search", location, null, null, Search.class, listener);
    }

    private static <T> void get(final String endpoint, final String location, final Lang lang, final Unit unit,
                                final Class<T> bean, final OnResultListener<T> listener) {
        new Thread(() -> {
            Object result;
            try {
                String query = "location=" + URLEncoder.encode(String.valueOf(location), "UTF-8")
                        + "&key=" + URLEncoder.encode(String.valueOf(HeConfig.key), "UTF-8")
                        + (lang == null ? "" : "&lang=" + lang.getCode()) + (unit == null ? "" : "&unit=" + unit.getCode());
                HttpURLConnection connection = (HttpURLConnection) new URL(HeConfig.url(endpoint) + "?" + query).openConnection();
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                }
                List<T> list = new ArrayList<>();
                for (JsonElement e : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("HeWeather6")) {
                    String status = e.getAsJsonObject().get("status").getAsString();
                    if (!"ok".equals(status)) throw new IOException(status);
                    list.add(new Gson().fromJson(e, bean));
                }
                result = list;
            } catch (Exception e) {
                result = e;
            }
            final Object answer = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (answer instanceof Throwable) listener.onError((Throwable) answer);
                else listener.onSuccess((List<T>) answer);
            });
        }).start();
    }
}
