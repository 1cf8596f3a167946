/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable that makes its request when subscribed. Paths have no leading slash, so they resolve
 * under the path of the base URL. Every reply except download's is wrapped in BaseResponse, and
 * list replies carry their items in ListDataNet. GET calls pass their inputs as query parameters,
 * while POST calls send a map as the request body, which the configured converter serializes.
 */
package com.jalroto.yuesenkeji.mvp.model.api;

import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.mvp.model.entity.ClinicType;
import com.jalroto.yuesenkeji.mvp.model.entity.IndexSummary;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.LoginInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductCate;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductData;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsClinicDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The login map is typed with Object values, so it may hold non-string entries, unlike the
     * String-only maps of updateUser, sendCode, resetPassword and changePassword. The reply
     * carries the token and the profile together as LoginInfo.
     */
    @POST("api/user/login")
    Observable<BaseResponse<LoginInfo>> login(@Body Map<String, Object> map);

    @GET("api/user/profile")
    Observable<BaseResponse<SalesManInfo>> getProfile();

    @POST("api/user/update")
    Observable<BaseResponse> updateUser(@Body Map<String, String> map);

    @POST("api/user/logout")
    Observable<BaseResponse> logout();

    /**
     * Multipart upload of exactly one part, which the caller builds in full, including its form
     * field name, file name and media type. The reply map holds whatever fields the server
     * returns.
     */
    @POST("api/upload/image")
    @Multipart
    Observable<BaseResponse<Map<String, Object>>> uploadImage(@Part MultipartBody.Part body);

    @GET("api/app/upgrade")
    Observable<BaseResponse<Map<String, Object>>> getUpgradeInfo();

    @GET
    Observable<Response<ResponseBody>> download(@Url String url);

    @GET("api/app/summary")
    Observable<BaseResponse<IndexSummary>> getAppSummary();

    @GET("api/clinic/type-list")
    Observable<BaseResponse<ListDataNet<ClinicType>>> getClinicTypes();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null queryStr sends no q at
     * all, while an empty string sends "q=". The same holds for every String query parameter in
     * this interface.
     */
    @GET("api/patient/search")
    Observable<BaseResponse<ListDataNet<PatientInfo>>> searchPatients(@Query("q") String queryStr);

    @GET("api/patient/detail")
    Observable<BaseResponse<PatientInfo>> getPatientDetail(@Query("id") String patientId);

    @GET("api/patient/order-list")
    Observable<BaseResponse<ListDataNet<OrderDetail>>> getPatientOrders(@Query("id") String mPatientId);

    @GET("api/product/cate-list")
    Observable<BaseResponse<ListDataNet<ProductCate>>> getProductCategories(@Query("q") String search);

    /**
     * Shares its path with searchProductItems but also filters by product_cate_id, which is
     * dropped when cateId is null. Items are read as ProductData.
     */
    @GET("api/product/search")
    Observable<BaseResponse<ListDataNet<ProductData>>> searchProducts(@Query("q") String search, @Query("product_cate_id") String cateId);

    /**
     * Same path as searchProducts, but it sends only q and reads each item as the ProductListBean
     * nested in ProductInfo.
     */
    @GET("api/product/search")
    Observable<BaseResponse<ListDataNet<ProductInfo.ChildrenBean.ProductListBean>>> searchProductItems(@Query("q") String keyword);

    /**
     * Takes the same kind of map as cancelCollectProduct. The products collected this way are
     * listed by getCollectedProducts.
     */
    @POST("api/product/collect")
    Observable<BaseResponse> collectProduct(@Body Map<String, String> map);

    @POST("api/product/cancel-collect")
    Observable<BaseResponse> cancelCollectProduct(@Body Map<String, String> map);

    @GET("api/product/index")
    Observable<BaseResponse<ListDataNet<ProductInfo>>> getProductIndex();
    
    @GET("api/product/detail")
    Observable<BaseResponse<ProductDetail>> getProductDetail(@Query("id") String productId);

    @GET("api/product/collection")
    Observable<BaseResponse<ListDataNet<ProductInfo.ChildrenBean.ProductListBean>>> getCollectedProducts();

    @GET("api/user/son")
    Observable<BaseResponse<ListDataNet<Subordinate>>> getSubordinates(@Query("id") String salesManId);

    @GET("api/user/team")
    Observable<BaseResponse<ListDataNet<Subordinate>>> getTeam();

    @GET("api/user/parent")
    Observable<BaseResponse<SalesManInfo>> getParent(@Query("id") String id);

    @GET("api/user/detail")
    Observable<BaseResponse<SalesManInfo>> getUserDetail(@Query("id") String id);

    @POST("api/user/send-code")
    Observable<BaseResponse> sendCode(@Body Map<String, String> map);

    @POST("api/user/reset-passwd")
    Observable<BaseResponse> resetPassword(@Body Map<String, String> map);

    @POST("api/user/change-passwd")
    Observable<BaseResponse> changePassword(@Body Map<String, String> map);

    /**
     * page is a primitive int, so it is always sent. lat and lng go out as text exactly as given,
     * and any null string filter is left out of the URL.
     */
    @GET("api/clinic/search")
    Observable<BaseResponse<ListDataNet<NearClinic>>> searchClinics(@Query("page") int page,@Query("lat") String lat, @Query("lng") String lng,
            @Query("clinic_type") String clinicType, @Query("sort") String sort);

    @GET("api/user/clinic-list")
    Observable<BaseResponse<ListDataNet<NearClinic>>> getPendingClinicsList(@Query("page") int page, @Query("q") String queryStr,
            @Query("audit_status") String auditStatus);

    @POST("api/clinic/create")
    Observable<BaseResponse> createClinic(@Body Map<String, String> map);

    @GET("api/clinic/detail")
    Observable<BaseResponse<NearClinicDetail>> getClinicDetail(@Query("id") String mClinicId, @Query("lat") String lat, @Query("lng") String lng);

    @GET("api/clinic/similar")
    Observable<BaseResponse<ListDataNet<NearClinic>>> getSimilarClinics(@Query("lat") String latStr, @Query("lng") String lngStr,
            @Query("clinic_id") String currentClinicId);

    /**
     * The month here, like the day in getDayStatistics, is sent as an unchecked string, so its
     * format must match what the server expects.
     */
    @GET("api/statistics/month")
    Observable<BaseResponse<StatisticsInfo>> getMonthStatistics(@Query("user_id") String use_id, @Query("month") String month);

    @GET("api/statistics/day")
    Observable<BaseResponse<StatisticsInfo>> getDayStatistics(@Query("user_id") String use_id, @Query("day") String day);

    @GET("api/statistics/clinic")
    Observable<BaseResponse<ListDataNet<StatisticsInfo.ClinicPerformanceBean>>> getClinicStatistics(@Query("q") String keyword, @Query("month") String month, @Query("user_id") String user_id);

    @GET("api/statistics/clinic-detail")
    Observable<BaseResponse<StatisticsClinicDetail>> getClinicStatisticsDetail(@Query("clinic_id") String clinicId, @Query("month") String month);

    /**
     * Unlike most POST calls here, the body map allows non-string values, and the reply carries a
     * map of fields rather than an empty BaseResponse.
     */
    @POST("api/order/create")
    Observable<BaseResponse<Map<String, Object>>> createOrder(@Body Map<String, Object> map);

    /**
     * Both parameters are primitive ints, so neither can be omitted: page 1 and userId 0 send
     * page=1&user_id=0.
     */
    @GET("api/order/pending-clinic-list")
    Observable<BaseResponse<ListDataNet<PendingClinic>>> getPendingClinics(@Query("page") int page,@Query("user_id") int userId);

    @GET("api/order/pending-order-list")
    Observable<BaseResponse<ListDataNet<PendingOrder>>> getPendingOrders(@Query("clinic_id") String mClinicId);

    /**
     * Sends the same request as getProductDetail: same path, one id parameter and the same
     * ProductDetail reply.
     */
    @GET("api/product/detail")
    Observable<BaseResponse<ProductDetail>> getProductDetailById(@Query("id") String productId);

    @POST("api/order/confirm")
    Observable<BaseResponse> confirmOrder(@Body Map<String, Object> map);

    /**
     * Takes the same four filters, in the same order, as searchOrders but calls a different path.
     * Any null filter is left out of the URL.
     */
    @GET("api/doctor/order-list")
    Observable<BaseResponse<ListDataNet<OrderDetail>>> getDoctorOrders(@Query("q") String search, @Query("order_time_begin") String beginStr, @Query("order_time_end") String endStr, @Query("order_status") String status);

    @GET("api/order/detail")
    Observable<BaseResponse<OrderDetail>> getOrderDetail(@Query("id") String mOrderId);

    @POST("api/order/pay")
    Observable<BaseResponse> payOrder(@Body Map<String, String> map);

    @POST("api/order/refuse")
    Observable<BaseResponse> refuseOrder(@Body Map<String, String> map);

    @GET("api/order/search")
    Observable<BaseResponse<ListDataNet<OrderDetail>>> searchOrders(@Query("q") String search, @Query("order_time_begin") String beginStr, @Query("order_time_end") String endStr, @Query("order_status") String status);

    /**
     * Same path as searchOrders, but with a page number, its items read as PendingOrder, and a
     * different argument order: page, status, begin, end, then q.
     */
    @GET("api/order/search")
    Observable<BaseResponse<ListDataNet<PendingOrder>>> searchPendingOrders(@Query("page") int page, @Query("order_status") String status, @Query("order_time_begin") String beginStr, @Query("order_time_end") String endStr, @Query("q") String search);

    @POST("api/patient/add-tag")
    Observable<BaseResponse> addPatientTag(@Body Map<String, String> map);
}
