package com.free.samib.theme.digital_clockk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.free.samib.theme.Ad_class;
import com.free.samib.theme.R;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Lists the date patterns in digital_clock_Shared_Pref.dateFormats, each shown as the current
 * time in that pattern. Tapping a row stores its index and closes the screen.
 */
public class Digital_Clock_Date_Formate extends AppCompatActivity {
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date_format);



        AdView banner = (AdView) findViewById(R.id.adView);
        Ad_class.showBanner(banner);

        context=this;


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Date Format");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        ListView listView=(ListView)findViewById(R.id.list);
        // Every entry in dateFormats is passed to SimpleDateFormat when its row is drawn, so each one
        // must be a valid pattern or drawing that row throws.
        listView.setAdapter(new CustomAdapter(getApplicationContext(),digital_clock_Shared_Pref.dateFormats));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row position is saved. The wallpaper engine uses it as an index into
                // dateFormats, so reordering dateFormats changes what a saved choice means.
                digital_clock_Shared_Pref.setdateFormate(context,position);
                finish();
            }
        });

    }




    public class CustomAdapter extends BaseAdapter {
        Context context;
        String [] names;
        LayoutInflater inflater;

        public CustomAdapter(Context applicationContext, String [] nameArr) {
            this.context = applicationContext;
            this.names = nameArr;
            inflater = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1 = inflater.inflate(R.layout.choose_date_formate_adapter, null);
            TextView tv= view1.findViewById(R.id.textView);

            tv.setText(getData(names[i]));

            return  view1;

        }
    }
    /**
     * Formats the current time with pattern s. For example, "EEEE" gives the weekday name in the
     * default locale.
     */
    public String getData(String s){
        return new SimpleDateFormat(s).format(Calendar.getInstance().getTime());
    }

    public void onBackPressed() {
        super.onBackPressed();

        // The activity is finished from the ad listener's click callback, after
        // super.onBackPressed has already run.
        Ad_class.showInterstitial(Digital_Clock_Date_Formate.this, new Ad_class.onListener() {
            @Override
            public void click() {

                finish();

            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();

        // Another ad load is requested every time this screen pauses.
        Ad_class.loadAd(Digital_Clock_Date_Formate.this);

    }
}
