/*
 * Shows one city's weather on a pull-to-refresh page. getInstance injects the city record
 * (tiangQi_sql) and the shared animated background view; onLazyInitView then binds the views,
 * sends six HeWeather requests keyed by the record's T_D_Xiang, and configures the two-level
 * refresh header. Each request's onSuccess uses the record's Ding flag and AdCode id to choose
 * which returned entries to render, and a local shuju method writes them into the views, the
 * hourly chart (lineView) and the multi-day view (weather_view). The sunrise/sunset and
 * current-weather callbacks also save times, condition code and wind speed into fields and set
 * YZ[1] and YZ[2]; beijing passes these to switchDynamicWeather only once both flags are set. A
 * normal pull re-runs initView, while a deeper second-level pull replaces the container with the
 * RiLi fragment.
 */
package com.example.administrator.demo_tianqi.fragment.tianqi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.App;
import com.example.administrator.demo_tianqi.GongJu.GongJu;
import com.example.administrator.demo_tianqi.My.BaseMainFragment;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.fragment.RiLi.RiLi;
import com.example.administrator.demo_tianqi.ui.AqiView.AqiView;
import com.example.administrator.demo_tianqi.ui.AstroView.AstroView;
import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.BaseWeatherType;
import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.DynamicWeatherView;
import com.example.administrator.demo_tianqi.ui.BeiJing.ShuJu.ShortWeatherInfo;
import com.example.administrator.demo_tianqi.ui.LineChartView.Axis;
import com.example.administrator.demo_tianqi.ui.LineChartView.AxisValue;
import com.example.administrator.demo_tianqi.ui.LineChartView.ContainerScrollType;
import com.example.administrator.demo_tianqi.ui.LineChartView.Line;
import com.example.administrator.demo_tianqi.ui.LineChartView.LineChartData;
import com.example.administrator.demo_tianqi.ui.LineChartView.LineChartView;
import com.example.administrator.demo_tianqi.ui.LineChartView.PointValue;
import com.example.administrator.demo_tianqi.ui.LineChartView.ValueShape;
import com.example.administrator.demo_tianqi.ui.LineChartView.Viewport;
import com.example.administrator.demo_tianqi.ui.WeatherView.AirLevel;
import com.example.administrator.demo_tianqi.ui.WeatherView.WeatherItemView;
import com.example.administrator.demo_tianqi.ui.WeatherView.WeatherModel;
import com.example.administrator.demo_tianqi.ui.WeatherView.WeatherView;
import com.example.administrator.demo_tianqi.ui.util.TypeUtil;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarSunriseSunset;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.ForecastBase;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;
import interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle.Lifestyle;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.TwoLevelRefreshingListenerAdapter;
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

public class MyFragment extends BaseMainFragment {
    /**
     * @Description: 实现View的上面的数据的填充
     */


    private View view;
    /**
     * Assigned only in xiala_ShuaXing, so it stays null until onLazyInitView has run; the
     * current-weather callback checks for null before calling refreshComplete.
     */
    private TwoLevelSmoothRefreshLayout mRefreshLayout;
    /**
     * City record supplied by getInstance. Every request reads its T_D_Xiang as the location, and
     * every onSuccess reads its Ding and T_D_AdCode_id to filter results, so it must be set before
     * initView runs.
     */
    private TiangQi_sql tiangQi_sql;
    String TAG = "com.example.administrator.demo_tianqi.fragment.tianqi; MyFragment";
    /**
     * Created when the fragment object is constructed and bound to that thread's looper; used only
     * to delay the calendar swap after a second-level refresh.
     */
    private Handler mHandler = new Handler();
    /**
     * Maps a HeWeather condition code to a drawable resource id. It is filled in onActivityCreated
     * and read inside the request callbacks to pick weather icons.
     */
    Map<String, Integer> tiangqi;
    private String T_D_Guo;
    private String T_D_Sheng;
    private String T_D_Shi;
    private String T_D_Xiang;
    LineChartView lineChartView = null;
    private int x;
    /**
     * Cached background type. switchDynamicWeather rebuilds it only when it is null or more than
     * 30 minutes old.
     */
    private BaseWeatherType type;
    /**
     * Readiness flags for the dynamic background. Index 1 is set by the sunrise/sunset callback
     * and index 2 by the current-weather callback; beijing checks only these two. Nothing in this
     * class resets them, so after the first load every later callback or visibility change
     * reapplies the background.
     */
    boolean[] YZ = {false, false, false};
    /**
     * Condition text from the current-weather response. It is passed on to switchDynamicWeather,
     * and like the fields below it keeps its default until the matching callback runs.
     */
    private String which = "";
    private String Bei_daima = "";
    /**
     * Wind speed as text. It starts as "0" and is replaced by the current-weather response.
     */
    private String Feng_Shu = "0";
    /**
     * Sun and moon times in "HH:mm" form. They are filled by the sunrise/sunset callback; the moon
     * times are derived from the sun times there.
     */
    private String Ri_Chu = "";
    private String Ri_Luo = "";
    private String Yue_Chu = "";
    private String Yue_Luo = "";
    DynamicWeatherView dynamicWeatherView;
    NestedScrollView scrollView;

    /**
     * Stores its two dependencies in plain fields rather than in Bundle arguments, so the instance
     * is usable only when built through this method.
     */
    public static MyFragment getInstance(TiangQi_sql tiangQi_sql, DynamicWeatherView dynamicWeatherView) {
        MyFragment mf = new MyFragment();

        mf.tiangQi_sql = tiangQi_sql;
        mf.dynamicWeatherView = dynamicWeatherView;
        return mf;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {//Fragment加载动画完成后才进行加载，
        // initView runs before xiala_ShuaXing. The requests it sends finish asynchronously, which
        // is why the current-weather callback null-checks mRefreshLayout.
        super.onLazyInitView(savedInstanceState);
        initView();
        xiala_ShuaXing();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the background each time the page becomes visible. If the sun or
        // current-weather data has not arrived yet, beijing does nothing, and those callbacks call
        // it themselves when they finish.
        if (isVisibleToUser) {
            // 加载完成才进行改变背景
            beijing();

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tianqi, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The icon map must be in place before any request callback calls tiangqi.get, or those
        // lookups fail.
        tiangqi = App.getTianqi_icon_he();
    }

    private void xiala_ShuaXing() {
        // CustomTwoLevelHeader must be attached before the ratios below are set, because every
        // ratio is a fraction of the header height.
        mRefreshLayout = view.findViewById(R.id.smoothRefreshLayout_test_two_level_refresh);
        mRefreshLayout.setHeaderView(new CustomTwoLevelHeader(getActivity()));
        // 设置为可以在二级刷新的时候保持大部分头部显示
        mRefreshLayout.setEnableKeepRefreshView(true);
        // 设置刷新时保持住头部的位置
        mRefreshLayout.setRatioToKeepHeader(0.12f);
        // 设置为下拉头部达到该位置释放触发刷新
        mRefreshLayout.setRatioOfHeaderToRefresh(0.12f);
        // 设置二级刷新保持持续的时间，单位毫秒
        mRefreshLayout.setDurationOfBackToKeepTwoLevel(1000);
        // 设置最后关闭二级刷新时候持续的时间
        mRefreshLayout.setDurationToCloseTwoLevel(0);

        // 设置进入二级刷新保持的位置，这里是头部高度
        mRefreshLayout.setRatioToKeepTwoLevelHeader(1.f);
        // 设置触发二级刷新提示的位置，
        mRefreshLayout.setRatioOfHeaderToHintTwoLevel(0.15f);
        // 设置下拉超过头部位置执行二级刷新
        mRefreshLayout.setRatioOfHeaderToTwoLevel(0.25f);
        // onRefreshing handles the normal pull and onTwoLevelRefreshing handles the deeper one.
        // The status listener below turns interception back off once a refresh completes.
        mRefreshLayout.setOnRefreshListener(new TwoLevelRefreshingListenerAdapter() {
            /**
             * 二级刷新的回调
             */
            @Override
            public void onTwoLevelRefreshing() {
                // 二级刷新时拦截滑动事件
                mRefreshLayout.setEnableInterceptEventWhileLoading(true);
                // The calendar fragment replaces the container one second after the second-level
                // refresh starts (even if the screen is in the background by then, unless it has
                // been left); 200 ms later the refresh header closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the fragment is detached, getActivity() returns null, so the
                        // delayed task would crash without this check.
                        if (!isAdded()) return;
                        FragmentManager fragmentM = getActivity()
                                .getSupportFragmentManager();
                        FragmentTransaction trans = fragmentM
                                .beginTransaction();
                        trans.replace(R.id.fl_container, new RiLi());
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity has saved its state, where commit would throw
                        // IllegalStateException; a replacement made at that point can be lost if
                        // the state is later restored.
                        trans.commitAllowingStateLoss();
                        mRefreshLayout.refreshComplete(200L);
                    }
                }, 1_000L);
            }

            @Override
            public void onRefreshing() {
                // Re-sends all six requests and closes the header at once, without waiting for
                // responses; the current-weather callback also calls refreshComplete when its data
                // arrives.
                initView();
                mRefreshLayout.refreshComplete();
            }
        });

        mRefreshLayout.addOnStatusChangedListener(new SmoothRefreshLayout.OnStatusChangedListener() {
            /**
             * 状态变为 5 的时候改变 mEnableInterceptEventWhileLoading 的值，使其可以再次拦截滑动事件
             */
            @Override
            public void onStatusChanged(byte oldStatus, byte newStatus) {
                // Undoes the setEnableInterceptEventWhileLoading(true) from onTwoLevelRefreshing,
                // so touch events reach the content again after any refresh finishes.
                if (newStatus == SmoothRefreshLayout.SR_STATUS_COMPLETE) {
                    mRefreshLayout.setEnableInterceptEventWhileLoading(false);
                }
            }
        });

    }

    /**
     * @Description: 实现动态背景的改变
     */
    private void beijing() {//在这里必须要表明天气的现象、和一些其他的数据才可以完成动态背景的改
        Log.e(TAG, "===>" + YZ[0] + "&" + YZ[1] + "&" + YZ[2]);
        // Both operands are booleans, so & gives the same result as && here. Until the sun times
        // and the current weather have both arrived, the background is not touched.
        if (YZ[1] & YZ[2]) {
            //在这里进行 动态背景的选择
            switchDynamicWeather(which, Bei_daima, Feng_Shu, Ri_Chu, Ri_Luo, Yue_Chu, Yue_Luo);
        }
    }

    /**
     * Finds every view afresh and captures them in the anonymous callbacks below. It then sends
     * the lifestyle, sunrise/sunset, air, current, forecast and hourly requests; they can complete
     * in any order, and each one updates only its own views.
     */
    private void initView() {
        //实时天气
        TextView tv_updateTime = view.findViewById(R.id.tv_updateTime);//网络访问时间，即天气信息更新时间
        TextView tv_RTTemp = view.findViewById(R.id.tv_RTTemp);//实况温度
        TextView tv_RTTypeAndRealFeel = view.findViewById(R.id.tv_RTTypeAndRealFeel);//实况天气现象
        TextView tv_aqi = view.findViewById(R.id.tv_aqi);//实况空气普通、空气质量
        TextView tv_temp = view.findViewById(R.id.tv_temp);//今日实时气温
        TextView tv_weather = view.findViewById(R.id.tv_weather);//风向风级
        ImageView img_weather = view.findViewById(R.id.img_weather);//天气图标
        TextView tv_weather_detail = view.findViewById(R.id.tv_weather_detail);//天气现象
        //未来天气
        //第二天
        TextView tv_next_temp_range = view.findViewById(R.id.tv_next_temp_range);//第二天温度
        TextView tv_next_weather = view.findViewById(R.id.tv_next_weather);//第二天天气现象
        ImageView tv_next_weather_icon = view.findViewById(R.id.tv_next_weather_icon);//第二天天气图标
        //第三天
        TextView tv_last_temp_range = view.findViewById(R.id.tv_last_temp_range);//第三天温度
        TextView tv_last_weather = view.findViewById(R.id.tv_last_weather);//第三天天气现象
        ImageView tv_last_weather_icon = view.findViewById(R.id.tv_last_weather_icon);//第三天天气图标
        //第一天天气详细信息
        TextView w_todaydetail_temp = view.findViewById(R.id.w_todaydetail_temp);//第一天的实况温度
        TextView w_todaydetail_bottomline = view.findViewById(R.id.w_todaydetail_bottomline);//第一天的今日温度范围
        TextView w_now_fl = view.findViewById(R.id.w_now_fl);//体感
        TextView w_now_hum = view.findViewById(R.id.w_now_hum);//湿度
        TextView w_now_vis = view.findViewById(R.id.w_now_vis);//能见度
        TextView w_now_pcpn = view.findViewById(R.id.w_now_pcpn);//降水量
        //空气质量和紫外线带隐藏效果
        LinearLayout lineatlayout_kongqi_zhiliang = view.findViewById(R.id.lineatlayout_kongqi_zhiliang);

        //空气质量弧
        AqiView aqiView = view.findViewById(R.id.w_aqi_view);
        //空气质量详细
        TextView w_aqi_pm25 = view.findViewById(R.id.w_aqi_pm25);
        TextView w_aqi_pm10 = view.findViewById(R.id.w_aqi_pm10);
        TextView w_aqi_so2 = view.findViewById(R.id.w_aqi_so2);
        TextView w_aqi_no2 = view.findViewById(R.id.w_aqi_no2);
        //日出日落图标动态
        AstroView astroView = view.findViewById(R.id.w_astroView);
        //生活指数
        TextView w_suggestion_comf_brf = view.findViewById(R.id.w_suggestion_comf_brf);//舒适度
        TextView w_suggestion_comf = view.findViewById(R.id.w_suggestion_comf);
        TextView w_suggestion_drsg_brf = view.findViewById(R.id.w_suggestion_drsg_brf);//穿衣指数
        TextView w_suggestion_drsg = view.findViewById(R.id.w_suggestion_drsg);
        TextView w_suggestion_uv_brf = view.findViewById(R.id.w_suggestion_uv_brf);//紫外线指数
        TextView w_suggestion_uv = view.findViewById(R.id.w_suggestion_uv);
        TextView w_suggestion_sport_brf = view.findViewById(R.id.w_suggestion_sport_brf);//运动指数
        TextView w_suggestion_sport = view.findViewById(R.id.w_suggestion_sport);
        TextView w_suggestion_flu_brf = view.findViewById(R.id.w_suggestion_flu_brf);//感冒指数
        TextView w_suggestion_flu = view.findViewById(R.id.w_suggestion_flu);
        TextView w_suggestion_tarv_brf = view.findViewById(R.id.w_suggestion_tarv_brf);//旅游指数
        TextView w_suggestion_tarv = view.findViewById(R.id.w_suggestion_tarv);
        TextView w_suggestion_cw_brf = view.findViewById(R.id.w_suggestion_cw_brf);//洗车指数
        TextView w_suggestion_cw = view.findViewById(R.id.w_suggestion_cw);


        /*****************************和风****************************************/
        HeWeather.getWeatherLifeStyle(getActivity(), tiangQi_sql.getT_D_Xiang(), new HeWeather.OnResultWeatherLifeStyleBeanListener() {
            @Override
            public void onError(Throwable throwable) {
                Snackbar.make(MyFragment.this.view, "日出日落获取失败!详情：" + throwable, Snackbar.LENGTH_SHORT).show();
                Log.e(TAG, "日出日落onError: ", throwable);
            }

            public void shuju(Lifestyle dataObject) {
                // Position mapping used below: 0 comfort, 1 dressing, 2 flu, 3 sport, 4 travel, 5
                // UV, 6 car wash.
                w_suggestion_comf_brf.setText(dataObject.getLifestyle().get(0).getBrf());
                w_suggestion_comf.setText(dataObject.getLifestyle().get(0).getTxt());

                w_suggestion_drsg_brf.setText(dataObject.getLifestyle().get(1).getBrf());
                w_suggestion_drsg.setText(dataObject.getLifestyle().get(1).getTxt());

                w_suggestion_uv_brf.setText(dataObject.getLifestyle().get(5).getBrf());
                w_suggestion_uv.setText(dataObject.getLifestyle().get(5).getTxt());

                w_suggestion_sport_brf.setText(dataObject.getLifestyle().get(3).getBrf());
                w_suggestion_sport.setText(dataObject.getLifestyle().get(3).getTxt());

                w_suggestion_flu_brf.setText(dataObject.getLifestyle().get(2).getBrf());
                w_suggestion_flu.setText(dataObject.getLifestyle().get(2).getTxt());

                w_suggestion_tarv_brf.setText(dataObject.getLifestyle().get(4).getBrf());
                w_suggestion_tarv.setText(dataObject.getLifestyle().get(4).getTxt());

                w_suggestion_cw_brf.setText(dataObject.getLifestyle().get(6).getBrf());
                w_suggestion_cw.setText(dataObject.getLifestyle().get(6).getTxt());
            }

            @Override
            public void onSuccess(List<Lifestyle> dataObject) {
                // All six onSuccess methods share this filter. With Ding "Y", every returned entry
                // is rendered in turn, so the last one wins. With "N", only entries whose basic
                // cid equals the record's AdCode id are rendered, and each non-matching entry
                // shows its own Snackbar. Any other Ding value renders nothing.
                if (dataObject != null) {
                    for (int x = 0; x < dataObject.size(); x++) {
                        if (tiangQi_sql.getDing().equals("Y")) {
                            shuju(dataObject.get(x));
                        } else if (tiangQi_sql.getDing().equals("N")) {
                            if (tiangQi_sql.getT_D_AdCode_id().equals(dataObject.get(x).getBasic().getCid())) {


                                shuju(dataObject.get(x));
                            } else {
                                Snackbar.make(MyFragment.this.view, "日出日落获取定位天气失败，城市无法匹配", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        //日出日落

        /*****************************和风****************************************/
        HeWeather.getSolarSunriseSunset(getActivity(), tiangQi_sql.getT_D_Xiang(), new HeWeather.OnResultSolarSunriseSunsetBeansListener() {
            @Override
            public void onError(Throwable throwable) {
                Snackbar.make(MyFragment.this.view, "日出日落获取失败!详情：" + throwable, Snackbar.LENGTH_SHORT).show();
                Log.e(TAG, "日出日落onError: ", throwable);
            }

            public void shuju(SolarSunriseSunset dataObject) {


                Ri_Chu = dataObject.getSunrise_sunset().get(0).getSr();
                Ri_Luo = dataObject.getSunrise_sunset().get(0).getSs();
                Log.e(TAG, "日出==》" + Ri_Chu);
                Log.e(TAG, "日落==》" + Ri_Luo);
                //根据日出日落时间模拟月落月出时间
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                try {
                    Date date = df.parse(Ri_Chu);
                    date.setTime(date.getTime() - 60 * 1000);
                    Yue_Luo = df.format(date);
                    Log.e(TAG, "月落==》" + df.format(date));
                } catch (ParseException e) {
                    // If a sun time does not parse as "HH:mm", the moon time falls back to the
                    // unshifted sun time, so the background still receives a value.
                    Yue_Luo = Ri_Chu;
                    e.printStackTrace();
                }
                try {
                    Date date = df.parse(Ri_Luo);
                    date.setTime(date.getTime() + 60 * 1000);
                    Yue_Chu = df.format(date);
                    Log.e(TAG, "月出==》" + df.format(date));
                } catch (ParseException e) {
                    Yue_Chu = Ri_Luo;
                    e.printStackTrace();
                }
                astroView.setTodayForecast_astro_sr(dataObject.getSunrise_sunset().get(0).getSr());
                astroView.setTodayForecast_astro_ss(dataObject.getSunrise_sunset().get(0).getSs());

                // Sets the sun half of the readiness pair, then tries the background; it changes
                // only if the current weather has already arrived.
                YZ[1] = true;
                beijing();
            }

            @Override
            public void onSuccess(List<SolarSunriseSunset> dataObject) {
                if (dataObject != null) {
                    for (int x = 0; x < dataObject.size(); x++) {
                        if (tiangQi_sql.getDing().equals("Y")) {
                            shuju(dataObject.get(x));
                        } else if (tiangQi_sql.getDing().equals("N")) {
                            if (tiangQi_sql.getT_D_AdCode_id().equals(dataObject.get(x).getBasic().getCid())) {


                                shuju(dataObject.get(x));
                            } else {
                                Snackbar.make(MyFragment.this.view, "日出日落获取定位天气失败，城市无法匹配", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        //空气质量
        HeWeather.getAirNow(getActivity(), tiangQi_sql.getT_D_Xiang(), new HeWeather.OnResultAirNowBeansListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "空气质量onError: ", throwable);
            }

            public void shuju(AirNow dataObject) {
                //空气质量和紫外线带隐藏效果
                lineatlayout_kongqi_zhiliang.setVisibility(View.VISIBLE);

                tv_aqi.setText("空气" + dataObject.getAir_now_city().getQlty() + " " + dataObject.getAir_now_city().getAqi());
                aqiView.setAqiCity_qlty(dataObject.getAir_now_city().getQlty());
                // The AQI arrives as text and is parsed here; a value that is not an integer
                // throws NumberFormatException out of the callback.
                aqiView.setAqiCity_aqi(Integer.parseInt(dataObject.getAir_now_city().getAqi()));
                Log.e(TAG, "w_aqi_pm25" + dataObject.getAir_now_city().getPm25());

                Log.e(TAG, "w_aqi_pm10" + dataObject.getAir_now_city().getPm10());
                Log.e(TAG, "w_aqi_so2" + dataObject.getAir_now_city().getSo2());
                Log.e(TAG, "w_aqi_no2" + dataObject.getAir_now_city().getNo2());

                w_aqi_pm25.setText(dataObject.getAir_now_city().getPm25());
                w_aqi_pm10.setText(dataObject.getAir_now_city().getPm10());
                w_aqi_so2.setText(dataObject.getAir_now_city().getSo2());
                w_aqi_no2.setText(dataObject.getAir_now_city().getNo2());
            }

            @Override
            public void onSuccess(List<AirNow> dataObject) {
                if (dataObject != null) {
                    for (int x = 0; x < dataObject.size(); x++) {
                        if (tiangQi_sql.getDing().equals("Y")) {
                            shuju(dataObject.get(x));
                        } else if (tiangQi_sql.getDing().equals("N")) {
                            if (tiangQi_sql.getT_D_AdCode_id().equals(dataObject.get(x).getBasic().getCid())) {


                                shuju(dataObject.get(x));
                            } else {
                                Snackbar.make(MyFragment.this.view, "空气质量获取定位天气失败，城市无法匹配", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        //实况天气
        HeWeather.getWeatherNow(getActivity(), tiangQi_sql.getT_D_Xiang(), Lang.CHINESE_SIMPLIFIED, Unit.METRIC, new HeWeather.OnResultWeatherNowBeanListener() {
            @Override
            public void onError(Throwable throwable) {
                Snackbar.make(MyFragment.this.view, "天气信息获取失败!详情：" + throwable, Snackbar.LENGTH_SHORT).show();
                Log.e(TAG, "onError: ", throwable);
            }

            public void shuju(Now dataObject) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }

                String riqi_gengxing = dataObject.getUpdate().getLoc();
                // Shows only the text after the first space of the update time, so "<date> 12:30"
                // becomes "12:30 刷新". If the text has no space, indexOf returns -1, the substring
                // starts at 0 and the whole text is shown.
                tv_updateTime.setText(riqi_gengxing.substring(riqi_gengxing.indexOf(" ") + 1) + " 刷新");//网络访问时间，即天气信息更新时间
                tv_RTTemp.setText(dataObject.getNow().getTmp());//实况温度
                tv_RTTypeAndRealFeel.setText(dataObject.getNow().getCond_txt() + " | 体感 " + dataObject.getNow().getFl() + "°");//实况天气现象
                // Saves the condition text and, below, the condition code and wind speed, so that
                // beijing can rebuild the background later without another request.
                which = dataObject.getNow().getCond_txt();
                tv_temp.setText(dataObject.getNow().getTmp());//今日实时气温
                tv_weather.setText((dataObject.getNow().getWind_dir()) + " " + dataObject.getNow().getWind_sc() + "级");//风向风级
                tv_weather_detail.setText(dataObject.getNow().getCond_txt());//天气现象
                try {
                    Bei_daima = dataObject.getNow().getCond_code();
                    // If the code is missing from the icon map, get returns null and unboxing it
                    // throws, so the catch shows the he_999 drawable instead. Bei_daima is
                    // assigned before the lookup, so it keeps the code even then.
                    img_weather.setImageResource(tiangqi.get(Bei_daima));//天气背景图标
                } catch (Exception e) {
                    img_weather.setImageResource(R.drawable.he_999);//天气背景图标
                }

                w_todaydetail_temp.setText(dataObject.getNow().getTmp() + "°");//第一天的实况温度
                w_now_fl.setText(dataObject.getNow().getFl() + "°");//体感
                w_now_hum.setText(dataObject.getNow().getHum() + "%");//湿度
                w_now_vis.setText(dataObject.getNow().getVis() + "km");//能见度
                w_now_pcpn.setText(dataObject.getNow().getPcpn() + "mm");
                //日出日落图标动态
                astroView.setNow_wind_spd(dataObject.getNow().getWind_spd());//风速
                astroView.setNow_pres(dataObject.getNow().getPres());//气压
                astroView.setNow_wind_dir(dataObject.getNow().getWind_dir());//风向

                Feng_Shu = dataObject.getNow().getWind_spd();
                // Sets the current-weather half of the readiness pair; the background changes only
                // if the sun times are already stored.
                YZ[2] = true;
                beijing();
            }

            @Override
            public void onSuccess(List<Now> dataObject) {
                if (dataObject != null) {
                    for (int x = 0; x < dataObject.size(); x++) {
                        if (tiangQi_sql.getDing().equals("Y")) {
                            shuju(dataObject.get(x));
                        } else if (tiangQi_sql.getDing().equals("N")) {
                            if (tiangQi_sql.getT_D_AdCode_id().equals(dataObject.get(x).getBasic().getCid())) {


                                shuju(dataObject.get(x));
                            } else {
                                Snackbar.make(MyFragment.this.view, "实况天气获取定位天气失败，城市无法匹配", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }


            }
        });
        //未来多日的天气
        HeWeather.getWeatherForecast(getActivity(), tiangQi_sql.getT_D_Xiang(), Lang.CHINESE_SIMPLIFIED, Unit.METRIC, new HeWeather.OnResultWeatherForecastBeanListener() {
            @Override
            public void onError(Throwable throwable) {
                Snackbar.make(MyFragment.this.view, "天气信息获取失败!详情：" + throwable, Snackbar.LENGTH_SHORT).show();
                Log.e(TAG, "onError: ", throwable);
            }

            public void shuju(Forecast dataObject) {

                List<WeatherModel> list = new ArrayList<>();        //存储数据
                // Index 0 also fills today's detail line, indices 1 and 2 also fill the tomorrow
                // and day-after cards, and every index adds one WeatherModel to the list given to
                // weather_view.
                for (int x = 0; x < dataObject.getDaily_forecast().size(); x++) {
                    ForecastBase daily = dataObject.getDaily_forecast().get(x);
                    if (x == 0) {//今天
                        w_todaydetail_bottomline.setText(daily.getCond_txt_d() + "  " + daily.getTmp_max() + "-" + daily.getTmp_min() + "°");
                        WeatherModel model = new WeatherModel();
                        String date = daily.getDate();
                        // Keeps the text after the first "-", so a "YYYY-MM-DD" date becomes
                        // "MM-DD".
                        model.setDate(date.substring(date.indexOf("-") + 1));
                        model.setWeek("今天");
                        model.setDayWeather(daily.getCond_txt_d());
                        // Maximum and minimum temperatures are parsed as integers; a non-integer
                        // value throws NumberFormatException and stops the whole forecast
                        // rendering.
                        model.setDayTemp(Integer.parseInt(daily.getTmp_max()));
                        model.setNightTemp(Integer.parseInt(daily.getTmp_min()));
                        model.setNightWeather(daily.getCond_txt_n());
                        model.setWindOrientation(daily.getWind_dir());
                        model.setWindLevel(daily.getWind_sc() + "级");
                        // Every model gets AirLevel.EXCELLENT, since the forecast response
                        // supplies no air level.
                        model.setAirLevel(AirLevel.EXCELLENT);
                        list.add(model);
                    } else if (x == 1) {//明天
                        tv_next_temp_range.setText(daily.getTmp_max() + "/" + daily.getTmp_min() + "℃");
                        tv_next_weather.setText(daily.getCond_txt_d());
                        tv_next_weather_icon.setBackgroundResource(tiangqi.get(daily.getCond_code_d()));
                        WeatherModel model = new WeatherModel();
                        String date = daily.getDate();
                        model.setDate(date.substring(date.indexOf("-") + 1));
                        model.setWeek("明天");
                        model.setDayWeather(daily.getCond_txt_d());
                        model.setDayTemp(Integer.parseInt(daily.getTmp_max()));
                        model.setNightTemp(Integer.parseInt(daily.getTmp_min()));
                        model.setNightWeather(daily.getCond_txt_n());
                        model.setWindOrientation(daily.getWind_dir());
                        model.setWindLevel(daily.getWind_sc() + "级");
                        model.setAirLevel(AirLevel.EXCELLENT);
                        list.add(model);
                    } else if (x == 2) {//后天
                        tv_last_temp_range.setText(daily.getTmp_max() + "/" + daily.getTmp_min() + "℃");
                        tv_last_weather.setText(daily.getCond_txt_d());
                        tv_last_weather_icon.setBackgroundResource(tiangqi.get(daily.getCond_code_d()));
                        WeatherModel model = new WeatherModel();
                        String date = daily.getDate();
                        model.setDate(date.substring(date.indexOf("-") + 1));
                        model.setWeek("后天");
                        model.setDayWeather(daily.getCond_txt_d());
                        model.setDayTemp(Integer.parseInt(daily.getTmp_max()));
                        model.setNightTemp(Integer.parseInt(daily.getTmp_min()));
                        model.setNightWeather(daily.getCond_txt_n());
                        model.setWindOrientation(daily.getWind_dir());
                        model.setWindLevel(daily.getWind_sc() + "级");
                        model.setAirLevel(AirLevel.EXCELLENT);
                        list.add(model);
                    } else if (x != 0) {
                        String date = daily.getDate();
                        WeatherModel model = new WeatherModel();
                        model.setDate(date.substring(date.indexOf("-") + 1));
                        model.setWeek("星期" + GongJu.getWeek(date));
                        model.setDayWeather(daily.getCond_txt_d());
                        model.setDayTemp(Integer.parseInt(daily.getTmp_max()));
                        model.setNightTemp(Integer.parseInt(daily.getTmp_min()));
                        model.setNightWeather(daily.getCond_txt_n());
                        model.setWindOrientation(daily.getWind_dir());
                        model.setWindLevel(daily.getWind_sc() + "级");
                        model.setAirLevel(AirLevel.EXCELLENT);
                        list.add(model);
                    }
                }
                // Called once, after the loop, so the view receives all days together in response
                // order.
                weather_view(list);
            }

            @Override
            public void onSuccess(List<Forecast> dataObject) {
                if (dataObject != null) {
                    for (int x = 0; x < dataObject.size(); x++) {
                        if (tiangQi_sql.getDing().equals("Y")) {
                            shuju(dataObject.get(x));
                        } else if (tiangQi_sql.getDing().equals("N")) {
                            if (tiangQi_sql.getT_D_AdCode_id().equals(dataObject.get(x).getBasic().getCid())) {


                                shuju(dataObject.get(x));
                            } else {
                                Snackbar.make(MyFragment.this.view, "多日天气获取定位天气失败，城市无法匹配", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }


            }
        });
        //逐小时天气
        HeWeather.getWeatherHourly(getActivity(), tiangQi_sql.getT_D_Xiang(), Lang.CHINESE_SIMPLIFIED, Unit.METRIC, new HeWeather.OnResultWeatherHourlyBeanListener() {
            @Override
            public void onError(Throwable throwable) {
            }

            public void shuju(Hourly dataObject) {

                List<String> shijiang = new ArrayList<>();
                List<Integer> wendu = new ArrayList<>();
                for (int x = 0; x < dataObject.getHourly().size(); x++) {
                    HourlyBase data = dataObject.getHourly().get(x);
                    String str = data.getTime();
                    // Keeps the text after the first space of each hourly time as its x-axis
                    // label, for example "<date> 14:00" becomes "14:00".
                    shijiang.add(str.substring(str.indexOf(" ") + 1));
                    wendu.add(Integer.parseInt(data.getTmp()));
                    Log.e(TAG, "每个时段的时间==》" + str.substring(str.indexOf(" ") + 1) + ",温度=" + Integer.parseInt(data.getTmp()));
                }
                // The labels and temperatures are built in the same order, so index j of one
                // matches index j of the other in lineView.
                lineView(shijiang, wendu);
            }

            @Override
            public void onSuccess(List<Hourly> dataObject) {
                if (dataObject != null) {
                    for (int x = 0; x < dataObject.size(); x++) {
                        if (tiangQi_sql.getDing().equals("Y")) {
                            shuju(dataObject.get(x));
                        } else if (tiangQi_sql.getDing().equals("N")) {
                            if (tiangQi_sql.getT_D_AdCode_id().equals(dataObject.get(x).getBasic().getCid())) {


                                shuju(dataObject.get(x));
                            } else {
                                Snackbar.make(MyFragment.this.view, "多日天气获取定位天气失败，城市无法匹配", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }


            }
        });


        scrollView = view.findViewById(R.id.scroll_view);
        try {
            LinearLayout tou = view.findViewById(R.id.first_show_rl);
            // Sets the top block to the height returned by GongJu.getHeight. A tap then scrolls by
            // that same height, which brings the content below it to the top. Any exception here,
            // such as layout params that are not LinearLayout.LayoutParams, is swallowed, and the
            // block keeps its layout height.
            int Height = GongJu.getHeight(App.getInstance());
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tou.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = Height;// 控件的高设成 Height
            tou.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

            tou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, Height);
                }
            });

        } catch (Exception e) {
        }


        Log.e(TAG, "是否定位=》" + tiangQi_sql.getDing());
    }

    /**
     * Plots one temperature line over the hourly labels. The lists must be the same length and
     * hold at least one value, because wenduTab[0][0] is read before the min/max loop.
     */
    public void lineView(List<String> lineLabels, List<Integer> wendu) {
        // 生成图表数据
        lineChartView = view.findViewById(R.id.lineView);
        int numberOfLines = 1;
        int numberOfPoints = lineLabels.size();
        ValueShape shape = ValueShape.CIRCLE;
        //温度数据
        float[][] wenduTab = new float[numberOfLines][numberOfPoints];
        for (int i = 0; i < numberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {

                wenduTab[i][j] = wendu.get(j);

            }
        }
        /**
         * 接下来生成线模型并添加到data。线是一组值点，它有其色、形状和其他属性。
         * 经常使用相同的配置的线相同数据中绘制点。 构建线路列表，然后添加到数据图。
         */
        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<>();
            for (int j = 0; j < numberOfPoints; ++j) {
                // Each point uses its list index as x, so the axis labels created with
                // AxisValue(i) line up with the points.
                values.add(new PointValue(j, wenduTab[i][j]));
            }

            Line line = new Line(values);
            line.setColor(Color.parseColor("#E4AE47"));
            line.setShape(shape);
            line.setPointRadius(3);//显示小圆点
            line.setStrokeWidth(1);// 设置线宽
            line.setCubic(false);   //设置线是否是曲线方式
            line.setFilled(false);//false 线下方的填充消除
            line.setHasLabels(true);  //显示的每个点的值
            line.setHasLabelsOnlyForSelected(false); // 不能只点击的时候，显示每个点的值
            line.setHasLines(true);  //是否用线显示。如果为false 则没有曲线只有点显示
            line.setHasPoints(true);  //是否显示点
            line.setCubic(true);  // 是否是平滑的，即是曲线还是折线
            line.setHasGradientToTransparent(true);
            lines.add(line);
        }

        //设置坐标轴
        //给数据绑定X轴Y轴
        LineChartData data = new LineChartData(lines);
        for (int i = 0; i < numberOfPoints; i++) {
            axisValues.add(new AxisValue(i).setLabel(lineLabels.get(i)));
        }
        Axis axisX = new Axis(axisValues).setMaxLabelChars(5);//X轴文字大小，X轴的值
        axisX.setTextColor(Color.parseColor("#E4AE47"))//字体颜色
                .setTextSize(10)//设置字体大小
                .setHasSeparationLineColor(Color.parseColor("#28ffffff"))
                //设置文字所在的上下两线的颜色
                .setHasTiltedLabels(true)//设置字体是否倾斜
                .setHasSeparationLine(true);
        data.setAxisXBottom(axisX);//设置X轴

        Axis axisY = new Axis().setHasSeparationLine(false)
                .setMaxLabelChars(3)
                .setTextColor(Color.parseColor("#E4AE47"))
                .setTextSize(11)
                .setHasLines(true)
                .setLineColor(Color.parseColor("#28ffffff"))
                .setHasTiltedLabels(false);

        //Y轴的位置
        data.setAxisYLeft(axisY);

        data.setBaseValue(Float.NEGATIVE_INFINITY);  //折线图的基线。x轴一般
        //将数据添加到视图
        lineChartView.setLineChartData(data);
        lineChartView.setZoomEnabled(false);//是否支持缩放
        lineChartView.setScrollEnabled(true);//保留原本可以操作的前提下，添加左右滑动功能
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setValueSelectionEnabled(true);  //点击某个点时，是否显示数据
        //设置视图窗口
        lineChartView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(lineChartView.getMaximumViewport());//设置图表绘制的最大窗口
        // The minimum and maximum start at the first value and are scanned over all points to set
        // the vertical range.
        float min = wenduTab[0][0];
        float max = wenduTab[0][0];
        //取温度中的最大最小值
        for (int i = 0; i < numberOfPoints; i++) {
            if (wenduTab[0][i] > max) {
                max = wenduTab[0][i];
            }
            if (wenduTab[0][i] < min) {
                min = wenduTab[0][i];
            }
        }

        // Adds 20 degrees of margin on each side; hourly values from 18 to 26 give a bottom of -2
        // and a top of 46. The (int) cast truncates toward zero.
        v.bottom = (int) min - 20;//设置最小值
        v.top = (int) max + 20;//设置最大值
        v.left = 0;
        // The 0.5 adds room after the last point; 24 points give a right edge of 23.5.
        v.right = numberOfPoints - 1 + 0.5f;//设置X轴的值
        lineChartView.setMaximumViewport(v);//设置图表绘制的最大窗口
        v.left = 0;
        // Shows at most 7.5 x units at once; with 24 points, the current window spans 0 to 7.5 and
        // the rest is reached by horizontal scrolling.
        v.right = Math.min(7.5f, numberOfPoints - 1 + 0.5f);
        lineChartView.setCurrentViewport(v);//设置当前显示的窗口

    }

    public void weather_view(List<WeatherModel> generateData) {
        WeatherView weatherView = view.findViewById(R.id.weather_view);
        // The list is handed over before the line and column settings below are applied.
        weatherView.setList(generateData);
        // 折线类型 (1 直线 2 曲线)
        weatherView.setLineType(1);
        // 设置折线宽度
        weatherView.setLineWidth(2);
        try {
            // Any exception from setting six columns is only printed, and the view keeps its
            // previous column count.
            weatherView.setColumnNumber(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置折线颜色
        weatherView.setDayAndNightLineColor(Color.parseColor("#E4AE47"), Color.parseColor("#58ABFF"));
        //设置监听
        weatherView.setOnWeatherItemClickListener(new WeatherView.OnWeatherItemClickListener() {
            @Override
            public void onItemClick(WeatherItemView itemView, int position, WeatherModel weatherModel) {
            }
        });
    }


    /**
     * Builds a ShortWeatherInfo from the saved code, wind speed and sun and moon times, and asks
     * TypeUtil for the matching background type.
     */
    private void switchDynamicWeather(String which, String Bei_daima, String Feng_Shu, String Ri_Chu, String Ri_Luo, String Yue_Chu, String Yue_Luo) {
        ShortWeatherInfo info = new ShortWeatherInfo();
        info.setCode(Bei_daima);
        info.setWindSpeed(Feng_Shu);
        info.setSunrise(Ri_Chu);
        info.setSunset(Ri_Luo);
        info.setMoonrise(Yue_Chu);
        info.setMoonset(Yue_Luo);
        // The first call always builds a type; later calls rebuild it only when more than 30 * 60
        // * 1000 = 1,800,000 ms have passed since the last build. Otherwise the cached type is
        // reused, even if the inputs have changed since.
        if (type == null) {
            // 新建
            type = TypeUtil.getHeWeatherType(getActivity(), info);
            type.setLastUpdatedTime(System.currentTimeMillis());
        } else if (System.currentTimeMillis() - type.getLastUpdatedTime() > 30 * 60 * 1000) {
            // 给定时间以上重新刷新天气，不需要每次都刷新
            type = TypeUtil.getHeWeatherType(getActivity(), info);
            type.setLastUpdatedTime(System.currentTimeMillis());
        }
        // 系统自动进行判定，天气的变化
        dynamicWeatherView.setType(type);

    }
}
