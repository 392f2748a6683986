/*
 * Three-level area picker backed by the city.db SQLite file in the app's files directory: level 0
 * lists provinces, 1 lists cities and 2 lists districts. loadCities fills the list with the
 * children of a parent code and checks the chosen row, selectArea stores a choice for the current
 * level and clears the deeper ones, and refreshNav rebuilds the breadcrumb from the stored names.
 * The starting level depends on which name extras are non-empty, and back steps up one level. The
 * static accessors let listener classes read the choices and drive these same steps.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.Cities;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaSelectCityListener;
import unnamed.AreaSelectDistrictListener;
import unnamed.AreaSelectItemClickListener;
import unnamed.AreaSelectProvinceListener;
import unnamed.CityDbCopier;

public class AreaSelectActivity extends BaseActivity {
	/**
	 * Rows from the last query, in the same order as names after a non-empty load.
	 */
	private ArrayList<Cities> cities;
	private CityDbCopier cityDbHelper;
	private String city;
	private String cityCode;
	private BaseAdapter adapter;
	private String district;
	private String districtCode;
	/**
	 * 0 province, 1 city, 2 district; this same value drives selectArea, refreshNav and
	 * onBackPressed.
	 */
	private int level;
	private ListView listView;
	private LinearLayout navLayout;
	/**
	 * Backing list of the ArrayAdapter; it is cleared and refilled in place, never replaced, so
	 * the adapter keeps seeing it.
	 */
	private List<String> names;
	private String province;
	private String provinceCode;

	public static int setLevel(AreaSelectActivity activity,
	        int level) {
		activity.level = level;
		return level;
	}

	public static ArrayList getCities(
	        AreaSelectActivity activity) {
		return activity.cities;
	}

	public static void selectAreaOf(AreaSelectActivity activity,
	        String name, String code) {
		activity.selectArea(name, code);
	}

	/**
	 * Post-increment: returns the level before the step, e.g. 1 returns 1 and leaves 2.
	 */
	public static int incrementLevel(
	        AreaSelectActivity activity) {
		return activity.level++;
	}

	public static void loadCitiesOf(AreaSelectActivity activity,
	        String parentCode, String selectedCode) {
		activity.loadCities(parentCode, selectedCode);
	}

	public static String getDistrict(AreaSelectActivity activity) {
		return activity.district;
	}

	public static String getCity(AreaSelectActivity activity) {
		return activity.city;
	}

	public static String getProvince(AreaSelectActivity activity) {
		return activity.province;
	}

	public static String getDistrictCode(
	        AreaSelectActivity activity) {
		return activity.districtCode;
	}

	public static String getCityCode(AreaSelectActivity activity) {
		return activity.cityCode;
	}

	public static String getProvinceCode(
	        AreaSelectActivity activity) {
		return activity.provinceCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_select_layout);

		cityDbHelper = new CityDbCopier(activity);
		names = new ArrayList<String>();
		
		Intent intent = getIntent();
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		district = intent.getStringExtra("district");
		provinceCode = intent.getStringExtra("provinceCode");
		cityCode = intent.getStringExtra("cityCode");
		districtCode = intent.getStringExtra("districtCode");

		navLayout = ((LinearLayout) findViewById(R.id.ly_area_nav));
		listView = (ListView) findViewById(R.id.lv_);
		adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, names);
		listView.setAdapter(adapter);

		// The deepest non-empty name picks the start: a district lists that city's districts with
		// districtCode checked, and so on up to provinces under parent "0".
		if (!TextUtils.isEmpty(district)) {
			level = 2;
			loadCities(cityCode, districtCode);
		} else if (!TextUtils.isEmpty(city)) {
			level = 1;
			loadCities(provinceCode, cityCode);
		} else if (!TextUtils.isEmpty(province)) {
			level = 0;
			loadCities("0", provinceCode);
		} else {
			// With no extras at all, province defaults to "北京市" with code "1", and the top-level
			// list under "0" is shown.
			level = 0;
			province = "北京市";
			provinceCode = "1";
			loadCities("0", "1");
		}
		refreshNav();

		listView.setOnItemClickListener(new AreaSelectItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// At level 0, back leaves the screen; at 1 or 2 it steps up, reloads the parent list and
		// reselects the stored name, and through selectArea this clears every deeper choice.
		switch (level) {
		case 0:
			super.onBackPressed();
			break;
		case 1:
			level = 0;
			loadCities("0", provinceCode);
			selectArea(province, provinceCode);
			break;
		case 2:
			level = 1;
			loadCities(provinceCode, cityCode);
			selectArea(city, cityCode);
			break;
		}
	}

	// Loads the areas belonging to the given parent code and checks the one with the selected code
	private void loadCities(String parentCode, String selectedCode) {
		int i = 0;
		ArrayList<Cities> list = new ArrayList<Cities>();
		// The database is opened on every load and closed before the list is rebuilt.
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
				cityDbHelper.context.getFilesDir() + "/city.db", null);
		// The parent code is joined into the selection as is, e.g. "0" gives sBelongCode=0.
		Cursor cursor = database.query("tCity", new String[]{"iCityId", "sCode", "sName", "sBelongCode"},
				"sBelongCode=" + parentCode, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int cityId = cursor.getInt(cursor.getColumnIndex("iCityId"));
				String code = cursor.getString(cursor.getColumnIndex("sCode"));
				String name = cursor.getString(cursor.getColumnIndex("sName"));
				String belongCode = cursor.getString(cursor.getColumnIndex("sBelongCode"));
				Cities area = new Cities();
				area.setiCityId(cityId);
				area.setsCode(code);
				area.setsName(name);
				area.setsBelongCode(belongCode);
				list.add(area);
			} while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		database.close();
		this.cities = list;
		// An empty result leaves names, the adapter and the checked row as they were.
		if ((cities != null) && (!this.cities.isEmpty())) {
			this.names.clear();
			int j = 0;
			for (Cities area : this.cities) {
				// selectedCode must not be null. j ends at the last row whose code matches, or 0
				// when none does; e.g. codes 1, 2, 3 with selected 2 check row 1.
				if (selectedCode.equals(area.getsCode())) {
					j = i;
				}
				this.names.add(area.getsName());
				i++;
			}
			this.adapter.notifyDataSetChanged();
			this.listView.setItemChecked(j, true);
			this.listView.setSelection(j);
		}
	}

	/**
	 * The current level decides which pair is set; deeper names and codes become empty strings, so
	 * refreshNav and the getters show nothing below the new choice.
	 */
	private void selectArea(String name, String code) {
		switch (level) {
		case 0:
			province = name;
			provinceCode = code;
			city = "";
			cityCode = "";
			district = "";
			districtCode = "";
			break;
		case 1:
			city = name;
			cityCode = code;
			district = "";
			districtCode = "";
			break;
		case 2:
			district = name;
			districtCode = code;
			break;
		}
		refreshNav();
	}

	// Each level falls through so the nav shows every level up to the current one
	private void refreshNav() {
		// Each pass starts empty and inserts at index 0, so level 2 adds district, then puts an
		// arrow, city, arrow and province in front, ending as province, city, district from left
		// to right.
		navLayout.removeAllViews();
		switch (level) {
		case 2: {
			TextView view = (TextView) View.inflate(this.activity, R.layout.address_text_nav_layout, null);
			view.setText(this.district);
			view.setOnClickListener(new AreaSelectDistrictListener(this));
			this.navLayout.addView(view);
			this.navLayout.addView(createArrowView(), 0);
		}
		case 1: {
			TextView view = (TextView) View.inflate(this.activity, R.layout.address_text_nav_layout, null);
			view.setText(this.city);
			view.setOnClickListener(new AreaSelectCityListener(this));
			this.navLayout.addView(view, 0);
			this.navLayout.addView(createArrowView(), 0);
		}
		case 0: {
			TextView view = (TextView) View.inflate(this.activity, R.layout.address_text_nav_layout, null);
			view.setText(this.province);
			view.setOnClickListener(new AreaSelectProvinceListener(this));
			this.navLayout.addView(view, 0);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Inflated fresh for each use because one View can have only one parent.
	 */
	private View createArrowView() {
		return View.inflate(this.activity, R.layout.address_arrow_nav_layout, null);
	}
}
