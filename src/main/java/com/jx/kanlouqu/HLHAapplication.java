/*
 * Holds state shared by the whole process: the city list, the current and selected city, the
 * logged-in user, the list of open activities and the map manager. onCreate stores the instance,
 * loads cities and the saved city from CityStorage, sets up the image loader, restores the user
 * from AuthPrefs and swaps in the bundled font. Other classes reach this state through
 * getInstance, which returns null until onCreate has run.
 */
package com.jx.kanlouqu;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.jx.estate2.City;
import com.jx.estate2.DataResponse;
import com.jx.util.AuthPrefs;
import com.jx.util.CityStorage;
import com.jx.util.FontUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HLHAapplication extends Application {

	private List cities;
	private City currentCity;
	private City selectedCity;
	private static HLHAapplication instance;
	private DataResponse userInfo;
	/**
	 * Handed out by reference from getOpenActivities, so callers add and remove entries in this
	 * same list.
	 */
	private ArrayList openActivities = new ArrayList();
	public static HLHAapplication getInstance() {
		return instance;
	}

	public void setUserInfo(DataResponse loginCredential) {
		this.userInfo = loginCredential;
	}

	public DataResponse getUserInfo() {
		return userInfo;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		cities = CityStorage.loadCityList(this);
		currentCity = CityStorage.getSelectedCity(this);
		initImageLoader(getApplicationContext());
		// With an empty stored token, userInfo stays null until setUserInfo is called; otherwise
		// the token goes in data, the face in extra and the name in tag.
		if(!"".equals(AuthPrefs.getAuthToken())){
			DataResponse info = new DataResponse();
			info.setData(AuthPrefs.getAuthToken());
			info.setExtra(AuthPrefs.getUserFace());
			info.setTag(AuthPrefs.getUserName());
			setUserInfo(info);
		}
		initFonts();
	}

	public void initImageLoader(Context context) {
		// One tenth of the maximum heap, e.g. a 64 MB heap gives 6710886 bytes for decoded images.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
		// LruMemoryCache is used on API 9 and above, LRULimitedMemoryCache on older versions, both
		// with the same size limit.
		MemoryCacheAware memoryCache = Build.VERSION.SDK_INT >= 9 ? new LruMemoryCache(
				memoryCacheSize) : new LRULimitedMemoryCache(memoryCacheSize);
		// The disc cache is capped at 250 MB (262144000 bytes) and 1000 files, with file names
		// hashed by Md5FileNameGenerator.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheSize(250 * (1024 * 1024)).discCacheFileCount(1000)
				.memoryCache(memoryCache).memoryCacheSize(memoryCacheSize)
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		// Runs in Application.onCreate, so the loader is configured before any activity asks it
		// for images.
		ImageLoader.getInstance().init(config);
	}

	public List getCities() {
		return cities;
	}

	public void setCities(List cities) {
		this.cities = cities;
	}

	public City getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(City currentCity) {
		this.currentCity = currentCity;
		Log.e("setCurrentCity", "setCurrentCity");
	}

	public void setSelectedCity(City selectedCity) {
		this.selectedCity = selectedCity;
	}

	public BMapManager mapManager = null;

	/**
	 * Creates the manager at most once; if init fails a toast is shown, yet mapManager stays set,
	 * so later calls do not retry.
	 */
	public void initMap() {
		if (mapManager == null) {
			mapManager = new BMapManager(this);
			if (!mapManager.init(null)) {
				Toast.makeText(getApplicationContext(), "百度地图初始化失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

	public ArrayList getOpenActivities() {
		return openActivities;
	}
	// 用内置字体替换系统默认字体
	private void initFonts() {
		// The same asset font file is mapped onto each of the four named system typefaces.
		FontUtil.replaceFont(this, "DEFAULT", "fonts/font_style.TTF");
        FontUtil.replaceFont(this, "MONOSPACE", "fonts/font_style.TTF");
        FontUtil.replaceFont(this, "SERIF", "fonts/font_style.TTF");
        FontUtil.replaceFont(this, "SANS_SERIF", "fonts/font_style.TTF");
    }

}
