/*
 * Lists the clock fonts in digital_clock_Shared_Pref.font, with each row showing the current
 * 12-hour time drawn in that font, and saves the tapped row's index before closing. The wallpaper
 * engine reads that index back with getfont and loads font[index] from the app assets, so a saved
 * value keeps its meaning only while the array order stays the same. The toolbar arrow and back
 * both go through onBackPressed, which shows an interstitial through Ad_class, and onPause asks
 * Ad_class to load one.
 */
package com.free.samib.theme.digital_clockk;

import android.content.Context;
import android.graphics.Typeface;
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

public class Digital_Clock_Fonts extends AppCompatActivity {

    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date_format);

        context=this;

        AdView banner = (AdView) findViewById(R.id.adView);
        Ad_class.showBanner(banner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Clock Fonts");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        ListView listView=(ListView)findViewById(R.id.list);
        // Entries of font are asset paths. Each one is opened with Typeface.createFromAsset when
        // its row is drawn, so a path that is not in assets makes that row throw.
        listView.setAdapter(new CustomAdapter(getApplicationContext(),digital_clock_Shared_Pref.font));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                digital_clock_Shared_Pref.setfont(context,position);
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
            // A fresh row is inflated on every call, and the recycled view argument is not used.
            View view1 = inflater.inflate(R.layout.choose_date_formate_adapter, null);
            TextView tv= view1.findViewById(R.id.textView);

            // Rows are numbered from 1, so row 0 reads "Clock Style 1 :-  " followed by the time.
            tv.setText("Clock Style "+(i+1)+" :-  "+getData(names[i]));
            // Reads the asset manager through the activity's context field, which onCreate sets
            // before the adapter is created.
            tv.setTypeface(Typeface.createFromAsset(Digital_Clock_Fonts.this.context.getAssets(),digital_clock_Shared_Pref.font[i]));
            return  view1;

        }
    }

    public String getData(String s){
        // The argument is ignored, so every row shows the same hh:mm time and only the typeface
        // tells the rows apart.
        return new SimpleDateFormat("hh:mm").format(Calendar.getInstance().getTime());
    }


    public void onBackPressed() {
        super.onBackPressed();

        Ad_class.showInterstitial(Digital_Clock_Fonts.this, new Ad_class.onListener() {
            @Override
            public void click() {

                finish();
            }
        });

    }

    protected void onPause() {
        super.onPause();

        Ad_class.loadAd(Digital_Clock_Fonts.this);

    }


}
