/*
 * Sets up the app process: it fills static lookup tables, configures third-party services and
 * turns location updates into a saved located-city row and calendar reminder notifications.
 * onCreate runs the steps in order. It fills the weather list colour and icon tables, the weather
 * code and text to icon map, and the colour name, hex and drawable tables. It then initialises
 * HeWeather, the X5 web core on a background thread, Glide WebP decoding, AMap location, NoHttp
 * and LitePal. Stats, push, the instance reference and crash restart are set up only when the
 * process name equals the package name. Other classes read the static tables through the getters,
 * which return the same live collections that onCreate fills. Each AMap callback first runs
 * xiaoxi_tixing, which uses dateDiff to decide which stored reminders to post, and then updates
 * the located row.
 */
package com.example.administrator.demo_tianqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.example.administrator.demo_tianqi.GongJu.Error.ActivityLifeManager;
import com.example.administrator.demo_tianqi.GongJu.Error.CallBack;
import com.example.administrator.demo_tianqi.GongJu.Error.CrashHelper;
import com.example.administrator.demo_tianqi.GongJu.NotificationUtils;
import com.example.administrator.demo_tianqi.SQL.RiLi_sql;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.ui.webp.webp.WebpBytebufferDecoder;
import com.example.administrator.demo_tianqi.ui.webp.webp.WebpResourceDecoder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Application context set at the very start of onCreate; getContext returns null before that.
     */
    private static Context mContext;
    /**
     * Assigned only inside the package-name process branch of onCreate, so getInstance returns
     * null in any other process of the app.
     */
    private static App instance;

    /**
     * Created by NoHttp.newDownloadQueue only after NoHttp.initialize has run in onCreate.
     */
    public static DownloadQueue downloadQueue;

    private static final String SMARTCHART_LOGGER = "SMARTCHART_LOGGER";

    //nohttp 中的queue
    public static RequestQueue requestQueue = null;
    public static RequestQueue queue = null;

    /**
     * Log tag used by the location error log and the dateDiff difference log.
     */
    private static String TAG = "com.example.administrator.demo_tianqi;App";
    // 声明定位回调监听器
    public static AMapLocationListener mLocationListener = null;
    /**
     * Location client created and started once in onCreate; it delivers updates to
     * mLocationListener.
     */
    public AMapLocationClient mLocationClient = null;

    private List<Activity> activityList;
    boolean YZ = true;


    /**
     * se_Name, se_Name_Web and se_Name_ZhuTi are parallel lists: index i in each describes the
     * same entry, and onCreate appends 12 entries to each in step.
     */
    private static ArrayList<String> se_Name=new ArrayList<>();
    private static ArrayList<String> se_Name_Web=new ArrayList<>();

    private static ArrayList<Integer> se_Name_ZhuTi=new ArrayList<>();

    /**
     * tianqi_list_se and tianqi_list_icon are parallel: each colour string at index i goes with
     * the drawable at the same index, and there are 10 pairs.
     */
    private static ArrayList<String> tianqi_list_se=new ArrayList<>();
    private static ArrayList<Integer> tianqi_list_icon=new ArrayList<>();

    /**
     * Keyed both by a numeric code string and by its text name, with each pair mapping to the same
     * drawable, so a lookup works with either form.
     */
    private static Map<String,Integer> tianqi_icon_he=new HashMap<>();

    //声明集中管理类
    public static ActivityLifeManager activityLifeManager = new ActivityLifeManager();

    public static AMapLocationListener getmLocationListener() {
        return mLocationListener;
    }

    /**
     * Returns the live list itself, so any change a caller makes is seen everywhere the list is
     * read.
     */
    public static ArrayList<String> getSe_Name() {
        return se_Name;
    }

    public static ArrayList<String> getSe_Name_Web() {
        return se_Name_Web;
    }

    public static ArrayList<String> getTianqi_list_se() {
        return tianqi_list_se;
    }

    public static ArrayList<Integer> getTianqi_list_icon() {
        return tianqi_list_icon;
    }

    public static ArrayList<Integer> getSe_Name_ZhuTi() {
        return se_Name_ZhuTi;
    }

    public static Map<String, Integer> getTianqi_icon_he() {
        return tianqi_icon_he;
    }

    /**
     * Replaces the whole map. Entries added by onCreate stay only in the map that was current when
     * onCreate ran.
     */
    public static void setTianqi_icon_he(Map<String, Integer> tianqi_icon_he) {
        App.tianqi_icon_he = tianqi_icon_he;
    }

    public static Context getContext() {
        return mContext;
    }


    /**
     * Static value, but it is written through the instance setter; the location callback sets it
     * to the reported district.
     */
    private static String ChengShi;
    public static String getChengShi() {
        return ChengShi;
    }
    public void setChengShi(String chengShi) {
        ChengShi = chengShi;
    }

    public static App getInstance() {
        return instance;
    }


    /**
     * Only delegates to the framework; no extra setup happens before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Startup order matters: the tables are filled first, so they are ready before any activity
     * reads them, and NoHttp must be initialised before its queues are created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext already works for anything started later in this method.
        mContext = getApplicationContext();

        // Entries are appended in pairs, colour then icon, so that both lists stay the same length
        // with matching indexes.
        tianqi_list_se.add("#64b1ff");
        tianqi_list_icon.add(R.drawable.list_cloudy);

        tianqi_list_se.add("#8f9ae9");
        tianqi_list_icon.add(R.drawable.list_fog);

        tianqi_list_se.add("#8f9aea");
        tianqi_list_icon.add(R.drawable.list_freezing_rain);

        tianqi_list_se.add("#63b1ff");
        tianqi_list_icon.add(R.drawable.list_hail);

        tianqi_list_se.add("#f0ac2b");
        tianqi_list_icon.add(R.drawable.list_sand_storm);

        tianqi_list_se.add("#7e9de9");
        tianqi_list_icon.add(R.drawable.list_sleet);

        tianqi_list_se.add("#62b1ff");
        tianqi_list_icon.add(R.drawable.list_snow);

        tianqi_list_se.add("#43c095");
        tianqi_list_icon.add(R.drawable.list_sunny);

        tianqi_list_se.add("#8f9bea");
        tianqi_list_icon.add(R.drawable.list_tain);

        tianqi_list_se.add("#909bea");
        tianqi_list_icon.add(R.drawable.list_thundershower);

        // Each code key is followed by its text key with the same drawable. For example, "100" and
        // "晴" both return R.drawable.he_100.
        tianqi_icon_he.put("100",R.drawable.he_100);
        tianqi_icon_he.put("晴",R.drawable.he_100);
        tianqi_icon_he.put("101",R.drawable.he_101);
        tianqi_icon_he.put("多云",R.drawable.he_101);
        tianqi_icon_he.put("102",R.drawable.he_102);
        tianqi_icon_he.put("少云",R.drawable.he_102);
        tianqi_icon_he.put("103",R.drawable.he_103);
        tianqi_icon_he.put("晴间多云",R.drawable.he_103);
        tianqi_icon_he.put("104",R.drawable.he_104);
        tianqi_icon_he.put("阴",R.drawable.he_104);
        tianqi_icon_he.put("200",R.drawable.he_200);
        tianqi_icon_he.put("有风",R.drawable.he_200);
        tianqi_icon_he.put("201",R.drawable.he_201);
        tianqi_icon_he.put("平静",R.drawable.he_201);
        tianqi_icon_he.put("202",R.drawable.he_202);
        tianqi_icon_he.put("微风",R.drawable.he_202);
        tianqi_icon_he.put("203",R.drawable.he_203);
        tianqi_icon_he.put("和风",R.drawable.he_203);
        tianqi_icon_he.put("204",R.drawable.he_204);
        tianqi_icon_he.put("清风",R.drawable.he_204);
        tianqi_icon_he.put("205",R.drawable.he_205);
        tianqi_icon_he.put("强风/劲风",R.drawable.he_205);
        tianqi_icon_he.put("206",R.drawable.he_206);
        tianqi_icon_he.put("疾风",R.drawable.he_206);
        tianqi_icon_he.put("207",R.drawable.he_207);
        tianqi_icon_he.put("大风",R.drawable.he_207);
        tianqi_icon_he.put("208",R.drawable.he_208);
        tianqi_icon_he.put("烈风",R.drawable.he_208);
        tianqi_icon_he.put("209",R.drawable.he_209);
        tianqi_icon_he.put("风暴",R.drawable.he_209);
        tianqi_icon_he.put("210",R.drawable.he_210);
        tianqi_icon_he.put("狂爆风",R.drawable.he_210);
        tianqi_icon_he.put("211",R.drawable.he_211);
        tianqi_icon_he.put("飓风",R.drawable.he_211);
        tianqi_icon_he.put("212",R.drawable.he_212);
        tianqi_icon_he.put("龙卷风",R.drawable.he_212);
        tianqi_icon_he.put("213",R.drawable.he_213);
        tianqi_icon_he.put("热带风暴",R.drawable.he_213);
        tianqi_icon_he.put("300",R.drawable.he_300);
        tianqi_icon_he.put("阵雨",R.drawable.he_300);
        tianqi_icon_he.put("301",R.drawable.he_301);
        tianqi_icon_he.put("强阵雨",R.drawable.he_301);
        tianqi_icon_he.put("302",R.drawable.he_302);
        tianqi_icon_he.put("雷阵雨",R.drawable.he_302);
        tianqi_icon_he.put("303",R.drawable.he_303);
        tianqi_icon_he.put("强雷阵雨",R.drawable.he_303);
        tianqi_icon_he.put("304",R.drawable.he_304);
        tianqi_icon_he.put("雷阵雨伴有冰雹",R.drawable.he_304);
        tianqi_icon_he.put("305",R.drawable.he_305);
        tianqi_icon_he.put("小雨",R.drawable.he_305);
        tianqi_icon_he.put("306",R.drawable.he_306);
        tianqi_icon_he.put("中雨",R.drawable.he_306);
        tianqi_icon_he.put("307",R.drawable.he_307);
        tianqi_icon_he.put("大雨",R.drawable.he_307);
        tianqi_icon_he.put("308",R.drawable.he_308);
        tianqi_icon_he.put("极端降雨",R.drawable.he_308);
        tianqi_icon_he.put("309",R.drawable.he_309);
        tianqi_icon_he.put("毛毛雨/细雨",R.drawable.he_309);
        tianqi_icon_he.put("310",R.drawable.he_310);
        tianqi_icon_he.put("暴雨",R.drawable.he_310);
        tianqi_icon_he.put("311",R.drawable.he_311);
        tianqi_icon_he.put("大暴雨",R.drawable.he_311);
        tianqi_icon_he.put("312",R.drawable.he_312);
        tianqi_icon_he.put("特大暴雨",R.drawable.he_312);
        tianqi_icon_he.put("313",R.drawable.he_313);
        tianqi_icon_he.put("冻雨",R.drawable.he_313);
        tianqi_icon_he.put("314",R.drawable.he_314);
        tianqi_icon_he.put("小到中雨",R.drawable.he_314);
        tianqi_icon_he.put("315",R.drawable.he_315);
        tianqi_icon_he.put("中到大雨",R.drawable.he_315);
        tianqi_icon_he.put("316",R.drawable.he_316);
        tianqi_icon_he.put("大到暴雨",R.drawable.he_316);
        tianqi_icon_he.put("317",R.drawable.he_317);
        tianqi_icon_he.put("暴雨到大暴雨",R.drawable.he_317);
        tianqi_icon_he.put("318",R.drawable.he_318);
        tianqi_icon_he.put("大暴雨到特大暴雨",R.drawable.he_318);
        tianqi_icon_he.put("399",R.drawable.he_399);
        tianqi_icon_he.put("雨",R.drawable.he_399);
        tianqi_icon_he.put("400",R.drawable.he_400);
        tianqi_icon_he.put("小雪",R.drawable.he_400);
        tianqi_icon_he.put("401",R.drawable.he_401);
        tianqi_icon_he.put("中雪",R.drawable.he_401);
        tianqi_icon_he.put("402",R.drawable.he_402);
        tianqi_icon_he.put("大雪",R.drawable.he_402);
        tianqi_icon_he.put("403",R.drawable.he_403);
        tianqi_icon_he.put("暴雪",R.drawable.he_403);
        tianqi_icon_he.put("404",R.drawable.he_404);
        tianqi_icon_he.put("雨夹雪",R.drawable.he_404);
        tianqi_icon_he.put("405",R.drawable.he_405);
        tianqi_icon_he.put("雨雪天气",R.drawable.he_405);
        tianqi_icon_he.put("406",R.drawable.he_406);
        tianqi_icon_he.put("阵雨夹雪",R.drawable.he_406);
        tianqi_icon_he.put("407",R.drawable.he_407);
        tianqi_icon_he.put("阵雪",R.drawable.he_407);
        tianqi_icon_he.put("408",R.drawable.he_408);
        tianqi_icon_he.put("小到中雪",R.drawable.he_408);
        tianqi_icon_he.put("409",R.drawable.he_409);
        tianqi_icon_he.put("中到大雪",R.drawable.he_409);
        tianqi_icon_he.put("410",R.drawable.he_410);
        tianqi_icon_he.put("大到暴雪",R.drawable.he_410);
        tianqi_icon_he.put("499",R.drawable.he_499);
        tianqi_icon_he.put("雪",R.drawable.he_499);
        tianqi_icon_he.put("500",R.drawable.he_500);
        tianqi_icon_he.put("薄雾",R.drawable.he_500);
        tianqi_icon_he.put("501",R.drawable.he_501);
        tianqi_icon_he.put("雾",R.drawable.he_501);
        tianqi_icon_he.put("502",R.drawable.he_502);
        tianqi_icon_he.put("霾",R.drawable.he_502);
        tianqi_icon_he.put("503",R.drawable.he_503);
        tianqi_icon_he.put("扬沙",R.drawable.he_503);
        tianqi_icon_he.put("504",R.drawable.he_504);
        tianqi_icon_he.put("浮尘",R.drawable.he_504);
        tianqi_icon_he.put("507",R.drawable.he_507);
        tianqi_icon_he.put("沙尘暴",R.drawable.he_507);
        tianqi_icon_he.put("508",R.drawable.he_508);
        tianqi_icon_he.put("强沙尘暴",R.drawable.he_508);
        tianqi_icon_he.put("509",R.drawable.he_509);
        tianqi_icon_he.put("浓雾",R.drawable.he_509);
        tianqi_icon_he.put("510",R.drawable.he_510);
        tianqi_icon_he.put("强浓雾",R.drawable.he_510);
        tianqi_icon_he.put("511",R.drawable.he_511);
        tianqi_icon_he.put("中度霾",R.drawable.he_511);
        tianqi_icon_he.put("512",R.drawable.he_512);
        tianqi_icon_he.put("重度霾",R.drawable.he_512);
        tianqi_icon_he.put("513",R.drawable.he_513);
        tianqi_icon_he.put("严重霾",R.drawable.he_513);
        tianqi_icon_he.put("514",R.drawable.he_514);
        tianqi_icon_he.put("大雾",R.drawable.he_514);
        tianqi_icon_he.put("515",R.drawable.he_515);
        tianqi_icon_he.put("特强浓雾",R.drawable.he_515);
        tianqi_icon_he.put("900",R.drawable.he_900);
        tianqi_icon_he.put("热",R.drawable.he_900);
        tianqi_icon_he.put("901",R.drawable.he_901);
        tianqi_icon_he.put("冷",R.drawable.he_901);
        tianqi_icon_he.put("999",R.drawable.he_999);
        tianqi_icon_he.put("未知",R.drawable.he_999);
        // Keys ending in "n" and text keys starting with "夜/" map to the separate *_n drawables,
        // for example "100n" to he_100n.
        tianqi_icon_he.put("100n",R.drawable.he_100n);
        tianqi_icon_he.put("夜/晴",R.drawable.he_100n);
        tianqi_icon_he.put("103n",R.drawable.he_103n);
        tianqi_icon_he.put("夜/晴间多云",R.drawable.he_103n);
        tianqi_icon_he.put("104n",R.drawable.he_104n);
        tianqi_icon_he.put("夜/阴",R.drawable.he_104n);
        tianqi_icon_he.put("300n",R.drawable.he_300n);
        tianqi_icon_he.put("夜/阵雨",R.drawable.he_300n);
        tianqi_icon_he.put("301n",R.drawable.he_301n);
        tianqi_icon_he.put("夜/强阵雨",R.drawable.he_301n);
        tianqi_icon_he.put("406n",R.drawable.he_406n);
        tianqi_icon_he.put("夜/阵雨夹雪",R.drawable.he_406n);
        tianqi_icon_he.put("407n",R.drawable.he_407n);
        tianqi_icon_he.put("夜/阵雪",R.drawable.he_407n);

        // Each entry adds a name, a hex string and a label drawable to the three parallel lists
        // together, keeping their indexes aligned.
        se_Name.add("红  色");
        se_Name_Web.add("#ff0000");
        se_Name_ZhuTi.add(R.drawable.search_label_1);
        se_Name.add("橙  红");
        se_Name_Web.add("#ff3300");
        se_Name_ZhuTi.add(R.drawable.search_label_2);
        se_Name.add("橙  色");
        se_Name_Web.add("#ff6600");
        se_Name_ZhuTi.add(R.drawable.search_label_3);
        se_Name.add("橙  黄");
        se_Name_Web.add("#ff9900");
        se_Name_ZhuTi.add(R.drawable.search_label_4);
        se_Name.add("黄  色");
        se_Name_Web.add("#ffff00");
        se_Name_ZhuTi.add(R.drawable.search_label_5);
        se_Name.add("黄  绿");
        se_Name_Web.add("#99ff00");
        se_Name_ZhuTi.add(R.drawable.search_label_6);
        se_Name.add("绿  色");
        se_Name_Web.add("#00ff00");
        se_Name_ZhuTi.add(R.drawable.search_label_7);
        se_Name.add("蓝  绿");
        se_Name_Web.add("#00ffff");
        se_Name_ZhuTi.add(R.drawable.search_label_8);
        se_Name.add("蓝  色");
        se_Name_Web.add("#0000ff");
        se_Name_ZhuTi.add(R.drawable.search_label_9);
        se_Name.add("蓝  紫");
        se_Name_Web.add("#6600ff");
        se_Name_ZhuTi.add(R.drawable.search_label_10);
        se_Name.add("紫  色");
        se_Name_Web.add("#ff00ff");
        se_Name_ZhuTi.add(R.drawable.search_label_11);
        se_Name.add("紫  红");
        se_Name_Web.add("#ff0066");
        se_Name_ZhuTi.add(R.drawable.search_label_12);

        // HeWeather configuration must be in place before any HeWeather request is made elsewhere
        // in the app.
        HeConfig.init("YOUR_HEWEATHER_USER_ID","YOUR_HEWEATHER_KEY");
        HeConfig.switchToFreeServerNode();  //切换到免费服务集群

        //初始化X5
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both callbacks are empty, so nothing in this class waits for or reacts to X5
                // initialisation. It runs on its own thread so it does not block onCreate.
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean isX5Core) {
                    }
                    @Override
                    public void onCoreInitFinished() {
                    }
                };
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }).start();

        //支持webp
        ResourceDecoder decoder = new WebpResourceDecoder(this);
        // prepend puts the WebP decoders ahead of Glide's built-in decoders for both InputStream
        // and ByteBuffer sources decoded to Drawable, so they are tried first.
        ResourceDecoder byteDecoder = new WebpBytebufferDecoder(this);
        // Register the WebpResourceDecoder.
        Glide.get(this)
                .getRegistry()
                .prepend(InputStream.class, Drawable.class, decoder)
                .prepend(ByteBuffer.class, Drawable.class, byteDecoder);

        //程序在前台还是在后台运行
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts started minus stopped activities in count, which isBackground reads to tell
            // foreground from background.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented once per started activity. With two activities started, count is 2.
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                // The guard keeps count from going below zero even if more stops than starts
                // arrive, so isBackground's count <= 0 test holds.
                if (count > 0) {
                    count--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        /**声明定位回调监听器 **/
        mLocationListener = new AMapLocationListener() {
            // Runs for every location update the AMap client delivers.
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Runs before the result is checked, so reminders are checked on every update,
                // including failed ones and null results.
                xiaoxi_tixing();

                if (aMapLocation != null) {
                    // An error code of 0 means the fix succeeded; any other code falls to the
                    // error log below.
                    if (aMapLocation.getErrorCode() == 0) {
                        setChengShi(aMapLocation.getDistrict());
                        double Lat = aMapLocation.getLatitude();
                        double Lon = aMapLocation.getLongitude();
                        // Latitude and longitude joined with a comma. For example, 39.9 and 116.4
                        // give "39.9,116.4", which is stored as the AdCode id.
                        String CityCode =
                                Lat + "," +
                                        Lon;
                        // Rows with ding = "Y" are the located-city rows this callback maintains.
                        List<TiangQi_sql> ding_TiangQi_sql = LitePal.where("ding=?", "Y").find(TiangQi_sql.class);
                        // When there are zero rows or several, all of them are deleted and one
                        // fresh row is inserted, so exactly one located row remains afterwards.
                        if (ding_TiangQi_sql.size() != 1) {
                            LitePal.deleteAll(TiangQi_sql.class, "ding=?", "Y");
                            TiangQi_sql tiangQi_sql = new TiangQi_sql();
                            tiangQi_sql.setT_D_Guo(aMapLocation.getCountry());
                            tiangQi_sql.setT_D_Sheng(aMapLocation.getProvince());
                            tiangQi_sql.setT_D_Shi(aMapLocation.getCity());
                            tiangQi_sql.setT_D_Xiang(aMapLocation.getDistrict());
                            tiangQi_sql.setT_D_AdCode_id(CityCode);
                            tiangQi_sql.setDing("Y");
                            tiangQi_sql.save();

                            LitePal.where("ding=?", "Y").find(TiangQi_sql.class);

                        } else if (ding_TiangQi_sql.size() == 1) {
                            // With exactly one located row, the row is updated in place with the
                            // new address fields through updateAll, and no new row is created.
                            TiangQi_sql tiangQi_sql = new TiangQi_sql();
                            tiangQi_sql.setT_D_Guo(aMapLocation.getCountry());
                            tiangQi_sql.setT_D_Sheng(aMapLocation.getProvince());
                            tiangQi_sql.setT_D_Shi(aMapLocation.getCity());
                            tiangQi_sql.setT_D_Xiang(aMapLocation.getDistrict());
                            tiangQi_sql.setT_D_AdCode_id(CityCode);
                            tiangQi_sql.updateAll("ding = ?", "Y");
                        }

                    } else {
                        //定位失败:
                        Log.e(TAG, "AmapErrorlocation Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        /**初始化定位 **/
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // The listener must be attached before startLocation, or the first updates would have no
        // receiver.
        mLocationClient.setLocationListener(mLocationListener);//设置定位回调监听
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode together with setNeedAddress(true) is what makes getDistrict, getCity
        // and the other address getters in the callback return values.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  //设置高精度定位模式
        mLocationOption.setNeedAddress(true);  //设置返回地址信息
        // 200000 ms is 200 seconds.
        mLocationOption.setHttpTimeOut(200000);  //设置网络请求超时时间   毫秒
        // With caching off, each update is a fresh fix rather than a stored earlier one.
        mLocationOption.setLocationCacheEnable(false);  //关闭缓存机制
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

        // Both timeouts are 30 * 1000 = 30000 ms. The cache and cookies are kept in the database,
        // requests go through OkHttp, and failed requests are retried up to 5 times.
        InitializationConfig config = InitializationConfig.newBuilder(this)
                // 全局连接服务器超时时间，单位毫秒。
                .connectionTimeout(30 * 1000)
                // 全局服务器响应超时时间，单位毫秒。
                .readTimeout(30 * 1000)
                // 配置缓存，保存到数据库。
                .cacheStore(
                        new DBCacheStore(this).setEnable(true)
                )
                // 配置Cookie，保存到数据库。
                .cookieStore(
                        new DBCookieStore(this).setEnable(true)
                )
                // 网络层使用OkHttp。
                .networkExecutor(new OkHttpNetworkExecutor())
                // 设置全局重试次数。
                .retry(5)
                .build();

        // Must run before newRequestQueue and newDownloadQueue below; both queues depend on this
        // global configuration.
        NoHttp.initialize(config);

        requestQueue = NoHttp.newRequestQueue();
        downloadQueue = NoHttp.newDownloadQueue();

        // Sets up LitePal, which both the location callback and xiaoxi_tixing use for every
        // database read and write.
        LitePal.initialize(this);

        // Finds this process's name from its pid so that the setup below runs only in the process
        // named after the package.
        int pid = android.os.Process.myPid();
        String processName = getAppName(pid);

        // isEmpty also covers a null name from getAppName, so a pid with no matching process skips
        // the whole block.
        if (!TextUtils.isEmpty(processName)&&processName.equals(getPackageName())) {
            instance = this;

            // Tencent stats with debug output enabled; the lifecycle registration lets stats
            // follow each activity.
            StatConfig.setDebugEnable(true);
            StatService.registerActivityLifecycleCallbacks(this);

            XGPushConfig.enableDebug(this, true);
            // Registers the device for Tencent push. Both callbacks only log, either the token or
            // the error code and message.
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Log.e("TPush", "注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
            // A second check that scans the running process list for this pid under the package
            // name before installing the notification handler.
            if(isMainProcess()) {
                // The handler receives each push notification before it is shown; doNotify is the
                // call that actually displays it.
                XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
                    @Override
                    public void handleNotify(XGNotifaction xGNotifaction) {
                        Log.e("test", "处理信鸽通知：" + xGNotifaction);
                        //获取标签、内容、自定义内容
                        String title = xGNotifaction.getTitle();
                        String content = xGNotifaction.getContent();
                        String customContent = xGNotifaction.getCustomContent();
                        //弹出通知
                        xGNotifaction.doNotify();
                    }
                });
            }

            //添加Activity生命管理
            registerActivityLifecycleCallbacks(activityLifeManager);
            //初始化配置
            CrashHelper.getInstance()
                    .setTime(5000)//退出时间
                    .init(App.this, new CallBack() {//初始化
                        // On a crash, all tracked activities are closed and the launcher activity
                        // is started again. Any exception during this is swallowed, so a failed
                        // restart is silent.
                        @Override
                        public void onCrash() {
                            try {
                                activityLifeManager .removeAllActivity();
                                String baoName = getPackageName();

                                // 重新启动APP
                                doStartApplicationWithPackageName(baoName);
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    /**
     * Restarts the app by resolving the launcher activity of the given package and starting it. It
     * returns early if the package cannot be found.
     */
    private void doStartApplicationWithPackageName(String packagename) {
        // 通过包名获取此APP信息
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getPackageInfo throws NameNotFoundException for an unknown package; the catch leaves
        // packageinfo null, which stops the method here.
        if (packageinfo == null) {
            return;
        }
        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // A MAIN action with the LAUNCHER category, limited to the one package, matches only that
        // app's launcher entries.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);
        // Uses the first matching launcher activity.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            // NEW_TASK is needed because startActivity is called from the Application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 判断是否是主进程
     */
    public boolean isMainProcess() {
        // Returns true only if a running process has both this pid and the package name as its
        // name; otherwise it returns false after the loop.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Net count of started activities maintained by the lifecycle callbacks registered in
     * onCreate.
     */
    private int count = 0;

    /**
     * 后台运行
     */
    public boolean isBackground() {
        // Zero started activities means none is visible, so the app counts as in the background.
        if (count <= 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Parses both times with the given pattern, takes end minus start in milliseconds, splits that
     * into days, hours, minutes and seconds with truncating division and logs them. It returns
     * false when the difference is one day or more, true when it is under a day with non-negative
     * hour and minute parts, and false if either time fails to parse.
     */
    public boolean dateDiff(String startTime, String endTime,
                            String format) {
        // 按照传入的格式生成一个simpledateformate对象
        boolean YZ=false;
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // 1000 * 24 * 60 * 60 = 86,400,000 ms per day.
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        // 获得两个时间的毫秒时间差异
        long diff;
        try {
            // Traced examples: a diff of 5,400,000 ms gives day 0, hour 1, min 30, so the result
            // is true; 90,000,000 ms gives day 1, so false; -60,000 ms gives min -1, so false;
            // -30,000 ms gives hour 0 and min 0, so true.
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            long day = diff / nd; // 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            Log.e(TAG, "时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。");
            if(day>=1){
                YZ=false;
            }else if(hour>=0&&min>=0){
                YZ=true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays false if parse threw, because YZ is only changed inside the try block.
        return YZ;
    }

    /**
     * Walks every stored RiLi_sql row. Each enabled row whose time falls within dateDiff's window
     * gets one notification and then has its Tixiang flag cleared, so later location updates do
     * not post it again.
     */
    @SuppressLint("NewApi")
    private void xiaoxi_tixing() {
        //通知
        List<RiLi_sql> AllRiLi_sql = LitePal.findAll(RiLi_sql.class);
        for(int i=0;i<AllRiLi_sql.size();i++){
            String riqi= AllRiLi_sql.get(i).getB_Time();
            String YN=AllRiLi_sql.get(i).getB_YanZheng().trim();
            int id=AllRiLi_sql.get(i).getId();
            String didaing=AllRiLi_sql.get(i).getB_DiDiang();
            String zhuti=AllRiLi_sql.get(i).getB_Name();
            String neirong=AllRiLi_sql.get(i).getB_NeiRong();
            boolean tixing=AllRiLi_sql.get(i).isTixiang();

            // Replacing 年 and 月 with "-" and removing 日 must leave text that fits "yyyy-MM-dd
            // HH:mm"; otherwise dateDiff fails to parse it and returns false.
            riqi = riqi.replace("年","-").replace("月","-").replace("日","");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            //获取当前时间
            Date date = new Date(System.currentTimeMillis());
            // The current time is formatted to the minute, so seconds are dropped before the
            // comparison.
            String date1=simpleDateFormat.format(date);


            // Only rows whose trimmed B_YanZheng equals "true" and whose Tixiang flag is still set
            // can notify.
            if(YN.equals("true")&&tixing) {
                // Now is the start and the row time is the end, so a true result means the
                // reminder time is less than a day ahead, by dateDiff's rules.
                if (dateDiff(date1, riqi, "yyyy-MM-dd HH:mm")) {
                    Intent intent = new Intent();
                    intent.setAction("ActionConversation");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri.Builder builder = Uri.parse("tianqi://" + getApplicationContext().getPackageName()).buildUpon();
                    builder.appendPath("conversation");
                    builder.appendQueryParameter("conversationType", "private")
                            .appendQueryParameter("targetId", id + "")
                            .appendQueryParameter("title", didaing + "--" + zhuti);
                    intent.setData(builder.build());
                    // Every row uses request code 0, but each intent's data differs by targetId,
                    // so the PendingIntents stay separate. FLAG_UPDATE_CURRENT refreshes the
                    // extras of one that matches.
                    int requestCode = 0;
                    int requestFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, requestFlag);
                    //发送通知
                    NotificationUtils notificationUtils=new NotificationUtils(getApplicationContext());
                    notificationUtils.setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_ALL)//获取默认的铃声和震动。需要权限android.permission.VIBRATE
                            .setFlags(Notification.FLAG_ONLY_ALERT_ONCE)
                            .sendNotification(id, didaing + "--" + zhuti, neirong, R.mipmap.ic_launcher);

                    // Reloads the row by id and clears Tixiang so this reminder is skipped on
                    // every later pass.
                    RiLi_sql riLi_sql = LitePal.find(RiLi_sql.class, id);
                    riLi_sql.setTixiang(false);
                    riLi_sql.save();
                }
            }
        }


    }
    /**
     * Scans the running processes for the given pid and returns its name, or null when none
     * matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService (Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pID){
                    processName = info.processName;
                    return processName;
                }
            }catch (Exception e){
            }
        }
        return processName;
    }


}
