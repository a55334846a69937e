package com.jx.Activity.BuySoonDetailActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate.BuySoonCommunity;
import com.jx.estate.BuySoonDetail;
import com.jx.kanlouqu.CommunityDetailActivity;
import com.jx.kanlouqu.R;
import com.jx.manager.ApiRequester;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qoocc.pull_to_refresh_expandablelist.CommonFooterView;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the detail for activity.activityId and reloads it on pull-down; results arrive through
 * onEventMainThread and fill the list.
 */
public class BuySoonDetailPresenter implements AdapterView.OnItemClickListener,BuySoonEventListener, PullToRefreshBase.e {
    private static final String TAG = BuySoonDetailPresenter.class.getCanonicalName();
    private BuySoonDetailActivity activity;
    private ApiRequester detailLoader;
    private BuySoonDetailAdapter adapter;
    private List items = new ArrayList();
    /**
     * Set on pull-down and cleared when the answer or failure arrives, so repeated pulls do not
     * start overlapping loads.
     */
    private boolean loading = false;
    public BuySoonDetailPresenter(ActivityProvider provider) {
        activity = provider.getActivity();
        initImageLoader();//初始化加载图片
        detailLoader = new ApiRequester(activity);

        adapter = new BuySoonDetailAdapter(activity);
        items.clear();
        adapter.setData(items);
        activity.listview.setAdapter(adapter);

        // With no activity id nothing is requested and the list stays empty.
        if(activity.activityId != null){
            detailLoader.loadBuySoonDetail(activity.activityId);
        }

        //刷新的设置
        activity.listview.setOnRefreshListener(this);
        activity.listview.setMode(PullToRefreshBase.b_2.PULL_FROM_START);
        activity.listview.setState(CommonFooterView.a_2.RESET);
        activity.listview.setState(CommonFooterView.a_2.HIDE);

        activity.listview.setOnItemClickListener(this);
    }
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    //Buy Soon detail 数据实体加载
    @Override
    public void onEventMainThread(BuySoonDetail event) {
        // A failed or refused request carries no community list and leaves the shown list as it is.
        if (event.getCommunity() != null) {
            Log.e(TAG,"BuySoonDetailEvent"+event.getThumb());
            imageLoader.displayImage(event.getThumb(), activity.buy_detail_top, displayOptions);
            //detailList  显示所有的数据
            items = event.getCommunity();
            Log.e(TAG,"detailList.size():"+items.size());
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        // Every answer, failures included, clears the flag and ends the refresh.
        loading = false;
        activity.listview.setState(CommonFooterView.a_2.HIDE);
        activity.listview.j();
    }



    private void initImageLoader(){
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                        // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.loading)
                        // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.loading)
                        // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .considerExifParams(true)
                        // 设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                        // 设置是否重置ImageView
                .resetViewBeforeLoading(true).build(); // 构建完成

        imageLoader = ImageLoader.getInstance();
    }

    //刷新下拉加载
    @Override
    public void a(PullToRefreshBase refreshView) {
        // Ignored while a load is in flight; with no activity id the refresh ends at once.
        if (!loading) {
            if(activity.activityId != null){
                loading = true;
                detailLoader.loadBuySoonDetail(activity.activityId);
            } else {
                activity.listview.j();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i=new Intent(activity,CommunityDetailActivity.class);
        if (items!=null){
            // Position 0 is the list header; the rows after it are shifted down by one, so a click
            // at 3 reads items[2].
            if(position > 0){
                position-=1;
            }
            // Both extras are sent as strings; the +"" turns the id into text and a null name into
            // "null".
            i.putExtra("extra_community_id",((BuySoonCommunity) items.get(position)).getCommunityId()+"");
            i.putExtra("extra_community_title",((BuySoonCommunity) items.get(position)).getName()+"");
            activity.startActivity(i);
        }
    }
}
