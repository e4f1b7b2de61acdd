/*
 * Lets the user search HeWeather for a city by name and save one of the results as a new saved
 * city. The search button trims the typed name and calls HeWeather.getSearch. On success every
 * Basic in the reply is added to two parallel lists: results keeps the Basic objects, and the
 * adapter keeps one text line per Basic. Tapping a row copies the matching Basic into a new
 * TiangQi_sql, saves it, and opens Main2Activity on that city's page. The picker then closes.
 */
package com.example.administrator.demo_tianqi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.demo_tianqi.Main2Activity;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.ui.toasty.Toasty;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.ArrayList;
import java.util.List;

/** The city picker: searches HeWeather for a name and saves the chosen city. */
public class new_chengshi_xuan_Activity extends AppCompatActivity {
    /**
     * Mirrors the adapter row for row. Both lists are cleared and filled in the same loop in
     * onSuccess, so a list position indexes the Basic that the row shows.
     */
    private final List<Basic> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengshi_xuan);
        ListView chengshi_list = findViewById(R.id.chengshi_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        chengshi_list.setAdapter(adapter);
        chengshi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the tapped adapter row, which lines up with results because both
                // were filled together.
                Basic basic = results.get(position);
                TiangQi_sql city = new TiangQi_sql();
                city.setT_D_Guo(basic.getCnty());
                city.setT_D_Sheng(basic.getAdmin_area());
                city.setT_D_Shi(basic.getParent_city());
                city.setT_D_Xiang(basic.getLocation());
                city.setT_D_AdCode_id(basic.getCid());
                // "N" marks a chosen city. Main2Activity orders by ding descending, so the located
                // city, marked "Y", comes before every city marked "N".
                city.setDing("N");
                // Save runs before getId is read, since LitePal fills in the id when the row is
                // saved. Main2Activity compares this id with the "id" extra to pick the page to
                // show.
                city.save();
                startActivity(new Intent(new_chengshi_xuan_Activity.this, Main2Activity.class).putExtra("id", city.getId()));
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, so search rejects it.
                search(((EditText) findViewById(R.id.et_search)).getText().toString().trim());
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void search(String name) {
        // With an empty name no request is sent; only the error toast is shown.
        if (name.isEmpty()) {
            Toasty.error(this, "请输入城市名称！", Toast.LENGTH_SHORT, true).show();
            return;
        }
        HeWeather.getSearch(this, name, new HeWeather.OnResultSearchBeansListener() {
            @Override
            public void onError(Throwable throwable) {
                Toasty.error(new_chengshi_xuan_Activity.this, "没有找到城市：" + throwable.getMessage(), Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onSuccess(List<Search> dataObject) {
                // Clearing both lists first makes a new search replace the earlier rows instead of
                // adding to them.
                results.clear();
                adapter.clear();
                for (Search search : dataObject) {
                    for (Basic basic : search.getBasic()) {
                        results.add(basic);
                        // Each row reads country, province, city and district, separated by
                        // spaces.
                        adapter.add(basic.getCnty() + " " + basic.getAdmin_area() + " " + basic.getParent_city() + " " + basic.getLocation());
                    }
                }
            }
        });
    }
}
