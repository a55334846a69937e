/*
 * Drives a filter bar of city, area, price and more buttons that open popups for filtering. Area
 * and price popups need the current city's filter data: a tap either opens the popup at once, or
 * starts a load through ApiClient and records in state which popup to open; onCityChanged then
 * opens that popup, and showError drops it. Within this class only showError resets state to NONE,
 * and area and price taps are ignored while it holds anything else. City selections arrive as a
 * local broadcast, registered in onCreate and unregistered in onDestroy.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.api.ApiClient;
import com.jx.estate2.City;
import com.jx.util.LocalBroadcasts;
import com.jx.util.ToastUtils;

public class FilterBarFragment extends Fragment implements View.OnClickListener {

    TextView cityView;
    private TextView areaView, priceView, moreView;
    private ProgressDialog progressDialog;
    private ApiClient presenter;

    /**
     * Filters start at ALL, which refreshAreaText and refreshPriceText show as the default labels.
     */
    City.District areaFilter = City.District.ALL;
    City.District.Area subAreaFilter = City.District.Area.ALL;
    City.Price priceFilter = City.Price.ALL;

    /**
     * Decides whether prices or areas count as loaded in hasFilterData, and is passed to the price
     * and more popups.
     */
    private boolean forSale = true;

    AreaSelectListener areaSelectListener;
    PriceSelectListener priceSelectListener;
    private MorePopup.ConditionListener moreSelectListener;

    /**
     * Internal listeners handed to the popups, each built with this fragment; areaSelectListener
     * and priceSelectListener above belong to the host and are set through the setters.
     */
    private AreaSelectListener areaListener = new FilterBarSelectListener(this);

    private PriceSelectListener priceListener = new FilterBarPriceListener(this);

    private PopupWindow.OnDismissListener dismissListener = new FilterBarDismissListener(this);

    enum FilterState {NONE, GOTO_AREA, GOTO_PRICE}

    FilterState state = FilterState.NONE;

    @SuppressLint("HandlerLeak")
    private Handler handler = new FilterBarHandler(this);


    /**
     * Stores the city as the application's current one and opens whichever popup the pending state
     * asked for; state itself is left unchanged.
     */
    void onCityChanged(City city) {
        hideProgress();
        HLHAapplication.getInstance().setCurrentCity(city);

        if (state == FilterState.GOTO_AREA) {
            showAreaPopup();
        } else if (state == FilterState.GOTO_PRICE) {
            showPricePopup();
        }
    }


    /**
     * Clears the pending state so the next area or price tap can try again.
     */
    void showError(String message) {
        hideProgress();
        ToastUtils.showToast(getActivity(), message);
        state = FilterState.NONE;
    }

    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Checks isShowing so a dialog that was never shown, or is already gone, is not dismissed
     * again.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private BroadcastReceiver cityChangeReceiver = new FilterBarCityReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Senders must broadcast exactly this action for cityChangeReceiver to receive it.
        String action = "com.jx.action.select_city";

        IntentFilter filter = new IntentFilter(action);
        LocalBroadcasts.registerReceiver(getActivity(), cityChangeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregisterReceiver(getActivity(), cityChangeReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_bar, container, false);
        cityView = (TextView) view.findViewById(R.id.choose_city);
        areaView = (TextView) view.findViewById(R.id.filter_area);
        priceView = (TextView) view.findViewById(R.id.filter_price);
        moreView = (TextView) view.findViewById(R.id.filter_more);

        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // Labels are filled here because onCreateView is where the views first exist;
        // refreshAreaText and refreshPriceText would hit null views before this point.
        refreshAreaText();
        refreshPriceText();

        City city = HLHAapplication.getInstance().getCurrentCity();
        if (city != null) cityView.setText(city.getName());


        return view;
    }


    private void showAreaPopup() {
        if (!getActivity().isFinishing()) {
            DistrictPopupWindow popup = new DistrictPopupWindow(getActivity(), areaListener);
            popup.setOnDismissListener(dismissListener);
            popup.showAsDropDown(areaView, 0, 0);
        }
    }


    private void showPricePopup() {
        if (!getActivity().isFinishing()) {
            FilterPopup filterPopup = new FilterPopup(getActivity(), priceListener, forSale);
            filterPopup.setOnDismissListener(dismissListener);
            filterPopup.showAsDropDown(areaView);
        }
    }


    private void showMorePopup() {
        MorePopup morePopup = new MorePopup(getActivity(), forSale);
        morePopup.setConditionListener(moreSelectListener);
        morePopup.showAsDropDown(areaView);
    }


    /**
     * Starts loading the filter data of the current city if it is missing.
     *
     * @return true if a request was started
     */
    final boolean loadFilterData() {
        // Expects a current city, since getCurrentCity's result is used without a null check.
        // Example: with forSale true, a city with 5 districts but 0 prices starts a request and
        // returns true, so the caller records a pending popup; with districts and prices both
        // present, it returns false and the caller opens the popup itself.
        boolean requestNeeded = true;
        City currentCity = HLHAapplication.getInstance().getCurrentCity();

        if (currentCity.getDistricts().size() == 0 || !hasFilterData(currentCity)) {
            // The ApiClient is made on first need and reused for later loads.
            if (presenter == null) {
                presenter = new ApiClient(getActivity(), handler);
            }

            showProgress(getString(R.string.loading_city_property));
            presenter.loadCityFilters(currentCity);
        } else {
            requestNeeded = false;
        }

        return requestNeeded;
    }

    private boolean hasFilterData(City city) {
        // Sale mode needs prices and the other mode needs areas; loadFilterData checks districts
        // separately.
        return forSale ? (city.getPrices().size() > 0) : (city.getAreas().size() > 0);
    }


    private void openCitySelect() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();

            // City selection is handed off only when the host is a MainActivity; in any other
            // activity the tap does nothing.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).requestCityChooser();
            }
        }
    }


    private void onAreaClick() {
        // Ignored while a load is pending; otherwise it either waits for the load or opens the
        // popup now.
        if (state == FilterState.NONE) {
            if (loadFilterData()) {
                state = FilterState.GOTO_AREA;
            } else {
                showAreaPopup();
            }
        }
    }

    private void onPriceClick() {
        if (state == FilterState.NONE) {
            if (loadFilterData()) {
                state = FilterState.GOTO_PRICE;
            } else {
                showPricePopup();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_city:
                openCitySelect();
                break;
            case R.id.filter_area:
                onAreaClick();
                break;
            case R.id.filter_price:
                onPriceClick();
                break;
            case R.id.filter_more:
                showMorePopup();
                break;
        }
    }


    public void setAreaSelectListener(AreaSelectListener areaSelectListener) {
        this.areaSelectListener = areaSelectListener;
    }

    public void setPriceSelectListener(PriceSelectListener priceSelectListener) {
        this.priceSelectListener = priceSelectListener;
    }

    public void setMoreSelectListener(MorePopup.ConditionListener moreSelectListener) {
        this.moreSelectListener = moreSelectListener;
    }

    public interface AreaSelectListener {
        void onAreaSelected(City.District district, City.District.Area area);
    }

    public interface PriceSelectListener {
        void onPriceSelected(City.Price price);
    }


    final void refreshAreaText() {
        String areaText = "区域";
        // A chosen sub-area's name wins over its district's: a district named X with sub-area ALL
        // shows X, and with both at ALL the label falls back to 区域.
        if (!subAreaFilter.isAll()) {
            areaText = subAreaFilter.getName();
        } else if (!areaFilter.isAll()) {
            areaText = areaFilter.getName();
        }

        areaView.setText(areaText);
    }

    final void refreshPriceText() {
        String priceText = "房价";
        if (!priceFilter.isAll()) {
            priceText = priceFilter.getName();
        }

        priceView.setText(priceText);
    }

    public void setForSale(boolean forSale) {
        this.forSale = forSale;
    }
}
