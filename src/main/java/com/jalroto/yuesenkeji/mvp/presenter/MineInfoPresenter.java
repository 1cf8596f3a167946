/*
 * Lets the user pick a new avatar and loads salesman data for a profile screen. A two-item dialog
 * sends the user to the camera or the album. The chosen image is compressed off the main thread
 * and uploaded as a multipart file, and the returned url is saved as the user's avatar. The avatar
 * is then drawn as a circle in the ImageView passed to showAvatarPicker; that view is held in a
 * field shared by the picker, compression and upload steps, so showAvatarPicker has to run before
 * their results arrive. loadParent and loadUserDetail fetch salesman data for a user id and both
 * hand it to the view's showSalesMan. Every request is bound to the view's lifecycle.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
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
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.contract.SalesManView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class MineInfoPresenter extends BasePresenter<BaseModel, SalesManView> {
    /**
     * Set by the three-argument constructor and nulled in onDestroy; ErrorHandleSubscriber routes
     * failures from the upload and load pipelines here.
     */
    RxErrorHandler errorHandler;
    /**
     * Passed to obtainAppComponentFromContext in every request to reach the Retrofit ApiService,
     * and used that way inside the blocking upload steps too.
     */
    Application application;
    /**
     * Draws the uploaded avatar into avatarView once the profile update succeeds.
     */
    ImageLoader imageLoader;

    /**
     * Target of the current avatar pick. showAvatarPicker sets it, compressImages tags it with the
     * local file path, and uploadAvatar loads the final image into it. Because the field is read
     * when each result arrives, a later showAvatarPicker call redirects the results of an earlier
     * pick to the newer view.
     */
    private ImageView avatarView;

    /**
     * Leaves errorHandler, application and imageLoader unset, while the upload and load methods
     * read all three, so those methods rely on the three-argument constructor.
     */
    public MineInfoPresenter(BaseModel model, SalesManView view) {
        super(model, view);
    }

    /**
     * Chains to the two-argument constructor for the model and view, then copies the error
     * handler, application and image loader out of the component.
     */
    public MineInfoPresenter(BaseModel model, SalesManView view, AppComponent appComponent) {
        this(model,view);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        this.imageLoader = appComponent.imageLoader();
    }


    /**
     * Opens the album picker. Every selected path is collected and passed to compressImages, but
     * only the first compressed file goes on to be uploaded.
     */
    private void pickFromAlbum() {
        // 相册
        ImageMultipleWrapper albumWrapper = Album.image(mRootView.getActivity()).multipleChoice();
        // GIF mime types match this filter, and afterFilterVisibility(false) keeps the matched
        // entries out of the grid; compressImages also keeps .gif paths out of compression.
        albumWrapper.filterMimeType(mimeType -> mimeType.contains("image/gif"));
        albumWrapper.afterFilterVisibility(false);
        // No camera tile inside the album; taking a photo goes through takePhoto instead.
        albumWrapper.camera(false);
        albumWrapper.columnCount(4);
        // Runs when the user confirms; the path of each selected item is copied into a plain list
        // in selection order.
        albumWrapper.onResult(result -> {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                paths.add(result.get(i).getPath());
            }
            compressImages(paths);
        });
        Widget.Builder widgetBuilder = Widget.newLightBuilder(mRootView.getActivity());
        widgetBuilder.title("选择媒体");
        albumWrapper.widget(widgetBuilder.build());
        albumWrapper.start();
    }

    /**
     * Captures one photo to a random .jpg path inside the app's image directory, then sends that
     * single path through the same compression and upload steps as an album pick.
     */
    private void takePhoto() {
        ImageCameraWrapper cameraWrapper = Album.camera(mRootView.getActivity()).image();
        cameraWrapper.filePath(AlbumUtils.randomJPGPath(new File(CommonUtils.getImageDir(mRootView.getActivity()))));
        cameraWrapper.onResult(result -> {
            List<String> images = new ArrayList<>();
            images.add(result);
            compressImages(images);
        });
        cameraWrapper.start();
    }

    /**
     * Compresses on the io thread, then uploads the first resulting file. An empty result or a
     * compression error shows a toast; leaving the screen drops the result.
     */
    private void compressImages(List<String> paths) {
        // The first subscribeOn(io) decides where the map runs, the later subscribeOn(mainThread)
        // makes doOnSubscribe fire on the main thread, and results are delivered on the main
        // thread.
        Observable.just(paths)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> paths) throws Exception {
                        // Runs on the io scheduler because Luban's get() compresses synchronously
                        // and returns the file list only when all the work is done.
                        Luban.Builder builder = Luban.with(mRootView.getActivity());
                        builder.load(paths);
                        // Files under 500 KB skip compression; larger ones are compressed.
                        builder.ignoreBy(500);
                        builder.filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String s) {
                                // Returns false for empty paths and for any path ending in .gif in
                                // any letter case, which keeps them out of compression; for
                                // example photo.GIF is lower-cased to photo.gif and rejected.
                                return !TextUtils.isEmpty(s) &&
                                        !s.toLowerCase().endsWith(".gif");
                            }
                        });

                        return builder.get();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hook: no loading view is shown while compressing.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<List<File>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<File> files) {
                        // Only the first file is used, even when the album returned several; an
                        // empty list means compression produced nothing.
                        if (files.size() > 0) {
                            String path = files.get(0).getAbsolutePath();
                            // The local path is stored on the view under R.id.public_select_path
                            // before the upload starts, so the view keeps it even if the upload
                            // fails.
                            avatarView.setTag(R.id.public_select_path, path);
                            uploadAvatar(path);
                        } else {
                            ToastUtils.showShort("选择图片失败");
                        }
                    }

                    // Compression errors, such as an IOException from Luban, end here with the
                    // same toast as an empty result and are not handed to the RxErrorHandler.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("选择图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void showAvatarPicker(ImageView pickerView) {
        // Stored before the dialog opens, because the camera and album callbacks fire later and
        // read the field only then.
        avatarView = pickerView;
        AlertDialog.Builder builder = new AlertDialog.Builder(mRootView.getActivity());
        builder.setTitle("请选择")
                .setItems(new String[]{"拍照", "选择图片"}, (dialog, which) -> {
                    // Index 0 is the first label, which starts the camera; index 1 opens the
                    // album.
                    switch (which) {
                        case 0:
                            takePhoto();
                            break;
                        case 1:
                            pickFromAlbum();
                            break;
                    }
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Runs two blocking requests one after the other on the io thread: the file upload, then the
     * profile update that stores the returned url as the avatar.
     */
    public void uploadAvatar(String imagePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The file is sent under form field "file" with type image/jpeg, whatever its real
                // format.
                File file = new File(imagePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"),file);
                MultipartBody.Part photo = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
                BaseResponse<Map<String,Object>> resp
                        = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager()
                        .obtainRetrofitService(ApiService.class)
                        .uploadImage(photo)
                        .blockingFirst();
                // Stays empty when the upload reports failure, and the empty url makes the next
                // step skip updateUser; on success the "url" entry of the data map is cast to
                // String.
                String result = "";
                if (resp.isSuccess()){
                    result = (String) resp.getData().get("url");
                }
                Log.d(TAG,"result: " + result);
                emitter.onNext(result);
                emitter.onComplete();
            }
        })
                .flatMap(new Function<String, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(String img) throws Exception {
                        // An empty url skips the profile update and passes a freshly built
                        // BaseResponse downstream instead, so onNext takes whichever branch that
                        // response's isSuccess selects.
                        BaseResponse<Object> resp;
                        if (!TextUtils.isEmpty(img)){
                            Map<String,String> params = new HashMap<>();
                            params.put("avatar",img);
                            resp = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager()
                                    .obtainRetrofitService(ApiService.class)
                                    .updateUser(params)
                                    .blockingFirst();
                            // Replaces whatever the update returned with the uploaded url, so
                            // onNext can cast getData() to the avatar String.
                            resp.setData(img);
                        }else {
                            resp = new BaseResponse<>();
                        }
                        return Observable.fromArray(resp);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the subscribeOn(mainThread) that
                        // follows, so the loading view is shown from the UI thread.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The null check covers a view that detached while the requests were
                        // running.
                        if (mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    // Exceptions thrown by either blocking call, or by the cast of the url, reach
                    // this subscriber's onError and go to errorHandler instead of onNext.
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()){
                            String avatar = (String) baseResponse.getData();
                            // The stored path is expanded by CommonUtils.toFullUrl and drawn as a
                            // circle, with user_boy shown until the image loads.
                            imageLoader.loadImage(mRootView.getActivity(),
                                    ImageConfigImpl.builder()
                                            .url(CommonUtils.toFullUrl(avatar))
                                            .imageView(avatarView)
                                            .isCircle(true)
                                            .placeholder(R.drawable.user_boy)
                                            .build()
                            );
                        }else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the component references after the base teardown; a request method called
        // afterwards would read these nulled fields.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Loads the given user's superior. On code "0" the view shows the salesman returned; on any
     * other code the server message is toasted.
     */
    public void loadParent(String userId){
        // The Retrofit service is looked up through the application's component on each call
        // rather than kept in a field.
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .getParent(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SalesManInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<SalesManInfo> resp) {
                        // The code is compared as the string "0"; any other code, numeric or not,
                        // takes the toast branch.
                        if (resp.getCode().equals("0")){
                            mRootView.showSalesMan(resp.getData());
                        }else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as loadParent, and the view again receives whatever salesman data the server
     * returns.
     */
    public void loadUserDetail(String userId){
        // Only the endpoint differs from loadParent: getUserDetail gets the same user id, and both
        // pipelines end in showSalesMan.
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .getUserDetail(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SalesManInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<SalesManInfo> resp) {
                        if (resp.getCode().equals("0")){
                            mRootView.showSalesMan(resp.getData());
                        }else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }
                });
    }
}
