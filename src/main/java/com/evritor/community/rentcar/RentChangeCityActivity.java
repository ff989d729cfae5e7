/*
 * City picker for car rental. It lists the names of the cities passed in by the caller, and
 * returns the tapped city's id as a RESULT_OK result before finishing.
 */
package com.evritor.community.rentcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetRentCity;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 租车切换城市：从取还网点页带来的城市列表中选择，返回城市id
 */
public class RentChangeCityActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_change_city);
        ((TextView) findViewById(R.id.tv_title)).setText("切换城市");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This is an unchecked cast, so the caller must put a serializable List of RentCityInfo
        // here; a missing extra yields null.
        final List<RetRentCity.RentCityInfo> cities = (List<RetRentCity.RentCityInfo>) getIntent().getSerializableExtra("key_city_list");
        List<String> names = new ArrayList<>();
        // With no list, names stays empty and the screen shows no rows, so the item click can
        // never fire with a null cities.
        if (cities != null) {
            for (RetRentCity.RentCityInfo city : cities) {
                names.add(city.getName());
            }
        }
        ListView listView = (ListView) findViewById(R.id.listview);
        // Rows hold the names in the same order as cities, so a row's position indexes straight
        // into cities.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The id goes back under key_city_id; the caller must read that key.
                intent.putExtra("key_city_id", cities.get(position).getId());
                // Leaving with back instead keeps the default canceled result, so the caller gets
                // no city.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
