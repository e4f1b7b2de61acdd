package com.example.administrator.demo_tianqi.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.App;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;

import java.util.List;

/**
 * One row per saved city: district, city and province, a mark on the located city, and the
 * colour and icon of App's list at the row's position, repeating when the rows outnumber them.
 */
public class Adapter extends ArrayAdapter<TiangQi_sql> {

    public Adapter(Context context, List<TiangQi_sql> list) {
        // Resource 0 is never inflated by the base class, because getView is overridden and
        // inflates item_tiangqi itself.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field below is set again, so nothing carries over
        // from the city it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tiangqi, parent, false);
        }
        TiangQi_sql city = getItem(position);
        // Colours and icons repeat by position: with 4 colours, row 5 gets style 1. The colour
        // list must not be empty, or the modulo divides by zero.
        int style = position % App.getTianqi_list_se().size();
        convertView.setBackgroundColor(Color.parseColor(App.getTianqi_list_se().get(style)));
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(App.getTianqi_list_icon().get(style));
        ((TextView) convertView.findViewById(R.id.tv_xiang)).setText(city.getT_D_Xiang());
        ((TextView) convertView.findViewById(R.id.tv_shi_sheng)).setText(city.getT_D_Shi() + "  " + city.getT_D_Sheng());
        // A null ding counts as not "Y", so the mark is hidden.
        convertView.findViewById(R.id.tv_ding).setVisibility("Y".equals(city.getDing()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
