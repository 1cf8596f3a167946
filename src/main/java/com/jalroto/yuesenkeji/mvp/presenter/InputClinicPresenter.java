/*
 * Drives the clinic entry form: it opens option pickers, a date picker and an image chooser, then
 * uploads the images and creates the clinic record. Each picker writes the chosen label into a
 * TextView and the item's code into that view's tag, and reading the tag back is how an earlier
 * choice is preselected. The image chooser remembers its target ImageView, compresses the picked
 * file off the main thread and shows it, keeping the local path in a view tag. Submission uploads
 * each image path in turn, swaps it for the returned url and then posts all fields to
 * createClinic. Clinic types come from the server and are cached in UserPrefs as JSON, so the
 * picker can still be built from that cache when the request fails.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.util.AlbumUtils;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.picker.PickerItem;
import com.jalroto.yuesenkeji.contract.ActivityHostView;
import com.jalroto.yuesenkeji.contract.view.InputClinicView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ClinicType;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class InputClinicPresenter extends BasePresenter<BaseModel, ActivityHostView> {
    /**
     * Set only by the three-argument constructor and cleared in onDestroy; fetchClinicTypes and
     * uploadImagesAndSubmit hand it to ErrorHandleSubscriber.
     */
    RxErrorHandler errorHandler;
    /**
     * Used by compressAndShow to put the compressed picture into the chosen ImageView.
     */
    ImageLoader imageLoader;
    /**
     * Each request gets the AppComponent from this Application and obtains the Retrofit ApiService
     * through it.
     */
    Application application;

    /**
     * Target of the most recent showImageChooser call, kept because the camera and gallery results
     * arrive later through callbacks.
     */
    private ImageView imageView;

    /**
     * Leaves errorHandler, application and imageLoader null, so the request and image-loading
     * methods need the three-argument constructor below.
     */
    public InputClinicPresenter(BaseModel model, ActivityHostView rootView) {
        super(model, rootView);
    }

    public InputClinicPresenter(BaseModel model, ActivityHostView rootView, AppComponent appComponent) {
        this(model, rootView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        imageLoader = appComponent.imageLoader();
    }

    /**
     * Rebuilds clinicTypeItems from the JSON cached in UserPrefs, so it works both after a fresh
     * download and after a failed request that leaves only an older cache. Each ClinicType becomes
     * a PickerItem whose code is its id as a string, e.g. id 3 gives code "3". When the list ends
     * up empty, no picker is built or shown and clinicTypePicker stays as it was, so if it was
     * null the next tap fetches again.
     */
    private void setupClinicTypes(TextView typeView) {
        // Cleared first because each fetch calls this again, and the items would otherwise be
        // appended a second time.
        clinicTypeItems.clear();
        String cachedTypes = UserPrefs.getJzxmType();
        if (!TextUtils.isEmpty(cachedTypes)) {
            Type type = new TypeToken<List<ClinicType>>() {
            }.getType();
            // Gson can return null here, e.g. for the JSON text null, which the check below skips.
            List<ClinicType> classifys = new Gson().fromJson(cachedTypes, type);
            if (classifys != null) {
                for (int i = 0; i < classifys.size(); i++) {
                    ClinicType netData = classifys.get(i);
                    PickerItem data = new PickerItem();
                    data.setLabel(netData.getClinic_type_name());
                    data.setCode("" + netData.getId());
                    clinicTypeItems.add(data);
                }
            }
        }
        if (clinicTypeItems.size() > 0) {
            // A new dialog replaces any earlier one. Its listener writes the label to the view,
            // the code to the tag, and keeps the index for the next opening.
            clinicTypePicker = PickerDialogs.createSingleLevelDialog(mRootView.getActivity(), "",new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String[] result = PickerDialogs.formatSingleSelection(options1, clinicTypeItems);
                    String clinicTypeText = result[0];
                    String clinicTypeCode = result[1];
                    typeView.setText(clinicTypeText);
                    typeView.setTag(clinicTypeCode);
                    clinicTypeIndex = options1;
                }
            },clinicTypeItems);
            // 选中数据
            if (typeView.getTag() != null) {
                // Preselects the item whose code equals the view's tag. With no tag or no match,
                // clinicTypeIndex keeps its last value, which starts at 0.
                String classifyId = (String) typeView.getTag();
                for (int i = 0; i < clinicTypeItems.size(); i++) {
                    String id = clinicTypeItems.get(i).getCode();
                    if (classifyId.equals(id)) {
                        clinicTypeIndex = i;
                        break;
                    }
                }
            }
            // 类型取到后直接弹出，首次点击不用再点第二次
            clinicTypePicker.setSelectOptions(clinicTypeIndex);
            clinicTypePicker.show();
        }
    }

    public void fetchClinicTypes(final TextView typeView) {
        // The subscribeOn(io) nearest the source decides where the request runs; the later
        // subscribeOn(mainThread) only affects the doOnSubscribe step.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                .getClinicTypes()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ClinicType>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ClinicType>> resp) {
                        if (resp.isSuccess()) {
                            // The cache is overwritten only on success, so a failed response keeps
                            // the previous list for setupClinicTypes to read.
                            UserPrefs.setJzxmType(new Gson().toJson(resp.getData().getList()));
                        }
                        setupClinicTypes(typeView);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets RxErrorHandler report the failure first; the picker
                        // is then built from whatever the cache already holds. Example: if two
                        // types were cached earlier, the picker still opens with those two.
                        super.onError(t);
                        setupClinicTypes(typeView);
                    }
                });
    }


    // ================== 选择图片 ==================
    public void showImageChooser(ImageView imageView) {
        // A second call before the result arrives sends the picture to the newer view, because
        // compressAndShow reads this field only when the result comes back.
        this.imageView = imageView;
        AlertDialog.Builder builder = new AlertDialog.Builder(mRootView.getActivity());
        builder.setTitle("请选择");
        String[] items = new String[]{"拍照", "选择图片"};
        // which is the row index: 0 opens the camera and 1 the gallery, and the dialog is
        // dismissed after either.
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openGallery();
                    break;
            }
            dialog.dismiss();
        });
        builder.show();
    }

    private void openGallery() {
        // Several images can be picked, yet compressAndShow shows only the first resulting file.
        // filterMimeType marks GIF items, and afterFilterVisibility(false) hides the marked items
        // from the grid.
        ImageMultipleWrapper galleryAction = Album.image(mRootView.getActivity())
                .multipleChoice()
                .filterMimeType(s -> s.contains("image/gif"))
                .afterFilterVisibility(false)
                .camera(false)
                .columnCount(4)
                .onResult(result -> {
                    // Only the path of each picked AlbumFile is kept.
                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        paths.add(result.get(i).getPath());
                    }
                    compressAndShow(paths);
                });

        Widget.Builder builder = Widget.newLightBuilder(mRootView.getActivity());
        builder.title("选择媒体");
        galleryAction.widget(builder.build());
        galleryAction.start();
    }

    private void openCamera() {
        ImageCameraWrapper cameraAction = Album.camera(mRootView.getActivity()).image();
        // The photo is written to a random .jpg path in the app's image directory, and that path
        // comes back as the single result.
        cameraAction.filePath(AlbumUtils.randomJPGPath(new File(CommonUtils.getImageDir(mRootView.getActivity()))));
        cameraAction.onResult(result -> {
            List<String> paths = new ArrayList<>();
            paths.add(result);
            compressAndShow(paths);
        });
        cameraAction.start();
    }

    /**
     * Compression runs in map on the io thread because Luban's get() works synchronously. The
     * result is delivered on the main thread so it can be put into the ImageView.
     */
    private void compressAndShow(List<String> paths) {
        Observable.just(paths)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        Luban.Builder builder = Luban.with(mRootView.getActivity());
                        builder.load(strings);
                        // Threshold in KB: files up to 500 KB are returned unchanged, so a 300 KB
                        // photo passes through as is while a 2 MB photo is compressed.
                        builder.ignoreBy(500);
                        builder.filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");  // 空路径和 gif 不压缩
                            }
                        });
                        // An exception thrown by get() ends up in onError below, which shows the
                        // failure toast.
                        return builder.get();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<File> files) {
                        // Only the first file is used. An empty result shows the same failure
                        // toast that onError shows.
                        if (files.size() > 0) {
                            String path = files.get(0).getAbsolutePath();
                            // The local file path is stored on the view under public_select_path,
                            // so the path can be read from the view along with the displayed
                            // picture.
                            imageView.setTag(R.id.public_select_path, path);
                            imageLoader.loadImage(mRootView.getActivity(), ImageConfigImpl.builder()
                                    .url(CommonUtils.toFullUrl(path))
                                    .imageView(imageView).build());
                        } else {
                            ToastUtils.showShort("选择图片失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("选择图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    // ===============================================


    private OptionsPickerView areaPicker;
    /**
     * Last chosen index at each level, restored each time the area picker is reopened.
     */
    private int provinceIndex, cityIndex, countyIndex;
    /**
     * Linked levels for the three-column picker: cities.get(i) lists the cities of
     * provinces.get(i), and counties.get(i).get(j) lists the counties of that city.
     */
    private List<PickerItem> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> counties = new ArrayList<>();

    /**
     * The dialog is created on the first call only, with areaView captured in its listener. Later
     * calls only restore the three indices and show it.
     */
    public void showAreaPicker(TextView areaView) {
        // Closes the soft keyboard first so it doesn't sit over the picker.
        KeyboardUtils.hideSoftInput(mRootView.getActivity());
        if (areaPicker == null) {
            areaPicker = PickerDialogs.createOptionsPickerDialog(mRootView.getActivity(), "",  new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String[] results = PickerDialogs.formatSelectionWithFlag(options1, option2, options3, provinces, false);
                    String addressText = results[0];
                    String addressCode = results[1];
                    areaView.setText(addressText);
                    areaView.setTag(addressCode);
                    provinceIndex = options1;
                    cityIndex = option2;
                    countyIndex = options3;
                }
            }, provinces, cities, counties);
        }
        areaPicker.setSelectOptions(provinceIndex, cityIndex, countyIndex);
        areaPicker.show();
    }


    private OptionsPickerView ownershipPicker;
    /**
     * Index of the last ownership selection, or the index matched from the view's tag when the
     * picker was first built.
     */
    private int ownershipIndex;
    private List<PickerItem> ownershipItems = new ArrayList<>();

    /**
     * Items are added only while the picker is null, so the list holds exactly two entries however
     * often this is called. The tag lookup also runs only then, and after that ownershipIndex
     * follows the user's selections. The listener keeps writing to the view passed on the first
     * call.
     */
    public void showOwnershipPicker(TextView ownershipView) {
        KeyboardUtils.hideSoftInput(mRootView.getActivity());
        if (ownershipPicker == null) {
            PickerItem item = new PickerItem();
            item.setLabel("私立");
            item.setCode("1");
            ownershipItems.add(item);
            item = new PickerItem();
            item.setLabel("公立");
            item.setCode("2");
            ownershipItems.add(item);
            ownershipPicker = PickerDialogs.createSingleLevelDialog(mRootView.getActivity(),"",new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String[] result = PickerDialogs.formatSingleSelection(options1, ownershipItems);
                    String ownershipText = result[0];
                    String ownershipCode = result[1];
                    ownershipView.setText(ownershipText);
                    ownershipView.setTag(ownershipCode);
                    ownershipIndex = options1;
                }
            },ownershipItems);
            // 选中数据
            if (ownershipView.getTag() != null) {
                String ownershipCode = (String) ownershipView.getTag();
                for (int i = 0; i < ownershipItems.size(); i++) {
                    String text = ownershipItems.get(i).getCode();
                    if (ownershipCode.equals(text)) {
                        ownershipIndex = i;
                        break;
                    }
                }
            }
        }
        // Runs on every call, so reopening starts on the last selection.
        ownershipPicker.setSelectOptions(ownershipIndex);
        ownershipPicker.show();
    }


    private OptionsPickerView clinicTypePicker;
    /**
     * Shared with setupClinicTypes, which both preselects it from the view's tag and updates it on
     * each selection.
     */
    private int clinicTypeIndex;
    private List<PickerItem> clinicTypeItems = new ArrayList<>();

    /**
     * When no picker exists, this call only starts the fetch, and setupClinicTypes builds the
     * picker and opens it once the types arrive.
     */
    public void showClinicTypePicker(TextView typeView) {
        KeyboardUtils.hideSoftInput(mRootView.getActivity());
        if (clinicTypePicker == null) {
            fetchClinicTypes(typeView);
        } else {
            // Once built, the picker is reused and no further fetch happens for this presenter.
            clinicTypePicker.setSelectOptions(clinicTypeIndex);
            clinicTypePicker.show();
        }
    }


    /**
     * A fresh list is built on each call and handed to showOptionPicker, which preselects the item
     * whose code matches the view's tag. Codes run from "1" to "4" in list order.
     */
    public void showAreaSizePicker(TextView areaSizeView) {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item0 = new PickerItem();
        item0.setLabel("50平米以下");
        item0.setCode("1");
        items.add(item0);

        PickerItem item1 = new PickerItem();
        item1.setLabel("50-100平米");
        item1.setCode("2");
        items.add(item1);

        PickerItem item2 = new PickerItem();
        item2.setLabel("100-200平米");
        item2.setCode("3");
        items.add(item2);

        PickerItem item3 = new PickerItem();
        item3.setLabel("200平米以上");
        item3.setCode("4");
        items.add(item3);
        showOptionPicker(areaSizeView,items);
    }

    /**
     * Same scheme as showAreaSizePicker: four items with codes "1" to "4".
     */
    public void showDailyFlowPicker(TextView dailyFlowView) {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item0 = new PickerItem();
        item0.setLabel("10人以下");
        item0.setCode("1");
        items.add(item0);

        PickerItem item1 = new PickerItem();
        item1.setLabel("10-20人");
        item1.setCode("2");
        items.add(item1);

        PickerItem item2 = new PickerItem();
        item2.setLabel("20-50人");
        item2.setCode("3");
        items.add(item2);

        PickerItem item3 = new PickerItem();
        item3.setLabel("50人以上");
        item3.setCode("4");
        items.add(item3);
        showOptionPicker(dailyFlowView,items);
    }

    /**
     * Five items, where each code is the position plus one, e.g. index 4 sets the tag to "5".
     */
    public void showDoctorCountPicker(TextView doctorCountView) {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item0 = new PickerItem();
        item0.setLabel("1人");
        item0.setCode("1");
        items.add(item0);

        PickerItem item1 = new PickerItem();
        item1.setLabel("2人");
        item1.setCode("2");
        items.add(item1);

        PickerItem item2 = new PickerItem();
        item2.setLabel("3人");
        item2.setCode("3");
        items.add(item2);

        PickerItem item3 = new PickerItem();
        item3.setLabel("4人");
        item3.setCode("4");
        items.add(item3);

        PickerItem item4 = new PickerItem();
        item4.setLabel("5人以上");
        item4.setCode("5");
        items.add(item4);
        showOptionPicker(doctorCountView,items);
    }

    /**
     * Six items starting at code "0", so here each code equals its list position.
     */
    public void showNurseCountPicker(TextView nurseCountView) {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item0 = new PickerItem();
        item0.setLabel("0人");
        item0.setCode("0");
        items.add(item0);
        PickerItem item1 = new PickerItem();
        item1.setLabel("1人");
        item1.setCode("1");
        items.add(item1);
        PickerItem item2 = new PickerItem();
        item2.setLabel("2人");
        item2.setCode("2");
        items.add(item2);
        PickerItem item3 = new PickerItem();
        item3.setLabel("3人");
        item3.setCode("3");
        items.add(item3);
        PickerItem item4 = new PickerItem();
        item4.setLabel("4人");
        item4.setCode("4");
        items.add(item4);
        PickerItem item5 = new PickerItem();
        item5.setLabel("5人以上");
        item5.setCode("5");
        items.add(item5);
        showOptionPicker(nurseCountView,items);
    }

    /**
     * Codes follow list order up to "7", but the last item uses "10", so its position and code
     * differ: choosing index 7 sets the tag to "10".
     */
    public void showInstitutionTypePicker(TextView orgTypeView) {
        List<PickerItem> items = new ArrayList<>();

        PickerItem item0 = new PickerItem();
        item0.setLabel("诊所");
        item0.setCode("1");
        items.add(item0);

        PickerItem item1 = new PickerItem();
        item1.setLabel("门诊");
        item1.setCode("2");
        items.add(item1);

        PickerItem item2 = new PickerItem();
        item2.setLabel("村卫生室");
        item2.setCode("3");
        items.add(item2);

        PickerItem item3 = new PickerItem();
        item3.setLabel("乡镇卫生院");
        item3.setCode("4");
        items.add(item3);

        PickerItem item4 = new PickerItem();
        item4.setLabel("卫生服务中心");
        item4.setCode("5");
        items.add(item4);

        PickerItem item5 = new PickerItem();
        item5.setLabel("卫生服务站");
        item5.setCode("6");
        items.add(item5);

        PickerItem item6 = new PickerItem();
        item6.setLabel("医院");
        item6.setCode("7");
        items.add(item6);

        PickerItem item9 = new PickerItem();
        item9.setLabel("其他");
        item9.setCode("10");
        items.add(item9);
        showOptionPicker(orgTypeView,items);
    }

    private int profitIndex;
    /**
     * Built once, like ownershipPicker; its three items get codes "1" to "3".
     */
    private OptionsPickerView profitPicker;
    private List<PickerItem> profitItems = new ArrayList<>();
    /**
     * Items and the tag-based preselection are set up only on the first call. Later calls restore
     * profitIndex, which follows the last selection, and the listener keeps writing to the view
     * from the first call.
     */
    public void showProfitTypePicker(TextView profitView) {
        KeyboardUtils.hideSoftInput(mRootView.getActivity());
        if (profitPicker == null) {
            PickerItem item = new PickerItem();
            item.setLabel("盈利性");
            item.setCode("1");
            profitItems.add(item);
            item = new PickerItem();
            item.setLabel("非盈利性");
            item.setCode("2");
            profitItems.add(item);
            item = new PickerItem();
            item.setLabel("其他");
            item.setCode("3");
            profitItems.add(item);
            profitPicker = PickerDialogs.createSingleLevelDialog(mRootView.getActivity(),"",new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String[] result = PickerDialogs.formatSingleSelection(options1, profitItems);
                    String profitText = result[0];
                    String profitCode = result[1];
                    profitView.setText(profitText);
                    profitView.setTag(profitCode);
                    profitIndex = options1;

                }
            },profitItems);
            // 选中数据
            if (profitView.getTag() != null) {
                String profitCode = (String) profitView.getTag();
                for (int i = 0; i < profitItems.size(); i++) {
                    String text = profitItems.get(i).getCode();
                    if (profitCode.equals(text)) {
                        profitIndex = i;
                        break;
                    }
                }
            }
        }
        profitPicker.setSelectOptions(profitIndex);
        profitPicker.show();
    }

    /**
     * Created once and reused for every date field, since each selection goes to the view passed
     * to show.
     */
    private TimePickerView datePicker;
    public void showDatePicker(TextView dateView) {
        KeyboardUtils.hideSoftInput(mRootView.getActivity());
        if (datePicker == null) {
            datePicker = PickerDialogs.createDatePickerRange(mRootView.getActivity(), "",  new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // v is the view that was passed to show(dateView), which is why the cast to
                    // TextView holds.
                    TextView textView = (TextView)v;
                    textView.setText(TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                }
            });
        }

        // The picker starts at today and moves to the field's date if the text parses as
        // yyyy-MM-dd. An empty or unparsable field leaves it at today.
        Calendar calendar = Calendar.getInstance();
        String dateText = dateView.getText().toString().trim();
        if (!TextUtils.isEmpty(dateText)) {
            Date date = TimeUtils.string2Date(dateText, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date != null) {
                calendar.setTime(date);
            }
        }

        datePicker.setDate(calendar);
        datePicker.show(dateView);
    }

    /**
     * A new dialog is built on every call, so nothing carries over between openings except the
     * view's tag. optionIndex is a one-element array so the anonymous listener can write to it.
     */
    private void showOptionPicker(final TextView typeView,List<PickerItem>optionItems) {
        final int[] optionIndex = {0};
        OptionsPickerView picker = PickerDialogs.createSingleLevelDialog(mRootView.getActivity(), "",new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String[] result = PickerDialogs.formatSingleSelection(options1, optionItems);
                String optionText = result[0];
                String optionCode = result[1];
                typeView.setText(optionText);
                typeView.setTag(optionCode);
                optionIndex[0] = options1;
            }
        },optionItems);
        // 选中数据
        if (typeView.getTag() != null) {
            // A tag of any type other than String would throw ClassCastException here; the pickers
            // in this class only set String codes.
            String optionCode = (String) typeView.getTag();
            for (int i = 0; i < optionItems.size(); i++) {
                String text = optionItems.get(i).getCode();
                // Worked example: a tag of "3" against codes "1" to "4" starts the wheel at index
                // 2; with no tag or no match it starts at 0.
                if (optionCode.equals(text)) {
                    optionIndex[0] = i;
                    break;
                }
            }
        }
        picker.setSelectOptions(optionIndex[0]);
        picker.show();
    }


    // ======== 提交 ========

    public void uploadImagesAndSubmit(Map<String, String> jsonParams, Map<String, String> imageParams) {
        // imageParams maps form keys to local file paths. Each non-empty path is uploaded in turn,
        // blocking on the io thread, and its value is replaced by the returned url. The loop stops
        // at the first failed upload. Only when every upload succeeds are the urls merged into
        // jsonParams and createClinic called.
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        // 逐个上传图片：全部成功为 "1"，任一失败为 "0"
                        String ret = "1";
                        // Keys with empty paths are collected here and removed only after the
                        // loop, because removing entries from imageParams while iterating over its
                        // entry set would break the iteration. Replacing the value of an existing
                        // key with put is allowed during the iteration.
                        List<String> noneKeys = new ArrayList<>();
                        for (Map.Entry<String, String> entry : imageParams.entrySet()) {
                            String key = entry.getKey();
                            String path = entry.getValue();
                            if (TextUtils.isEmpty(path)) {
                                noneKeys.add(key);
                                continue;
                            }

                            File file = new File(path);
                            // Each file is sent as a multipart part named file with the type
                            // image/jpeg, whatever its actual format.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            // blockingFirst runs on the io thread chosen by subscribeOn below. An
                            // exception thrown here leaves subscribe, reaches
                            // ErrorHandleSubscriber's onError and skips createClinic.
                            BaseResponse<Map<String,Object>> resp = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager()
                                    .obtainRetrofitService(ApiService.class)
                                    .uploadImage(part)
                                    .blockingFirst(); // 阻塞式调用
                            if (resp.isSuccess()) {
                                // The returned url overwrites the path in the caller's map. After
                                // this call imageParams holds urls instead of paths, including for
                                // the entries uploaded before a failure.
                                imageParams.put(key, (String) resp.getData().get("url"));
                            } else {
                                ret = "0";
                                break;
                            }
                        }

                        // Runs after a failed upload as well, so the caller's map loses its empty
                        // entries in both cases.
                        for (int i = 0; i < noneKeys.size(); i++) {
                            imageParams.remove(noneKeys.get(i));
                        }

                        Log.d(TAG, "result: " + ret);
                        emitter.onNext(ret);
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<String, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(String result) throws Exception {
                        // The urls are merged only now, so they go into the request body together
                        // with the form fields. A key present in both maps takes the image value.
                        if (result.equals("1")) {
                            jsonParams.putAll(imageParams);
                            return ArmsUtils.obtainAppComponentFromContext(application).repositoryManager()
                                    .obtainRetrofitService(ApiService.class)
                                    .createClinic(jsonParams);
                        } else {
                            // After a failed upload no create request is made, and a newly
                            // constructed BaseResponse is passed on to onNext.
                            return Observable.fromArray(new BaseResponse());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The check keeps hideLoading from running when the presenter no longer holds
                    // a view.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse resp) {
                        // Code "0" means success. The cast requires the host view to also
                        // implement InputClinicView.
                        if (resp.getCode().equals("0")) {
                            ToastUtils.showShort("创建成功");
                            ((InputClinicView) mRootView).onSaveSuccess();
                        } else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter no longer holds references to these
        // objects.
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
