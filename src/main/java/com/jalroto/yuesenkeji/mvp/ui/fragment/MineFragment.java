/*
 * Runs the account page: it shows the installed app version once the view exists, calls the
 * presenter's fetchUserInfo on every resume, and redraws the avatar and name from the JSON kept in
 * UserPrefs when code 10005 arrives on the app/mainPage tag. Taps on the menu rows open another
 * activity, open WebActivity with a fixed page address, post code 10006 on the same tag, dial a
 * phone number, or call the presenter's logout. The presenter gets this fragment as its view, so
 * showMessage and launchActivity are how it reaches the screen.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.PhoneUtils;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.FragmentHostView;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.presenter.MinePresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.MineInfoActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.MyCustomActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.SettingActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.WebActivity;

import java.lang.reflect.Type;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

public class MineFragment extends BaseFragment<MinePresenter> implements FragmentHostView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvInfoManage)
    TextView tvInfoManage;
    @BindView(R.id.layMineInfo)
    LinearLayout layMineInfo;
    @BindView(R.id.layCustom)
    LinearLayout layCustom;
    @BindView(R.id.laySeeting)
    LinearLayout laySeeting;
    @BindView(R.id.tvAppversion)
    TextView tvAppversion;
    @BindView(R.id.layCheckUpdate)
    LinearLayout layCheckUpdate;
    @BindView(R.id.layAboutUs)
    LinearLayout layAboutUs;
    @BindView(R.id.layAgreement)
    LinearLayout layAgreement;
    @BindView(R.id.layLogout)
    LinearLayout layLogout;

    // 创建 Presenter
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The presenter is built here from a BaseModel given null and this fragment as its view;
        // every later mPresenter call relies on this having run first.
        mPresenter = new MinePresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated layout is returned for the base class to attach
        // rather than added to container here.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    // 10012: 登录过期; 10005: 刷新用户信息
    @Subscriber(mode = ThreadMode.MAIN,tag = "app/mainPage")
    void mainPageEvent(EventMessage event) {
        // No default branch exists, so any code other than the two handled, such as the 10006 this
        // fragment posts itself, passes through with no effect.
        switch (event.code) {
            case 10012:
                mPresenter.clearLocalUser();
                Timber.tag("dev").d("user token expire");
                mPresenter.checkLoginExpired();
                break;
            case 10005:
                // Redraws only from the JSON already stored; nothing is fetched on this path.
                showUserInfo();
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from MineInfoActivity or
        // SettingActivity starts a new fetch.
        mPresenter.fetchUserInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fits publicToolbar under the immersive status bar; it needs the bound toolbar, so it
        // runs in initData after the views exist.
        ImmersionBar
                .setTitleBar(getActivity(),publicToolbar);
        tvAppversion.setText(AppUtils.getAppVersionName());
    }



    /**
     * When UserPrefs.getUserInfo() is null or empty nothing changes, so the previous avatar and
     * name stay on screen.
     */
    private void showUserInfo() {
        if (!TextUtils.isEmpty(UserPrefs.getUserInfo())) {
            Gson gson = new Gson();
            Type salesInfoType = new TypeToken<SalesManInfo>() {}.getType();
            // Parses the stored JSON into SalesManInfo; malformed JSON makes Gson throw, and a
            // JSON literal null gives a null object.
            SalesManInfo salesManInfo = gson.fromJson(UserPrefs.getUserInfo(), salesInfoType);
            // A null or empty avatar shows the bundled user_boy drawable at once; otherwise the
            // image is loaded as a circle with the same drawable as placeholder until it arrives.
            if (TextUtils.isEmpty(salesManInfo.getAvatar())) {
                ivHeader.setImageResource(R.drawable.user_boy);
            } else {
                // The image loader is taken from the app component of the host activity, so
                // getActivity() must be non-null here.
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader();
                ImageConfigImpl.Builder request = ImageConfigImpl.builder();
                request.url(CommonUtils.toFullUrl(salesManInfo.getAvatar()));
                request.imageView(ivHeader);
                request.isCircle(true);
                request.placeholder(R.drawable.user_boy);
                imageLoader.loadImage(mContext, request.build());
            }

            // The name is set after either avatar branch, so it updates even when the avatar falls
            // back to the drawable.
            tvUserName.setText(salesManInfo.getTruename());
        }
    }





    /**
     * Ten ids are listed and each has a case below; layTel400, layService and layPrivacy have no
     * field in this class but still reach this method.
     */
    @OnClick({R.id.layMineInfo,  R.id.layCustom, R.id.laySeeting, R.id.layCheckUpdate, R.id.layAboutUs, R.id.layAgreement
            , R.id.layLogout, R.id.layTel400, R.id.layService, R.id.layPrivacy})
    public void onViewClicked(View view) {
        // Declared once and reused by the four branches that open WebActivity.
        Intent intent;
        switch (view.getId()) {
            case R.id.layMineInfo:
                ArmsUtils.startActivity(getActivity(), MineInfoActivity.class);
                break;
            case R.id.layCustom:
                ArmsUtils.startActivity(getActivity(), MyCustomActivity.class);
                break;
            case R.id.laySeeting:
                ArmsUtils.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.layCheckUpdate:
                // No update check runs here; code 10006 is posted on app/mainPage for some other
                // subscriber, since this fragment's own subscriber ignores it.
                EventBus.getDefault()
                        .post(new EventMessage(10006), "app/mainPage");
                break;
            case R.id.layAboutUs:
                intent = new Intent(getActivity(), WebActivity.class);
                // Only this page passes isShowShare as true; the other three WebActivity pages
                // send domainUrl alone.
                intent.putExtra("domainUrl", "https://service.example/api/html/about-us");
                intent.putExtra("isShowShare", true);
                ArmsUtils.startActivity(intent);
                break;
            case R.id.layAgreement:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("domainUrl", "https://service.example/api/html/certificate-center");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.layService:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("domainUrl", "https://service.example/api/html/user-agreement");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.layPrivacy:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("domainUrl", "https://service.example/api/html/privacy-agreement");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.layLogout:
                mPresenter.logout();
                break;
            case R.id.layTel400:
                PhoneUtils.dialServicePhone(getActivity());
                break;
        }
    }



    @Override
    public void showMessage(String message) {
        // A null message throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * killMyself, showLoading and hideLoading are empty, so this page shows no loading state.
     */
    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
