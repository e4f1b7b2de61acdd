/*
 * Lists the saved calendar entries and opens new_RiLi_Activity to add one. onCreateView inflates
 * the layout and wires the add control. onResume reads every RiLi_sql row and sets a fresh
 * adapter, so entries saved in the other activity show up on return. Each row shows a theme icon
 * and a title colour, both looked up from App's lists with the same index, plus time and place,
 * remark, and a reminder label.
 */
package com.example.administrator.demo_tianqi.fragment.RiLi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.Activity.new_RiLi_Activity;
import com.example.administrator.demo_tianqi.App;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.RiLi_sql;

import org.litepal.LitePal;

/** The calendar: the saved entries, each marked with its theme, and a control for a new one. */
public class RiLi extends Fragment {
    /**
     * Kept in a field so that onResume, which runs after onCreateView, can attach a new adapter.
     */
    private ListView rili_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rili, container, false);
        rili_list = view.findViewById(R.id.rili_list);
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), new_RiLi_Activity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter over the whole table is built on every resume. The layout resource 0 is
        // not used, because getView inflates item_rili itself.
        rili_list.setAdapter(new ArrayAdapter<RiLi_sql>(getActivity(), 0, LitePal.findAll(RiLi_sql.class)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused. Inflation only happens when the list has none to
                // give.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_rili, parent, false);
                }
                RiLi_sql riLi = getItem(position);
                // The modulo keeps the index inside the icon list. The same index is used on
                // getSe_Name_Web, so that list must be at least as long.
                int zhuti = riLi.getB_ZhuTi() % App.getSe_Name_ZhuTi().size();
                ((ImageView) convertView.findViewById(R.id.iv_zhuti)).setImageResource(App.getSe_Name_ZhuTi().get(zhuti));
                TextView tv_title = convertView.findViewById(R.id.tv_title);
                tv_title.setText(riLi.getB_Name());
                // Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot read.
                tv_title.setTextColor(Color.parseColor(App.getSe_Name_Web().get(zhuti)));
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(riLi.getB_Time() + "  " + riLi.getB_DiDiang());
                ((TextView) convertView.findViewById(R.id.tv_remark)).setText(riLi.getB_NeiRong());
                ((TextView) convertView.findViewById(R.id.tv_tixing)).setText("true".equals(riLi.getB_YanZheng()) ? "提醒" : "不提醒");
                return convertView;
            }
        });
    }
}
