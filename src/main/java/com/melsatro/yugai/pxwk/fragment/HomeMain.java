/*
 * Builds the home feed. Once the view exists it requests banner and facilitator data, then fills a
 * list with an auto-turning image banner as its header and one row per facilitator. Banner taps
 * and the send button lead to posting a demand, which needs a login, or to demand categories;
 * tapping a row opens that facilitator's page. onResume and onPause start and stop the banner's
 * turning, and ButterKnife bind and unbind tie the widgets to the fragment's view lifecycle.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.DemandSortActivity;
import com.melsatro.yugai.pxwk.FacilitatorMainAcitvity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.SearchActivity;
import com.melsatro.yugai.pxwk.SendDemandActivity;
import com.melsatro.yugai.pxwk.adapter.HomeAdapter;
import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMain extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.iv_menu)
    ImageView mIvMenu;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_send)
    ImageView mIvSend;
    @Bind(R.id.list)
    ListView mList;
    /**
     * Built inside the success callback, so it stays null until the first reply; onResume and
     * onPause check for that.
     */
    ConvenientBanner banner;

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Both lists are replaced on each successful reply; onItemClick reads facilitators by list
     * position.
     */
    private List<String> banners;
    private List<Facilitator> facilitators;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent every time the view is created, and the list is filled only from the
        // reply callbacks.
        Utils.JavaHttp(ApiConfig.Url("banner/queryBanner"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject jsonObject) {
                // A reply that comes after the view is gone has nothing to fill.
                if (mList == null) return;
                try {
                    // Fresh lists mean a second reply replaces the earlier data instead of adding
                    // to it.
                    banners = new ArrayList<String>();
                    facilitators = new ArrayList<Facilitator>();
                    // getJSONArray throws if either key is missing or not an array; the catch
                    // below then skips everything after it, so the list stays unfilled.
                    JSONArray bannerArray = jsonObject.getJSONArray("banner");
                    JSONArray facilitatorArray = jsonObject.getJSONArray("facilitator");
                    for (int i = 0; i < bannerArray.length(); i++) {
                        // Each banner entry contributes only its "src" string, which
                        // BannerImageHolder later loads as an image URL.
                        banners.add(bannerArray.getJSONObject(i).getString("src"));
                    }
                    for (int i = 0; i < facilitatorArray.length(); i++) {
                        facilitators.add(Utils.jsonBean(facilitatorArray.getJSONObject(i), Facilitator.class));
                    }
                    // Inflated with no parent because ListView sizes header views itself.
                    View head = getActivity().getLayoutInflater().inflate(R.layout.home_head, null);
                    banner = (ConvenientBanner) head.findViewById(R.id.banner);
                    // The creator makes one BannerImageHolder per page; the indicator uses the
                    // first drawable for other pages and the second for the current page.
                    banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                        @Override
                        public BannerImageHolder createHolder() {
                            return new BannerImageHolder();
                        }
                    }, banners).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    // The root view is cached, so a repeat reply would otherwise stack a second
                    // header; the header is also added before setAdapter, as older ListView
                    // versions require.
                    if (mList.getHeaderViewsCount() == 0) {
                        mList.addHeaderView(head);
                    }
                    mList.setAdapter(new HomeAdapter(getActivity(), facilitators));
                    mList.setOnItemClickListener(HomeMain.this);
                    // Turns pages every 2000 ms, the same interval that onResume() uses to restart.
                    banner.startTurning(2000);
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            // Page 0 leads to posting a demand and page 1 to demand categories;
                            // any other page does nothing.
                            if (i == 0) {
                                if (App.getInstance().getUserBean() == null) {
                                    Utils.toLogini(getActivity());
                                } else {
                                    startActivity(new Intent(getActivity(), SendDemandActivity.class).putExtra("invite_uid", ""));
                                }
                            } else if (i == 1) {
                                startActivity(new Intent(getActivity(), DemandSortActivity.class));
                            }
                        }
                    });

                } catch (JSONException e) {
                    // JSON errors are only logged, so the screen shows no list content and no
                    // message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onAbnorma(int code, String errorMeg) {
                if (mList == null) return;
                // Shows the server's error text as a short toast.
                Toast.makeText(getActivity(), errorMeg, Toast.LENGTH_SHORT).show();

            }
        }, false);

    }

    @Override
    public void onResume() {
        //开始自动翻页
        super.onResume();
        if (banner != null) {
            // Starts only if not already turning, for example when the first reply has already
            // started the banner before this resume.
            if (!banner.isTurning()) {
                banner.startTurning(2000);
            }
        }
    }

    @Override
    public void onPause() {
        //停止翻页
        super.onPause();
        if (banner != null) {
            // Stops page turning while the fragment is not in the foreground.
            banner.stopTurning();
        }
    }

    @OnClick({R.id.iv_menu, R.id.iv_search, R.id.iv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                // The menu icon opens demand categories, the same screen as banner page 1.
                startActivity(new Intent(getActivity(), DemandSortActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_send:
                // Posting a demand needs a logged-in user, as on banner page 0; otherwise the
                // login screen opens.
                if (App.getInstance().getUserBean() == null) {
                    Utils.toLogini(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), SendDemandActivity.class).putExtra("invite_uid", ""));
                }
                break;
        }
    }

    /**
     * The Facilitator goes into the intent as an extra, so it must be a type putExtra accepts,
     * such as Serializable or Parcelable.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the banner header, so the list data is offset by one
        startActivity(new Intent(getActivity(), FacilitatorMainAcitvity.class).putExtra("facilitator", facilitators.get(i - 1)));
    }

    /**
     * One holder per banner page. createView builds a stretched ImageView and keeps it in the
     * field, and UpdateUI loads the page URL into it, so createView must run before UpdateUI.
     */
    class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int i, String url) {
            // Glide loads the image asynchronously into the kept view, which is null if createView
            // hasn't run yet.
            Glide.with(context).load(url).into(imageView);
        }
    }
}
