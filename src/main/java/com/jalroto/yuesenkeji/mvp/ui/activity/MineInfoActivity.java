/*
 * Shows one salesperson's profile in one of three modes, chosen by the "fromPage" extra. Mode 0
 * reads the logged-in user from the UserPrefs cache as JSON. Mode 1 asks the presenter for the
 * parent of the given id, and any other value asks it for that id's details. Either way the record
 * ends up in the salesManInfo field, and updateView copies it into the bound views; the presenter
 * hands its result back through showSalesMan. Tapping the superior row reopens this same activity
 * in mode 1, so the chain can be walked up one level per screen.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseActivity;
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
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.SalesManView;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.presenter.MineInfoPresenter;

import java.lang.reflect.Type;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的信息
 * 直属上级信息
 * 下级员工信息
 * （公用activity）
 *
 * fromPage：
 * 0-我的信息（缓存信息，头像可修改）
 * 1-直属上级
 * 其它-员工信息
 */
public class MineInfoActivity extends BaseActivity<MineInfoPresenter> implements SalesManView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.layMineInfo)
    LinearLayout layMineInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvGradeTop)
    TextView tvGradeTop;
    @BindView(R.id.layGrade)
    LinearLayout layGrade;
    @BindView(R.id.layGradeTop)
    LinearLayout layGradeTop;
    @BindView(R.id.ivHeaderArrow)
    ImageView ivHeaderArrow;


    /**
     * Display mode, read once in initData. A value of 0 also decides whether a tap on layMineInfo
     * opens the avatar picker.
     */
    int fromPage;
    /**
     * Null until the cache is read or the presenter calls showSalesMan. The row clicks and the
     * event handler check for null before using it.
     */
    SalesManInfo salesManInfo;      //当前展示的员工信息
    /**
     * Created on the first showLoading and reused after that. Until then hideLoading does nothing.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_mine_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的信息");

        // A missing extra defaults to 0, so launching without it shows the cached own profile.
        fromPage = getIntent().getIntExtra("fromPage", 0);
        String id = getIntent().getStringExtra("id");

        // In mode 0 with an empty cache, nothing is drawn and salesManInfo stays null.
        if (fromPage == 0) {
            //查看自己
            if (!TextUtils.isEmpty(UserPrefs.getUserInfo())) {
                Type type = new TypeToken<SalesManInfo>(){}.getType();
                // Gson parses the cached JSON into a SalesManInfo. For a plain class, the
                // TypeToken type is the same as SalesManInfo.class.
                salesManInfo = new Gson().fromJson(UserPrefs.getUserInfo(), type);
                updateView();
            }
        } else {
            //查看其它人，需传入id
            if (TextUtils.isEmpty(id)) {
                // Every mode other than 0 needs an id. Without one, the page closes before any
                // view is changed or any request is made.
                finish();
                return;
            }

            //其它人信息头像不可修改
            ivHeaderArrow.setVisibility(View.GONE);
            // Mode 1 hides the subordinate row layGrade, and other modes hide the superior row
            // layGradeTop. In both cases the data arrives later through showSalesMan.
            if (fromPage == 1) {
                //直属上级
                setTitle("直属上级");
                layGrade.setVisibility(View.GONE);
                mPresenter.loadParent(id);
            }else {
                //下级员工
                setTitle("员工信息");
                layGradeTop.setVisibility(View.GONE);
                mPresenter.loadUserDetail(id);
            }
        }
    }

    /** 刷新界面 */
    private void updateView(){
        // With no avatar path, the bundled default drawable is shown. Otherwise
        // CommonUtils.toFullUrl turns the path into a full URL, which the framework image loader
        // loads as a circle, with the same drawable as its placeholder.
        if (TextUtils.isEmpty(salesManInfo.getAvatar())){
            ivHeader.setImageResource(R.drawable.user_boy);
        }else {
            ImageLoader loader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.url(CommonUtils.toFullUrl(salesManInfo.getAvatar()));
            builder.imageView(ivHeader);
            builder.isCircle(true);
            builder.placeholder(R.drawable.user_boy);
            loader.loadImage(this, builder.build());
        }
        tvName.setText(salesManInfo.getTruename());
        // Province name and city name, each passed through StringUtils.null2Length0, are joined with no separator.
        tvArea.setText(StringUtils.null2Length0(salesManInfo.getProvince_name()) + StringUtils.null2Length0(salesManInfo.getCity_name()));
        tvPosition.setText(salesManInfo.getTitle());
        tvPhone.setText(salesManInfo.getPhone());
        tvGradeTop.setText(salesManInfo.getParent_name());
    }

    /**
     * One handler serves four rows. The generated MineInfoActivity_ViewBinding attaches it through
     * debounced listeners.
     */
    @OnClick({R.id.layMineInfo, R.id.tvPhone, R.id.layGradeTop, R.id.layGradeBottom})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layMineInfo:
                // Only the own profile lets the avatar be changed. In the other modes this tap
                // does nothing.
                if (fromPage == 0) {
                    //修改头像
                    mPresenter.showAvatarPicker(ivHeader);
                }
                break;
            case R.id.tvPhone:
                // Dials whatever text the phone view currently shows, which is the number last set
                // by updateView.
                PhoneUtils.dialPhone(this, tvPhone.getText().toString());
                break;
            case R.id.layGradeTop:
                if (salesManInfo == null) return;
                // A pid of "0" marks a person with no superior, so no new screen is opened.
                if (salesManInfo.getPid().equals("0")) {
                    //已是最顶层人员
                    ToastUtils.showShort("你已是最顶级用户");
                    return;
                }

                //查看直属上级
                intent = new Intent(this, MineInfoActivity.class);
                intent.putExtra("fromPage", 1);
                // Passes the shown person's own id, not the parent's. The new screen in mode 1
                // calls loadParent with it, which is how it moves one level up.
                intent.putExtra("id", salesManInfo.getId());
                ArmsUtils.startActivity(intent);
                break;
            case R.id.layGradeBottom:
                //查看下级员工
                if (salesManInfo == null) return;
                // SubordinateActivity receives the id of the person shown here.
                intent = new Intent(this, SubordinateActivity.class);
                intent.putExtra("id", salesManInfo.getId());
                ArmsUtils.startActivity(intent);
                break;
        }
    }



    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // initData() calls methods on mPresenter for pages other than 0, so mPresenter has to be set by then.
        mPresenter = new MineInfoPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        // The dialog is built once. The user cannot cancel it, and it dims the screen only
        // lightly, at 0.1.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showSalesMan(SalesManInfo salesManInfo) {
        // A null result keeps the previous record and leaves the views as they are.
        if (salesManInfo == null) return;
        this.salesManInfo = salesManInfo;
        updateView();
    }

    @Override
    public FragmentActivity getActivity() {
        // Returns this activity as the FragmentActivity that SalesManView callers ask for.
        return this;
    }

    /**
     * Only code 10005 on tag "app/mainPage" is handled. It redraws from the current salesManInfo
     * field, once one has been shown, and does not re-read the cache.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage")
    void mainPageEvent(EventMessage message) {
        switch (message.code) {
            case 10005:
                //用户信息更新
                if (salesManInfo != null) updateView();
                break;
        }
    }
}
