/*
 * Lets the user create a calendar entry and store it as a RiLi_sql record. onCreate wires up, in
 * turn, the cancel button, the theme picker, the start-time picker, the save button and then the
 * reminder switch. The fields id, time and isChecked are shared state: the pickers and the switch
 * write them, and the save handler reads all three when it builds the record. Saving needs title,
 * location and remark text; it then stores the record and finishes the activity.
 */
package com.example.administrator.demo_tianqi.Activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.demo_tianqi.App;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.RiLi_sql;
import com.example.administrator.demo_tianqi.ui.LunDong_View.common.LineConfig;
import com.example.administrator.demo_tianqi.ui.LunDong_View.listeners.OnItemPickListener;
import com.example.administrator.demo_tianqi.ui.LunDong_View.listeners.OnSingleWheelListener;
import com.example.administrator.demo_tianqi.ui.LunDong_View.picker.DateTimePicker;
import com.example.administrator.demo_tianqi.ui.LunDong_View.picker.SinglePicker;
import com.example.administrator.demo_tianqi.ui.toasty.Toasty;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

public class new_RiLi_Activity extends AppCompatActivity {
    /**
     * Display names of the themes; list_se_web holds the color strings at the same indexes, so one
     * index picks both a name and a color.
     */
    ArrayList<String> list;
    ArrayList<String> list_se_web;
    /**
     * Index of the chosen theme in both lists; it starts at 1, the second entry, and is stored
     * with the record as its theme.
     */
    int id=1;
    /**
     * Start time text shown in tv_start and saved with the record; ShiJiang fills it with the
     * current time, and the date picker rewrites it in the same layout.
     */
    String time="";
    /**
     * Reminder switch state as the text "true" or "false", which is the form the record stores.
     */
    String isChecked="true";
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rili);
        quxiao();
        YangSe();
        ShiJiang();
        BaoChun();
        SwitchButton tv_switch = findViewById(R.id.tv_switch);
        // Registered before toggleImmediately, so if the toggle reports a change, isChecked
        // follows it; each change overwrites the text with the new state.
        tv_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                new_RiLi_Activity.this.isChecked=isChecked+"";
            }
        });
        tv_switch.toggleImmediately();
    }
    private void quxiao(){
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回主界面
                finish();
            }
        });
    }
    /**
     * Loads the theme names and colors from App and fills the location box with App.getChengShi(),
     * so the save check passes unless the user clears it. It then paints the title bar and theme
     * label with the color at index id. Both lists need more than id entries, and each color
     * string must be one Color.parseColor accepts, or startup throws.
     */
    private void YangSe(){
        list= App.getSe_Name();
        list_se_web= App.getSe_Name_Web();
        RelativeLayout rl_end=findViewById(R.id.rl_end);
        final RelativeLayout rl_title=findViewById(R.id.rl_title);
        final TextView zhuti_text = findViewById(R.id.zhuti_text);
        EditText et_location=findViewById(R.id.et_location);
        et_location.setText(App.getChengShi());
        zhuti_text.setText(list.get(id));
        rl_title.setBackgroundColor(Color.parseColor(list_se_web.get(id)));
        zhuti_text.setBackgroundColor(Color.parseColor(list_se_web.get(id)));
        zhuti_text.setTextColor(Color.BLACK);
        rl_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinglePicker<String> picker = new SinglePicker<>(new_RiLi_Activity.this, list);
                picker.setCanLoop(false);
                picker.setLineVisible(true);
                picker.setTextSize(18);
                picker.setSelectedIndex(8);
                picker.setWheelModeEnable(true);
                picker.setSelectedIndex(id);
                picker.setCanLoop(true);//循环开启
                picker.setLineConfig(null);
                picker.setWeightEnable(true);
                picker.setWeightWidth(1);
                picker.setSelectedTextColor(Color.BLACK);//设置选中项的颜色
                picker.setUnSelectedTextColor(getResources().getColor(R.color.btn_cancel_color));//设置其它项的颜色
                picker.setOnSingleWheelListener(new OnSingleWheelListener() {
                    @Override
                    public void onWheeled(int index, String item) {
                    }
                });
                // On a pick, the new index replaces id, so the next opening of the picker starts
                // at it and the record saved later takes it; the title bar and label are repainted
                // from that same index in both lists.
                picker.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        id=index;
                        rl_title.setBackgroundColor(Color.parseColor(list_se_web.get(id)));
                        zhuti_text.setText(list.get(id));
                        zhuti_text.setBackgroundColor(Color.parseColor(list_se_web.get(id)));
                        zhuti_text.setTextColor(Color.BLACK);
                    }
                });
                picker.show();
            }
        });
    }
    /**
     * Builds the start time from the device clock as year, 年, month, 月, day, 日, a space, then
     * hour:minute. Month adds 1 because Calendar months count from 0. Neither hour nor minute is
     * zero padded, so 9 hours and 7 minutes gives "9:7". Each click parses that text back to
     * preselect the wheels.
     */
    private void ShiJiang(){

        //得到当前系统时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        time=year+"年"+month+"月"+day+"日"+" "+hour+":"+minute;
        RelativeLayout rl_start=findViewById(R.id.rl_start);
        final TextView tv_start=findViewById(R.id.tv_start);
        tv_start.setText(time);
        rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker picker = new DateTimePicker(new_RiLi_Activity.this, 3);
                picker.setActionButtonTop(false);
                // Each part keeps its default if its substring or parse fails, and a parsed 0
                // year, month or day becomes 1.
                int nian=2010;
                try{
                    nian=  Integer.parseInt(time.substring(0,time.indexOf("年")).trim());
                    if(nian==0){
                        nian =1;
                    }
                }catch (Exception e){
                }
                int yue=1;
                try{
                    yue=  Integer.parseInt(time.substring(time.indexOf("年")+1, time.indexOf("月")).trim());
                    if(yue ==0){
                        yue =1;
                    }
                }catch (Exception e){

                }
                int ri=1;
                try{
                    ri=  Integer.parseInt(time.substring(time.indexOf("月")+1, time.indexOf("日")).trim());
                    if(ri ==0){
                        ri =1;
                    }
                }catch (Exception e){

                }
                // The hour slice runs from after 日 to the colon and begins with the space, which
                // trim removes before parsing; for text ending " 9:7" it yields 9, and the minute
                // slice below yields 7.
                int shi=1;
                try{
                    shi=  Integer.parseInt(time.substring(time.indexOf("日")+1, time.indexOf(":")).trim());
                }catch (Exception e){

                }
                int feng=1;
                try{
                    feng=  Integer.parseInt(time.substring(time.indexOf(":")+1).trim());
                }catch (Exception e){

                }
                picker.setTextSize(18);
                picker.setDateRangeStart(2000, 1, 1);
                picker.setDateRangeEnd(2099, 11, 11);
                Log.e("年",""+nian);
                Log.e("月",""+yue);
                Log.e("日",""+ri);
                Log.e("时",""+shi);
                Log.e("分",""+feng);
                picker.setSelectedItem(nian, yue, ri,shi,feng);
                picker.setTimeRangeStart(9, 0);//开始时间
                picker.setTimeRangeEnd(20, 30);//结束时间
                picker.setCanLinkage(false); //年月日时和分是否联动
                picker.setSelectedTextColor(Color.BLACK);//选中项非分割线上的文字颜色
                picker.setWeightEnable(true);
                picker.setWheelModeEnable(true);
                LineConfig config = new LineConfig();
                config.setColor(Color.BLUE);//线颜色
                config.setVisible(false);
                picker.setLineConfig(config);
                picker.setLabel("年","月","日","时","分");
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // Rebuilds time in the layout the parsing above expects, so reopening the
                        // picker preselects the moment last picked.
                        time=year+"年"+month+"月"+day+"日"+" "+hour+":"+minute;
                        tv_start.setText(time);
                    }
                });
                picker.show();
            }
        });
    }
    /**
     * Reads the title, location and remark boxes at click time and checks them in that order, so
     * only the first empty one is reported and nothing is saved. When all three have text, the
     * record gets them plus the current time text, theme index id, the switch text isChecked and
     * Tixiang set to true; it is saved and the activity closes.
     */
    private void BaoChun(){
        TextView tv_save=findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText BioTi=findViewById(R.id.et_title);
                String name =BioTi.getText().toString();
                EditText B_DiDiang=findViewById(R.id.et_location);
                String DiDiang=B_DiDiang.getText().toString();
                EditText B_NeiRong=findViewById(R.id.et_remark);
                String NeiRong=B_NeiRong.getText().toString();
                if((!name.equals(null)) && (!name.isEmpty())){
                    if((!DiDiang.equals(null)) && (!DiDiang.isEmpty())){
                        if((!NeiRong.equals(null)) && (!NeiRong.isEmpty())){
                            RiLi_sql riLi_sql=new RiLi_sql();
                            riLi_sql.setB_Name(name);
                            riLi_sql.setB_DiDiang(DiDiang);
                            riLi_sql.setB_YanZheng(isChecked);
                            riLi_sql.setB_Time(time);
                            riLi_sql.setB_ZhuTi(id);
                            riLi_sql.setTixiang(true);
                            riLi_sql.setB_NeiRong(NeiRong);
                            riLi_sql.save();
                            //返回主界面
                            finish();
                        }else{
                            Toasty.error(new_RiLi_Activity.this, "内容不能为空！", Toast.LENGTH_SHORT, true).show();
                        }
                    }else{
                        Toasty.error(new_RiLi_Activity.this, "地点不能为空！", Toast.LENGTH_SHORT, true).show();
                    }
                }else{
                    Toasty.error(new_RiLi_Activity.this, "标题不能为空！", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }

}
