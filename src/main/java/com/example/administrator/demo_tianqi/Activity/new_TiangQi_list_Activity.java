/*
 * Shows stored TiangQi_sql rows in a list and lets the user delete some of them after a
 * confirmation. list() queries all rows ordered by ding descending, binds them through Adapter and
 * attaches a long-press handler; after a delete it runs again, so the view is rebuilt from a fresh
 * query. The cancel button returns to Main2Activity and the save button opens
 * new_chengshi_xuan_Activity; both finish this activity.
 */
package com.example.administrator.demo_tianqi.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.demo_tianqi.Activity.Adapter.Adapter;
import com.example.administrator.demo_tianqi.Main2Activity;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.ui.IOS.PromptButton;
import com.example.administrator.demo_tianqi.ui.IOS.PromptButtonListener;
import com.example.administrator.demo_tianqi.ui.IOS.PromptDialog;
import com.example.administrator.demo_tianqi.ui.toasty.Toasty;

import java.util.List;

import org.litepal.LitePal;

public class new_TiangQi_list_Activity extends AppCompatActivity {
    /**
     * Created once in onCreate with its default builder set up, and reused by each long-press
     * confirmation.
     */
    private PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__tiangqi_list);
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        quxiao();
        list();
        TextView tv_save=findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chengshi();
            }
        });
    }
    private void list(){
        /*
        *列表数据
        *
        * */
        ListView listview=findViewById(R.id.tiangqi_list);
        // The handler below indexes this same list by row position, which matches the adapter
        // because both hold the one query result.
        final List<TiangQi_sql> all_TiangQi_SQL=LitePal.order("ding DESC").find(TiangQi_sql.class);
        Adapter adapter=new Adapter(new_TiangQi_list_Activity.this, all_TiangQi_SQL);
        listview.setAdapter(adapter);
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                try{
                    // Only rows whose ding equals "N" get a delete prompt; a long press on any
                    // other row does nothing. Any exception here, such as from a null ding, is
                    // caught and dropped.
                    if (all_TiangQi_SQL.get(position).getDing().equals("N")){
                        PromptButton confirm  =new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // Deletes by the row's id; a count of 0 means no row matched,
                                // which is reported, and the list is reloaded in either case.
                                int delete =  LitePal.deleteAll(TiangQi_sql.class, "id=" + all_TiangQi_SQL.get(position).getId());
                                if (delete==0){
                                    Toasty.info(getApplicationContext(),"删除失败！", Toast.LENGTH_SHORT,true).show();
                                }
                                list();
                            }
                        });
                        confirm.setTextColor(Color.parseColor("#FF0000"));
                        confirm.setFocusBacColor(Color.parseColor("#FAFAD2"));
                        confirm.setDelyClick(true);
                        promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                            }
                        }),confirm);
                    }
                }catch (Exception e){

                }
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });


    }
    public  void chengshi(){
        Intent intent  = new Intent(this, new_chengshi_xuan_Activity.class);
        startActivity(intent);
        this.finish();

    }
    public void quxiao(){
        TextView tv_cancle=findViewById(R.id.tv_cancle);
    tv_cancle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //返回主界面
            Intent intent  = new Intent(new_TiangQi_list_Activity.this, Main2Activity.class);
            startActivity(intent);
            finish();
        }
    });
    }
}
