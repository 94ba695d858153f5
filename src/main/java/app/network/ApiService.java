/*
 * Declares the backend endpoints as a Retrofit interface in which each method returns an RxJava
 * Observable. No request leaves the device until a caller subscribes, and each subscription sends
 * it again. Parameters travel in three ways: @Query and @QueryMap as URL query strings, @Body
 * through the converter the Retrofit instance is built with, and @Header for a token the caller
 * passes itself. Four pairs of methods share a path and parameters, so either name of a pair sends
 * the same request.
 */
package app.network;

import com.alvitra.ttcloudapp.bean.AgreementResBean;
import com.alvitra.ttcloudapp.bean.ContactResponse;
import com.alvitra.ttcloudapp.bean.CourseAppraiseResponse;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;
import com.alvitra.ttcloudapp.bean.CourseFileResponse;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.CourseModelBean;
import com.alvitra.ttcloudapp.bean.CourseRecommendResponse;
import com.alvitra.ttcloudapp.bean.CourseResponse;
import com.alvitra.ttcloudapp.bean.CourseScreenResponse;
import com.alvitra.ttcloudapp.bean.CourseTaskInfoResponse;
import com.alvitra.ttcloudapp.bean.CourseTaskTestInfoResponse;
import com.alvitra.ttcloudapp.bean.DealPictureResponse;
import com.alvitra.ttcloudapp.bean.HomeBannerResponse;
import com.alvitra.ttcloudapp.bean.MenuResponse;
import com.alvitra.ttcloudapp.bean.MyCourseResponse;
import com.alvitra.ttcloudapp.bean.MyNoticeDetailResponse;
import com.alvitra.ttcloudapp.bean.MyNoticeResponse;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;
import com.alvitra.ttcloudapp.bean.MyOrderResponse;
import com.alvitra.ttcloudapp.bean.MyTaskResponse;
import com.alvitra.ttcloudapp.bean.MyTaskStudentResponse;
import com.alvitra.ttcloudapp.bean.MyTestResponse;
import com.alvitra.ttcloudapp.bean.NoticeNumResponse;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.OrderCourseListRes;
import com.alvitra.ttcloudapp.bean.PhoneCheckRes;
import com.alvitra.ttcloudapp.bean.RecommendTeacherBean;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.ShopListResponse;
import com.alvitra.ttcloudapp.bean.ShopNumResponse;
import com.alvitra.ttcloudapp.bean.TaskPaperResponse;
import com.alvitra.ttcloudapp.bean.TeacherInfoRes;
import com.alvitra.ttcloudapp.bean.UPFileResponse;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;
import com.alvitra.ttcloudapp.bean.VideoResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's backend calls. Paths are relative to the base URL in @string/api_base_url; the
 * backend replacement under stubs/backend serves each of them. Calls made through
 * CacheRetrofitClient carry the saved Blade-Auth token; the three count calls pass it themselves.
 */
public interface ApiService {

    // ---- accounts and login ----

    /** Token grant: grant_type password (username, password), captcha (phone, code) or mobile. */
    @POST("auth/token")
    Observable<OauthToken> requestOauthToken(@Body RequestBody body);

    /**
     * Same path and body type as requestOauthToken, so both send an identical request; the grant
     * type is chosen by the body, not by which method is called.
     */
    @POST("auth/token")
    Observable<OauthToken> requestToken(@Body RequestBody body);

    /**
     * The RequestBody is sent as given, so the caller builds both its fields and its media type.
     */
    @POST("user/register")
    Observable<ResponseBean> register(@Body RequestBody body);

    /** exist is true when the number is registered. */
    @GET("user/check-phone")
    Observable<ResponseBean> checkPhone(@Query("phone") String phone);

    /** data.exist is true when the number is free to bind to the third-party login. */
    @GET("user/check-oauth-phone")
    Observable<PhoneCheckRes> checkOauthPhone(@Query("phone") String phone, @Query("loginType") String loginType);

    @POST("sms/send")
    Observable<ResponseBean> getCaptcha(@Query("phone") String phone);

    /**
     * Identical request to getCaptcha under another name.
     */
    @POST("sms/send")
    Observable<ResponseBean> sendSmsCode(@Query("phone") String phone);

    /**
     * Both values are Strings, so a code with leading zeros such as 012345 keeps them.
     */
    @POST("sms/verify")
    Observable<ResponseBean> verifyMobile(@Query("phone") String phone, @Query("code") String code);

    /**
     * The map becomes the request body through the client's converter; its keys are not fixed
     * here, so callers must use the names the server expects.
     */
    @POST("user/bind-phone")
    Observable<ResponseBean> bindPhone(@Body Map<String, Object> params);

    /** data is true when the account name is free. */
    @GET("user/check-account")
    Observable<ResponseBean> checkDuplicate(@Query("account") String account, @Query("userId") String userId);

    @POST("user/bind-account")
    Observable<ResponseBean> bindAccount(@Body RequestBody body);

    @POST("user/cancel")
    Observable<ResponseBean> cancelAccount(@Body Map<String, Object> params);

    @POST("user/reset-password")
    Observable<ResponseBean> resetPassword(@Query("phone") String phone, @Query("code") String code,
                                           @Query("password") String password);

    /**
     * Takes no parameters, so every call fetches the whole agreement list.
     */
    @GET("agreement/list")
    Observable<AgreementResBean> getAgreement();

    // ---- profile and settings ----

    @GET("user/info")
    Observable<UserInfoResponse> getUserInfo();

    /**
     * Like updatePassword, this takes a ready-made RequestBody, so the caller sets its media type
     * and encoding.
     */
    @POST("user/update")
    Observable<ResponseBean> updateUserInfo(@Body RequestBody body);

    /** Uploads the image part named "file"; data.url is the stored file's path. */
    @Multipart
    @POST("user/avatar/upload")
    Observable<UPFileResponse> uploadAvatar(@Part MultipartBody.Part file);

    /** Sets the avatar to an uploaded path: JSON {id, avatar}. */
    @POST("user/avatar")
    Observable<ResponseBean> uploadAvatar(@Body RequestBody body);

    @POST("user/update-password")
    Observable<ResponseBean> updatePassword(@Body RequestBody body);

    /**
     * Like verifyMobile, phone and code are query parameters of an otherwise empty POST.
     */
    @POST("user/update-phone")
    Observable<ResponseBean> updatePhone(@Query("phone") String phone, @Query("code") String code);

    @GET("contact")
    Observable<ContactResponse> getContactList();

    @POST("message/submit")
    Observable<ResponseBean> submitMessage(@Body Map<String, Object> params);

    // ---- home and catalogue ----

    @GET("home/banners")
    Observable<HomeBannerResponse> getBannerList();

    @GET("home/modules")
    Observable<CourseModelBean> getCourseModules();

    @GET("teacher/list")
    Observable<RecommendTeacherBean> getRecommendTeachers(@Query("isRecommend") int isRecommend);

    /**
     * For example, getTeacherDetail(id, 2, 10) adds current=2&size=10 to the query string; a null
     * teacherId is dropped from the URL by Retrofit rather than sent as text.
     */
    @GET("teacher/detail")
    Observable<TeacherInfoRes> getTeacherDetail(@Query("teacherId") String teacherId, @Query("current") int current,
                                                @Query("size") int size);

    @GET("classify/parents")
    Observable<MenuResponse> getParentMenu();

    /** An empty parentId lists the children of every parent. */
    @GET("classify/children")
    Observable<MenuResponse> getChildMenu(@Query("parentId") String parentId);

    /** Keys: lessonTitle, classPid, childId, labelId (csv), free, paid, current, size. */
    @GET("lesson/list")
    Observable<CourseResponse> getCourseList(@QueryMap Map<String, Object> params);

    /**
     * Same path as getCourseList, so the two names send the same request; a null value in either
     * map makes Retrofit throw instead of sending.
     */
    @GET("lesson/list")
    Observable<CourseResponse> getCourseMarketList(@QueryMap Map<String, Object> params);

    @GET("lesson/labels")
    Observable<CourseScreenResponse> getCourseLabels();

    /**
     * This call and the ones down to addFreeLesson take lessonId as an int, so it is always
     * present in the URL.
     */
    @GET("lesson/detail")
    Observable<CourseDetailResponse> getCourseDetail(@Query("lessonId") int lessonId);

    @GET("lesson/recommend")
    Observable<CourseRecommendResponse> getRecommendCourses(@Query("lessonId") int lessonId);

    @GET("lesson/files")
    Observable<CourseFileResponse> getCourseFiles(@Query("lessonId") int lessonId);

    @GET("lesson/appraises")
    Observable<CourseAppraiseResponse> getCourseAppraise(@Query("lessonId") int lessonId);

    /**
     * Sends the map as the body through the client's converter, so its fields are whatever keys
     * the caller puts in.
     */
    @POST("lesson/appraise")
    Observable<ResponseBean> saveAppraise(@Body Map<String, Object> params);

    /**
     * Unlike saveAppraise, the lesson id travels in the query string of a POST with an empty body.
     */
    @POST("lesson/join")
    Observable<ResponseBean> addFreeLesson(@Query("lessonId") int lessonId);

    // ---- course learning ----

    @GET("task/tree")
    Observable<CourseListResponse> getTaskTree(@Query("lessonId") int lessonId);

    /**
     * All three values are Strings, isLock included, so the caller chooses their exact text; a
     * null one is left out of the URL.
     */
    @GET("task/detail")
    Observable<CourseTaskInfoResponse> getCourseTaskDetail(@Query("taskId") String taskId, @Query("taskType") String taskType,
                                                           @Query("isLock") String isLock);

    @GET("video/play-info")
    Observable<VideoResponse> getVideoPlayInfo(@Query("videoId") String videoId);

    @GET("task/test-info")
    Observable<CourseTaskTestInfoResponse> getTaskTestInfo(@Query("taskId") String taskId);

    @POST("task/studied")
    Observable<ResponseBean> updateStudyStatus(@Query("taskId") String taskId);

    /**
     * seconds is passed as a String, so the caller formats it; for example "90" yields seconds=90.
     */
    @POST("task/progress")
    Observable<ResponseBean> updateTaskTime(@Query("taskId") String taskId, @Query("seconds") String seconds);

    // ---- study tab and tests ----

    /** type 0 = personal courses, 1 = enterprise courses. */
    @GET("study/courses")
    Observable<MyCourseResponse> getMyCourses(@Query("type") int type, @Query("current") int current, @Query("size") int size);

    /** type 0 = tests still to take, 1 = test records. */
    @GET("study/tests")
    Observable<MyTestResponse> getMyTests(@Query("type") int type, @Query("current") int current, @Query("size") int size);

    /**
     * Takes a String userTaskId, while getTestPaper takes an int testRecordId; both return the
     * same TaskPaperResponse type.
     */
    @GET("test/paper")
    Observable<TaskPaperResponse> getTaskPaper(@Query("userTaskId") String userTaskId);

    /** JSON of the answered SubmitTestPaper. */
    @POST("test/submit")
    Observable<ResponseBean> submitTestAnswers(@Body RequestBody body);

    @GET("test/record")
    Observable<TaskPaperResponse> getTestPaper(@Query("testRecordId") int testRecordId, @Query("isViewAnswer") String isViewAnswer);

    /**
     * size comes before current here, the reverse of getMyCourses and getMyTests, so
     * getTeacherTasks(title, 10, 1) sends size=10 and current=1.
     */
    @GET("teacher/tasks")
    Observable<MyTaskResponse> getTeacherTasks(@Query("taskTitle") String taskTitle, @Query("size") int size,
                                               @Query("current") int current);

    @GET("teacher/task-students")
    Observable<MyTaskStudentResponse> getLearningProcess(@Query("taskId") String taskId);

    // ---- cart and orders ----

    @GET("cart/count")
    Observable<ShopNumResponse> getCartCount(@Header("Blade-Auth") String token);

    @GET("cart/list")
    Observable<ShopListResponse> getCartList();

    /** Form {lessonId}. */
    @POST("cart/add")
    Observable<ResponseBean> addShopCart(@Body RequestBody body);

    /** Form {ids}: comma-separated cart row ids. */
    @POST("cart/remove")
    Observable<ResponseBean> removeCartItems(@Body RequestBody body);

    /**
     * lessonIds is one String, so the caller joins any list first; "3,7" gives the query
     * lessonIds=3,7 before URL encoding.
     */
    @GET("order/lessons")
    Observable<OrderCourseListRes> getOrderCourseList(@Query("lessonIds") String lessonIds);

    /** data is the new order's number. */
    @POST("order/submit")
    Observable<ResponseBean> takeOrder(@Body Map<String, Object> params);

    @GET("order/list")
    Observable<MyOrderResponse> getMyOrders(@QueryMap Map<String, Object> params);

    @GET("order/detail")
    Observable<MyOrderDetailResponse> getOrderDetail(@Query("orderNumber") String orderNumber);

    /** data is true when every lesson of the order is still on sale. */
    @GET("order/putaway")
    Observable<ResponseBean> getLessonPutWay(@Query("orderId") String orderId);

    /**
     * This call and the next two take orderId as a String in the query of an empty POST, while
     * getDealPicture takes it as an int.
     */
    @POST("order/cancel")
    Observable<ResponseBean> cancelOrder(@Query("orderId") String orderId);

    @POST("order/remove")
    Observable<ResponseBean> removeOrder(@Query("orderId") String orderId);

    @POST("order/refund")
    Observable<ResponseBean> applyRefund(@Query("orderId") String orderId);

    /**
     * Both ids are ints, so both always appear in the URL, e.g. orderId=5&lessonId=12.
     */
    @GET("order/snapshot")
    Observable<DealPictureResponse> getDealPicture(@Query("orderId") int orderId, @Query("lessonId") int lessonId);

    // ---- notices ----

    @GET("notice/unread-count")
    Observable<NoticeNumResponse> getNoticeCount(@Header("Blade-Auth") String token);

    /**
     * Same path and header as getNoticeCount; passing null as token makes Retrofit leave out the
     * Blade-Auth header rather than send an empty one.
     */
    @GET("notice/unread-count")
    Observable<NoticeNumResponse> getUnreadNoticeCount(@Header("Blade-Auth") String token);

    @GET("notice/list")
    Observable<MyNoticeResponse> getMyNotices(@Query("current") int current, @Query("size") int size);

    /** ids: comma-separated notice ids. */
    @POST("notice/read")
    Observable<ResponseBean> markNoticesRead(@Query("ids") String ids);

    @GET("notice/detail")
    Observable<MyNoticeDetailResponse> getNoticeDetail(@Query("id") String id);

    /**
     * id is sent in the query string of a POST with an empty body, as in markNoticesRead.
     */
    @POST("notice/log")
    Observable<ResponseBean> addNoticeLog(@Query("id") String id);
}
