/*
 * Shows one weather page per saved city, all drawn over a single DynamicWeatherView. onCreate sets
 * up the pager, whose adapter makes a MyFragment for each entry in cities, passing it the shared
 * background view. It also keeps the title in step with the selected page. onResume reloads the
 * saved cities and rebuilds the pages only when their signature has changed, jumping to the city
 * named by the "id" extra. The city-list control opens new_TiangQi_list_Activity.
 */
package com.example.administrator.demo_tianqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.Activity.new_TiangQi_list_Activity;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.fragment.tianqi.MyFragment;
import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.DynamicWeatherView;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one weather page per saved city, the located city first, over one shared
 * dynamic background. The extra "id" picks the page of that city.
 */
public class Main2Activity extends AppCompatActivity {
    /**
     * onResume replaces this list as a whole. The adapter reads it on each call.
     */
    private List<TiangQi_sql> cities = new ArrayList<>();
    /**
     * The signature of the list last shown. It starts empty, so the first resume with at least one
     * city rebuilds the pages. With no cities the signature stays empty and nothing is rebuilt.
     */
    private String shown = "";
    private ViewPager viewPager;
    private TextView tv_city;
    private DynamicWeatherView dynamicWeatherView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        dynamicWeatherView = (DynamicWeatherView) findViewById(R.id.dynamic_weather_view);
        tv_city = (TextView) findViewById(R.id.tv_city);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyFragment.getInstance(cities.get(position), dynamicWeatherView);
            }

            @Override
            public int getCount() {
                return cities.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged. Pages therefore follow the new list even when the count is
                // unchanged.
                return PagerAdapter.POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_city.setText(cities.get(position).getT_D_Xiang());
            }
        });
        findViewById(R.id.tv_city_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, new_TiangQi_list_Activity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ding is "Y" or "N", and descending order puts the located city ("Y") first.
        List<TiangQi_sql> saved = LitePal.order("ding DESC").find(TiangQi_sql.class);
        StringBuilder now = new StringBuilder();
        int page = 0;
        for (int i = 0; i < saved.size(); i++) {
            // For example, id 3 adds "3" plus its district plus its city id plus ";". The
            // signature changes when a city is added, removed, reordered or edited.
            now.append(saved.get(i).getId()).append(saved.get(i).getT_D_Xiang()).append(saved.get(i).getT_D_AdCode_id()).append(';');
            // page stays 0 when no row matches or the intent has no "id" extra (-1).
            if (saved.get(i).getId() == getIntent().getIntExtra("id", -1)) page = i;
        }
        if (!now.toString().equals(shown)) {
            shown = now.toString();
            cities = saved;
            viewPager.getAdapter().notifyDataSetChanged();
            // The page is set without animation, and only when the list changed. Later resumes
            // with the same list keep the page the user was on.
            viewPager.setCurrentItem(page, false);
            // The title is set here because onPageSelected may not fire when the current position
            // does not change.
            tv_city.setText(cities.isEmpty() ? "" : cities.get(viewPager.getCurrentItem()).getT_D_Xiang());
        }
    }
}
