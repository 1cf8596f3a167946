/*
 * Runs the home screen: a user header, three summary figures, an image banner and a short list of
 * nearby clinics, plus tiles that lead to other screens. initData wires the list adapter and the
 * banner to the shared lists `clinics` and `bannerItems`, asks the presenter for the summary, then
 * starts a one-shot location request whose callback asks the presenter for nearby clinics. The
 * presenter answers through showIndexSummary and showNearClinics, which refill those same lists in
 * place and notify their widgets. The header is filled only when an event with code 10005 arrives
 * on the "app/mainPage" tag. Tile clicks go through onViewClicked, which either opens an activity
 * or posts an event on that same tag.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.FormatUtils;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.mapBD.LocationHelper;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.IndexView;
import com.jalroto.yuesenkeji.mvp.model.entity.IndexSummary;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.presenter.IndexPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.ClinicBillActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ClinicManageActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.NearClinicActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.NearClinicDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderCenterActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.StatisticsActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.NearClinicAdapter;
import com.jalroto.yuesenkeji.mvp.ui.holder.PostImageHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment<IndexPresenter> implements IndexView {

    private LoadingDialog loadingDialog;

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserRole)
    TextView tvUserRole;
    @BindView(R.id.tvTodayTime)
    TextView tvTodayTime;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.layIncome)
    LinearLayout layIncome;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.layOrderCount)
    LinearLayout layOrderCount;
    @BindView(R.id.tvCheckUserCount)
    TextView tvCheckUserCount;
    @BindView(R.id.layCheckUserCount)
    LinearLayout layCheckUserCount;
    @BindView(R.id.layOrderTaking)
    LinearLayout layOrderTaking;
    @BindView(R.id.layDataStatistics)
    LinearLayout layDataStatistics;
    @BindView(R.id.layClinicBill)
    LinearLayout layClinicBill;
    @BindView(R.id.layClinicManage)
    LinearLayout layClinicManage;
    @BindView(R.id.layOrderCenter)
    LinearLayout layOrderCenter;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    /**
     * The adapter is built around this exact list instance, and showNearClinics edits it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    List<NearClinic> clinics = new ArrayList<>();
    NearClinicAdapter clinicAdapter;
    /**
     * Backing list handed to the banner in initData. Each entry is a map with an "imgUrl" image
     * and an always-empty "url". The list is refilled in place for the same reason as `clinics`.
     */
    List<Map<String, Object>> bannerItems = new ArrayList<>();

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The presenter is built here. Later calls through mPresenter, such as loadIndexSummary and
        // loadNearClinics, depend on this assignment having happened.
        mPresenter = new IndexPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("示例应用");
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(getActivity()));
        clinicAdapter = new NearClinicAdapter(clinics);
        rcvList.setAdapter(clinicAdapter);
        // The position indexes `clinics`, so the id sent to the detail screen belongs to the row
        // that was tapped.
        clinicAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), NearClinicDetailActivity.class);
            intent.putExtra("id", clinics.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        // The "more" footer is built in code with 10 dp of padding above and below. It opens the
        // same list screen as tvMore.
        TextView footerView = new TextView(getActivity());
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.setText("查看更多");
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, ConvertUtils.dp2px(10.0F), 0, ConvertUtils.dp2px(10.0F));
        footerView.setOnClickListener(v -> {
            ArmsUtils.startActivity(getActivity(), NearClinicActivity.class);
        });
        clinicAdapter.addFooterView(footerView);
        // The banner starts with an empty `bannerItems` and shows images only after
        // showIndexSummary fills the list and calls notifyDataSetChanged.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.adapter_ad_item_image;
            }

            @Override
            public PostImageHolder createHolder(View view) {
                return new PostImageHolder(view);
            }
        }, bannerItems);
        // The summary request goes out before location starts, so it does not wait for a location
        // fix. The clinic list does wait, because it is requested only from the location callback.
        mPresenter.loadIndexSummary();

        initLocation();
    }

    /**
     * The helper is created on the first call and reused after that, but every call starts a new
     * single location request. Each result, good or bad, ends in one loadNearClinics call.
     */
    public void initLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity()) {
                @Override
                public void onLocationResult(double lng, double lat, String province, String city, String district, String adcode, String addr, String citycode) {
                    super.onLocationResult(lng, lat, province, city, district, adcode, addr, citycode);
                    // A 0 longitude or latitude is treated as a failed fix. The cache is left as
                    // it was, so the request uses whatever coordinates are already cached. For
                    // example, a result of (0, 0) after an earlier fix at (116.4, 39.9) still
                    // queries with "39.9"/"116.4".
                    if (lng != 0 && lat != 0) {
                        // The coordinates are stored as strings in static fields on
                        // LocationHelper, so other code that reads those fields sees the latest
                        // good fix.
                        LocationHelper.cachedLatitude = lat + "";
                        LocationHelper.cachedLongitude = lng + "";
                    }
                    IndexFragment.this.mPresenter.loadNearClinics(LocationHelper.cachedLatitude,
                            LocationHelper.cachedLongitude);
                }
            };
        }
        locationHelper.startOnce();
    }

    /**
     * Stays null until the first initLocation call. It is declared after its use, which Java
     * allows for fields.
     */
    private LocationHelper locationHelper;

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that. It is not cancelable, so it
        // stays up until hideLoading dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1F);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * The presenter's whole result replaces the list, so an empty list clears the rows, leaving
     * only the footer.
     */
    @Override
    public void showNearClinics(List<NearClinic> list) {
        clinics.clear();
        clinics.addAll(list);
        clinicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIndexSummary(IndexSummary indexSummary) {
        if (indexSummary == null) {
            return;
        }
        tvIncome.setText(indexSummary.getTotal_amount() + "");
        tvOrderCount.setText(indexSummary.getOrder_num() + "");
        tvCheckUserCount.setText(indexSummary.getSending_num() + "");
        if (convenientBanner != null && indexSummary.getCarousels() != null && indexSummary.getCarousels().size() > 0) {
            bannerItems.clear();
            // One map per carousel image, in the server's order. The "url" key is always set to an
            // empty string.
            for (int i = 0; i < indexSummary.getCarousels().size(); i++) {
                Map<String, Object> groupItem = new HashMap<String, Object>();
                groupItem.put("url", "");
                groupItem.put("imgUrl", indexSummary.getCarousels().get(i));
                bannerItems.add(groupItem);
            }
            convenientBanner.notifyDataSetChanged();
            // More than one image turns on auto-scroll every 3000 ms, page indicators and looping.
            // For example, 3 images rotate and loop, while a single image is shown statically with
            // no dots and no looping.
            if (indexSummary.getCarousels().size() > 1) {
                convenientBanner.startTurning(3000L);
                convenientBanner.setPointViewVisible(true);
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
                convenientBanner.setCanLoop(false);
            }
        }
    }

    @Override
    public void killMyself() {

    }

    /**
     * The income, order count, checked-user count and statistics tiles all open the same
     * statistics screen.
     */
    @OnClick({R.id.tvMore, R.id.layIncome, R.id.layOrderCount, R.id.layCheckUserCount, R.id.layOrderTaking, R.id.layDataStatistics, R.id.layClinicBill, R.id.layClinicManage, R.id.layOrderCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMore:
                ArmsUtils.startActivity(getActivity(), NearClinicActivity.class);
                break;
            case R.id.layIncome:
            case R.id.layOrderCount:
            case R.id.layCheckUserCount:
            case R.id.layDataStatistics:
                ArmsUtils.startActivity(getActivity(), StatisticsActivity.class);
                break;
            case R.id.layOrderTaking:
                // Instead of opening a screen, this posts code 10007 on "app/mainPage" for other
                // subscribers on that tag. This fragment's own handler on the tag ignores every
                // code except 10005.
                EventBus.getDefault().post(new EventMessage(10007), "app/mainPage");
                break;
            case R.id.layClinicBill:
                ArmsUtils.startActivity(getActivity(), ClinicBillActivity.class);
                break;
            case R.id.layClinicManage:
                ArmsUtils.startActivity(getActivity(), ClinicManageActivity.class);
                break;
            case R.id.layOrderCenter:
                ArmsUtils.startActivity(getActivity(), OrderCenterActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler writes to views. Only code 10005 does
     * anything, and it refreshes the header from stored user data.
     */
    @Subscriber(tag = "app/mainPage", mode = ThreadMode.MAIN)
    void mainPageEvent(EventMessage message) {
        switch (message.code) {
            case 10005:
                showUserInfo();
                break;
        }
    }

    /**
     * Does nothing when no user info is stored. Otherwise it parses the stored JSON into
     * SalesManInfo and fills the avatar, name, title and today's date.
     */
    private void showUserInfo() {
        if (!TextUtils.isEmpty(UserPrefs.getUserInfo())) {
            Type type = new TypeToken<SalesManInfo>() {
            }.getType();
            SalesManInfo userInfoResponse = new Gson().fromJson(UserPrefs.getUserInfo(), type);
            // An empty avatar path shows the bundled default image. Otherwise the path is expanded
            // with CommonUtils.toFullUrl and loaded as a circle, with the same default image as
            // placeholder.
            if (TextUtils.isEmpty(userInfoResponse.getAvatar())) {
                ivHeader.setImageResource(R.drawable.user_boy);
            } else {
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader();
                ImageConfigImpl.Builder imageLoadRequest = ImageConfigImpl.builder();
                imageLoadRequest.url(CommonUtils.toFullUrl(userInfoResponse.getAvatar()));
                imageLoadRequest.imageView(ivHeader);
                imageLoadRequest.isCircle(true);
                imageLoadRequest.placeholder(R.drawable.user_boy);
                imageLoader.loadImage(mContext, imageLoadRequest.build());
            }
            tvUserName.setText(userInfoResponse.getTruename());
            tvUserRole.setText(userInfoResponse.getTitle());

            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1. For example, March gives 2 + 1 = 3, so
            // the text reads "今天是3月5号,…" on the 5th.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and FormatUtils.getWeekdayName
            // turns that number into the day name appended after "星期".
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            tvTodayTime.setText("今天是" + month + "月" + day + "号," +
                    "星期" + FormatUtils.getWeekdayName(week));
        }
    }
}
