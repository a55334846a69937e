/*
 * Two-column condition picker for either new or resale housing. The left list shows category
 * names, and the right list shows the choices for the category in selectedCategory. selectedValues
 * maps each category key to its chosen row and is shared with the adapter and listener classes,
 * which read and change it. The constructor loads saved choices, builds the adapters and then
 * attaches listeners. Each choice tap turns all choices into a NewHouseFilter or ResaleFilter for
 * the ConditionListener, and dismissing the popup writes the choices back to SharedPreferences.
 */
package com.jx.kanlouqu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;

public class MorePopup extends PopupWindow {
	/**
	 * Category keys for new housing. Each key is both the index into the category name array and
	 * the key in selectedValues and itemNames, so the values must follow the order of the category
	 * string array.
	 */
	private int NEW_FITMENT = 0;
	private int NEW_GREEN_RATE = 1;
	private int NEW_PLOT_RATE = 2;
	private int NEW_BUILD = 3;
	private int NEW_STATION = 4;
	private int NEW_SHOP = 5;
	private int NEW_HOSPITAL = 6;
	private int NEW_SCHOOL = 7;
	private int NEW_PARK = 8;
	
	/**
	 * Category keys for resale housing, with the same role as the new-housing keys. Their values
	 * overlap with the new-housing keys, so only one set is used per popup, chosen by isNewHouse.
	 */
	private int SECOND_AGE = 0;
	private int SECOND_SIZE = 1;
	private int SECOND_LAYOUT = 2;
	private int SECOND_FLOOR = 3;
	private int SECOND_TOWARD = 4;
	private int SECOND_STATION = 5;
	private int SECOND_SHOP = 6;
	private int SECOND_HOSPITAL = 7;
	private int SECOND_SCHOOL = 8;
	private int SECOND_PARK = 9;
	
	private Context context;
	private ListView categoryList;
	private ListView itemList;
	private boolean isNewHouse;
	
	private ConditionListener conditionListener;
	
	private String[] categoryNames;
	/**
	 * Maps each category key to the String[] of its choices. The five distance categories share
	 * one array.
	 */
	private SparseArray itemNames;
	/**
	 * Chosen row per category key. Row 0 is the default for a category that was never saved.
	 */
	SparseIntArray selectedValues;
	/**
	 * Index of the category whose choices fill the right column. It starts at 0, the first
	 * category.
	 */
	int selectedCategory = 0;
	
	/**
	 * Package-visible so that the click listeners can call notifyDataSetChanged on these adapters.
	 */
	BaseAdapter categoryAdapter;
	/**
	 * Replaced with a new adapter whenever refreshItemAdapter runs.
	 */
	BaseAdapter itemAdapter;
	
	public MorePopup(Context context, boolean isNewHouse) {
		// The application context is kept for preferences and resources. The passed context is
		// still used below for the window service, the drawable and inflation.
		this.context = context.getApplicationContext();
		this.isNewHouse = isNewHouse;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Half the screen height. For example, a 1920-pixel-tall display gives 1920 * 2 / 4 = 960.
		int popupHeight = windowManager.getDefaultDisplay().getHeight() * 2 / 4;
		
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(popupHeight);
		setFocusable(true);
		setTouchable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_filter_bar_popup));
		
		View content = LayoutInflater.from(context).inflate(R.layout.pop_more_condition, null);
		setContentView(content);
		categoryList = (ListView) content.findViewById(R.id.list_category);
		itemList = (ListView) content.findViewById(R.id.list_item);
		
		// Must run before bindItemListeners, and it also loads the saved choices before the
		// adapters that read selectedValues are created.
		initAdapters();
		
		bindItemListeners();
		
		// Saves the choices on every dismissal, whether it comes from a tap outside or from the
		// back key.
		setOnDismissListener(new PopupDismissListener(this));
	}
	
	public void setConditionListener(ConditionListener conditionListener) {
		this.conditionListener = conditionListener;
	}

	final Resources getResources() {
		return context.getResources();
	}

	/**
	 * Builds selectedValues from one of two preference files chosen by isNewHouse. A missing key
	 * reads as 0. The key strings must match saveConditions and clearSavedConditions exactly, or
	 * values will not round-trip.
	 */
	private void loadSavedConditions() {
		selectedValues = new SparseIntArray(10);
		if (isNewHouse) {
			SharedPreferences sp = context.getSharedPreferences("more_condition_new", Context.MODE_PRIVATE);
			selectedValues.put(NEW_FITMENT, sp.getInt("new_fitment", 0));
			selectedValues.put(NEW_GREEN_RATE, sp.getInt("new_green_rate", 0));
			selectedValues.put(NEW_PLOT_RATE, sp.getInt("new_plot_rate", 0));
			selectedValues.put(NEW_BUILD, sp.getInt("new_build", 0));
			selectedValues.put(NEW_STATION, sp.getInt("new_station", 0));
			selectedValues.put(NEW_SHOP, sp.getInt("new_shop", 0));
			selectedValues.put(NEW_HOSPITAL, sp.getInt("new_hostipal", 0));
			selectedValues.put(NEW_SCHOOL, sp.getInt("new_school", 0));
			selectedValues.put(NEW_PARK, sp.getInt("new_park", 0));
		} else {
			SharedPreferences sp = context.getSharedPreferences("more_condition_second", Context.MODE_PRIVATE);
			selectedValues.put(SECOND_AGE, sp.getInt("second_age", 0));
			selectedValues.put(SECOND_SIZE, sp.getInt("second_size", 0));
			selectedValues.put(SECOND_LAYOUT, sp.getInt("second_layout", 0));
			selectedValues.put(SECOND_FLOOR, sp.getInt("second_floor", 0));
			selectedValues.put(SECOND_TOWARD, sp.getInt("second_toward", 0));
			selectedValues.put(SECOND_STATION, sp.getInt("second_station", 0));
			selectedValues.put(SECOND_SHOP, sp.getInt("second_shop", 0));
			selectedValues.put(SECOND_HOSPITAL, sp.getInt("second_hostipal", 0));
			selectedValues.put(SECOND_SCHOOL, sp.getInt("second_school", 0));
			selectedValues.put(SECOND_PARK, sp.getInt("second_park", 0));
		}
	}
	
	/**
	 * Writes the current choices to the same file and keys that loadSavedConditions reads. commit
	 * writes synchronously before returning.
	 */
	final void saveConditions() {
		if (isNewHouse) {
			SharedPreferences sp = context.getSharedPreferences("more_condition_new", Context.MODE_PRIVATE);
			Editor e = sp.edit();
			e.putInt("new_fitment", selectedValues.get(NEW_FITMENT));
			e.putInt("new_green_rate", selectedValues.get(NEW_GREEN_RATE));
			e.putInt("new_plot_rate", selectedValues.get(NEW_PLOT_RATE));
			e.putInt("new_build", selectedValues.get(NEW_BUILD));
			e.putInt("new_station", selectedValues.get(NEW_STATION));
			e.putInt("new_shop", selectedValues.get(NEW_SHOP));
			e.putInt("new_hostipal", selectedValues.get(NEW_HOSPITAL));
			e.putInt("new_school", selectedValues.get(NEW_SCHOOL));
			e.putInt("new_park", selectedValues.get(NEW_PARK));
			e.commit();
		} else {
			SharedPreferences sp = context.getSharedPreferences("more_condition_second", Context.MODE_PRIVATE);
			Editor e = sp.edit();
			e.putInt("second_age", selectedValues.get(SECOND_AGE));
			e.putInt("second_size", selectedValues.get(SECOND_SIZE));
			e.putInt("second_layout", selectedValues.get(SECOND_LAYOUT));
			e.putInt("second_floor", selectedValues.get(SECOND_FLOOR));
			e.putInt("second_toward", selectedValues.get(SECOND_TOWARD));
			e.putInt("second_station", selectedValues.get(SECOND_STATION));
			e.putInt("second_shop", selectedValues.get(SECOND_SHOP));
			e.putInt("second_hostipal", selectedValues.get(SECOND_HOSPITAL));
			e.putInt("second_school", selectedValues.get(SECOND_SCHOOL));
			e.putInt("second_park", selectedValues.get(SECOND_PARK));
			e.commit();
		}
	}
	
	/**
	 * Static, so callers can reset choices without a popup. It stores zeros, which load back the
	 * same as missing keys. A popup that is already open keeps its in-memory values and writes
	 * them back when dismissed.
	 */
	public static void clearSavedConditions(Context context, boolean isNewHouse) {
		if (isNewHouse) {
			SharedPreferences sp = context.getSharedPreferences("more_condition_new", Context.MODE_PRIVATE);
			Editor e = sp.edit();
			e.putInt("new_fitment", 0);
			e.putInt("new_green_rate", 0);
			e.putInt("new_plot_rate", 0);
			e.putInt("new_build", 0);
			e.putInt("new_station", 0);
			e.putInt("new_shop", 0);
			e.putInt("new_hostipal", 0);
			e.putInt("new_school", 0);
			e.putInt("new_park", 0);
			e.commit();
		} else {
			SharedPreferences sp = context.getSharedPreferences("more_condition_second", Context.MODE_PRIVATE);
			Editor e = sp.edit();
			e.putInt("second_age", 0);
			e.putInt("second_size", 0);
			e.putInt("second_layout", 0);
			e.putInt("second_floor", 0);
			e.putInt("second_toward", 0);
			e.putInt("second_station", 0);
			e.putInt("second_shop", 0);
			e.putInt("second_hostipal", 0);
			e.putInt("second_school", 0);
			e.putInt("second_park", 0);
			e.commit();
		}
	}
	
	/**
	 * The order matters: loadSavedConditions fills selectedValues before any adapter that reads it
	 * exists. The category names come first so that the adapters have their data.
	 */
	private void initAdapters() {
		loadSavedConditions();
		
		// Position i in this array must describe the category whose key equals i.
		categoryNames = getResources().getStringArray(isNewHouse ? R.array.more_condition_category : R.array.second_more_condition_category);
		itemNames = new SparseArray(10);
		if (isNewHouse) {
			String[] fitment = getResources().getStringArray(R.array.more_condition_fitment);
			String[] greenRate = getResources().getStringArray(R.array.more_condition_green_rate);
			String[] plotRate = getResources().getStringArray(R.array.more_condition_plot_rate);
			String[] build = getResources().getStringArray(R.array.more_condition_build);
			String[] distances = getResources().getStringArray(R.array.condition_distance);
			
			itemNames.put(NEW_FITMENT, fitment);
			itemNames.put(NEW_GREEN_RATE, greenRate);
			itemNames.put(NEW_PLOT_RATE, plotRate);
			itemNames.put(NEW_BUILD, build);
			itemNames.put(NEW_STATION, distances);
			itemNames.put(NEW_SHOP, distances);
			itemNames.put(NEW_HOSPITAL, distances);
			itemNames.put(NEW_SCHOOL, distances);
			itemNames.put(NEW_PARK, distances);
		} else {
			String[] age = getResources().getStringArray(R.array.more_condition_age);
			String[] size = getResources().getStringArray(R.array.more_condition_size);
			String[] layout = getResources().getStringArray(R.array.more_condition_layout);
			String[] floor = getResources().getStringArray(R.array.more_condition_floor);
			String[] toward = getResources().getStringArray(R.array.more_condition_toward);
			String[] distances = getResources().getStringArray(R.array.condition_distance);
			
			itemNames = new SparseArray(10);
			itemNames.put(SECOND_AGE, age);
			itemNames.put(SECOND_SIZE, size);
			itemNames.put(SECOND_LAYOUT, layout);
			itemNames.put(SECOND_FLOOR, floor);
			itemNames.put(SECOND_TOWARD, toward);
			itemNames.put(SECOND_STATION, distances);
			itemNames.put(SECOND_SHOP, distances);
			itemNames.put(SECOND_HOSPITAL, distances);
			itemNames.put(SECOND_SCHOOL, distances);
			itemNames.put(SECOND_PARK, distances);
		}
		
		// Each adapter shows its strings in android.R.id.text1 inside R.layout.simple_list_item.
		categoryAdapter = new CategoryAdapter(this, context, R.layout.simple_list_item, android.R.id.text1, categoryNames);
		categoryList.setAdapter(categoryAdapter);
		
		// Builds the first choice column, for category 0.
		refreshItemAdapter();
	}

	final void refreshItemAdapter() {
		// A new adapter is made for each category, because the choice array changes with
		// selectedCategory.
		itemAdapter = new ConditionItemAdapter(this, context, R.layout.simple_list_item, android.R.id.text1, (String[]) itemNames.get(selectedCategory));
		itemList.setAdapter(itemAdapter);
	}
	
	private void bindItemListeners() {
		categoryList.setOnItemClickListener(new CategoryClickListener(this));
		
		itemList.setOnItemClickListener(new ItemClickListener(this));
	}
	
	// a selection of 0 is passed on as -1
	final void submitCondition() {
		// For example, row 3 of the first category passes 3, and row 0 passes -1. Every category
		// is sent each time, not only the one that just changed.
		if (isNewHouse) {
			NewHouseFilter newHouseFilter = new NewHouseFilter();
			newHouseFilter.setFitment(selectedValues.get(NEW_FITMENT) == 0 ? -1 : selectedValues.get(NEW_FITMENT));
			newHouseFilter.setGreenRate(selectedValues.get(NEW_GREEN_RATE) == 0 ? -1 : selectedValues.get(NEW_GREEN_RATE));
			newHouseFilter.setPlotRate(selectedValues.get(NEW_PLOT_RATE) == 0 ? -1 : selectedValues.get(NEW_PLOT_RATE));
			newHouseFilter.setBuild(selectedValues.get(NEW_BUILD) == 0 ? -1 : selectedValues.get(NEW_BUILD));
			newHouseFilter.setStation(selectedValues.get(NEW_STATION) == 0 ? -1 : selectedValues.get(NEW_STATION));
			newHouseFilter.setShop(selectedValues.get(NEW_SHOP) == 0 ? -1 : selectedValues.get(NEW_SHOP));
			newHouseFilter.setHospital(selectedValues.get(NEW_HOSPITAL) == 0 ? -1 : selectedValues.get(NEW_HOSPITAL));
			newHouseFilter.setSchool(selectedValues.get(NEW_SCHOOL) == 0 ? -1 : selectedValues.get(NEW_SCHOOL));
			newHouseFilter.setPark(selectedValues.get(NEW_PARK) == 0 ? -1 : selectedValues.get(NEW_PARK));
			
			// No null check is made here, so setConditionListener must be called before the user
			// taps a choice.
			conditionListener.onNewConditionSelected(newHouseFilter);
		} else {
			ResaleFilter resaleFilter = new ResaleFilter();
			resaleFilter.setAge(selectedValues.get(SECOND_AGE) == 0 ? -1 : selectedValues.get(SECOND_AGE));
			resaleFilter.setSize(selectedValues.get(SECOND_SIZE) == 0 ? -1 : selectedValues.get(SECOND_SIZE));
			resaleFilter.setRoom(selectedValues.get(SECOND_LAYOUT) == 0 ? -1 : selectedValues.get(SECOND_LAYOUT));
			resaleFilter.setFloor(selectedValues.get(SECOND_FLOOR) == 0 ? -1 : selectedValues.get(SECOND_FLOOR));
			resaleFilter.setToward(selectedValues.get(SECOND_TOWARD) == 0 ? -1 : selectedValues.get(SECOND_TOWARD));
			resaleFilter.setStation(selectedValues.get(SECOND_STATION) == 0 ? -1 : selectedValues.get(SECOND_STATION));
			resaleFilter.setShop(selectedValues.get(SECOND_SHOP) == 0 ? -1 : selectedValues.get(SECOND_SHOP));
			resaleFilter.setHospital(selectedValues.get(SECOND_HOSPITAL) == 0 ? -1 : selectedValues.get(SECOND_HOSPITAL));
			resaleFilter.setSchool(selectedValues.get(SECOND_SCHOOL) == 0 ? -1 : selectedValues.get(SECOND_SCHOOL));
			resaleFilter.setPark(selectedValues.get(SECOND_PARK) == 0 ? -1 : selectedValues.get(SECOND_PARK));
			
			conditionListener.onSecondConditionSelected(resaleFilter);
		}
	}
	
	/**
	 * Receives the filter built by submitCondition. Only the method that matches isNewHouse is
	 * called.
	 */
	public interface ConditionListener {
		void onNewConditionSelected(NewHouseFilter newHouseFilter);
		void onSecondConditionSelected(ResaleFilter resaleFilter);
	}
}
