/*
 * Declares Retrofit endpoints for accounts, schools, specialties, collections, uploads, enrolment
 * notices and guide pages, each method becoming an HTTP request on a path relative to Retrofit's
 * base URL. Most methods post a single Request object as the body. Methods returning Call are run
 * by the caller through execute or enqueue, while those returning an RxJava Observable send the
 * request when subscribed. Paired student and teacher actions such as register, login, edit and
 * password retrieval differ only in the api/ or teacher/ path prefix. Most replies are wrapped in
 * ResponseEntity with the payload type as its parameter, but the two image methods decode straight
 * into ImageEntity.
 */
package com.valvitro.app.api;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.http.request.Request;
import com.valvitro.app.modle.GroupEntity;
import com.valvitro.app.modle.ImageEntity;
import com.valvitro.app.modle.ShopUserInfo;
import com.valvitro.app.modle.UserBase;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.modle.account.EditUserResponse;
import com.valvitro.app.modle.account.GetCode;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.modle.collection.CollectionResponse;
import com.valvitro.app.modle.finds.NoticeEntity;
import com.valvitro.app.modle.guide.PageThree;
import com.valvitro.app.modle.guide.PageTwo;
import com.valvitro.app.modle.school.CourseDataResponse;
import com.valvitro.app.modle.school.SchoolByStudentsRequest;
import com.valvitro.app.modle.space.NoticeResponse;
import com.valvitro.app.modle.specialty.SpecialtyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Holds no state: an implementation comes from Retrofit's create method, and each method call
 * returns a new request object.
 */
public interface ApiServer {

    //获取用户信息
    @POST("api/user/login")
    Call<ResponseEntity<ShopUserInfo>> getUserInfo(@Body Request request);

    /**
     * Collect, like and their removals use a raw List payload, so the element type is left
     * unspecified; these four return Call rather than Observable.
     */
    @POST("api/member/addCollect")
    Call<ResponseEntity<List>> addCollect(@Body Request request);

    @POST("api/member/addZan")
    Call<ResponseEntity<List>> addZan(@Body Request request);

    @POST("api/member/delZan")
    Call<ResponseEntity<List>> delZan(@Body Request request);

    @POST("api/member/delCollect")
    Call<ResponseEntity<List>> delCollect(@Body Request request);

    @POST("api/index/getCourseList")
    Observable<ResponseEntity<CourseDataResponse>> getCourseList(@Body Request request);

    //添加专业
    @POST("api/member/addSpecialty")
    Observable<ResponseEntity<List>> addSpecialty(@Body Request request);

    //专业列表
    @POST("api/member/specialtyList")
    Observable<ResponseEntity<List<SpecialtyEntity>>> getSpecialty(@Body Request request);

    //获取收藏列表
    @POST("api/member/collectList")
    Observable<ResponseEntity<ArrayList<CollectionResponse>>> getCollectList(@Body Request request);

    /**
     * Page size comes before page number in the path, so pageSize 10 and page 2 request
     * data/福利/10/2 relative to the base URL.
     */
    @GET("data/福利/{pageSize}/{page}")
    Observable<ImageEntity> getImage(@Path("pageSize") int pageSize, @Path("page") int page);

    /**
     * Same request as getImage, returned as a Call for callers that execute or enqueue it
     * themselves.
     */
    @GET("data/福利/{pageSize}/{page}")
    Call<ImageEntity> getImageList(@Path("pageSize") int pageSize, @Path("page") int page);

    //获取验证码
    @POST("api/user/verificationCode")
    Observable<ResponseEntity<GetCode>> getCode(@Body Request request);

    //注册（学生）
    @POST("api/user/register")
    Observable<ResponseEntity<UserBase>> registerStudents(@Body Request request);

    //注册（老师）
    @POST("teacher/user/register")
    Observable<ResponseEntity<UserBase>> registerTeacher(@Body Request request);

    //注册第二步（老师）
    @POST("teacher/user/registertwo")
    Observable<ResponseEntity<List>> registerTeacherTwo(@Body Request request);

    //登录（学生）
    @POST("api/user/login")
    Observable<ResponseEntity<UserBase>> getUserByStudents(@Body Request request);

    //登录（老师）
    @POST("teacher/user/login")
    Observable<ResponseEntity<UserBase>> getUserByTeacher(@Body Request request);

    //获取省份列表
    @POST("api/province/getall")
    Observable<ResponseEntity<ArrayList<DataEntity>>> getProvince(@Body Request request);

    //获取学校列表
    @POST("api/province/getSchool")
    Observable<ResponseEntity<ArrayList<DataEntity>>> getSchool(@Body Request request);

    //修改学生资料
    @POST("api/member/edit")
    Observable<ResponseEntity<EditUserResponse>> editStudents(@Body Request request);

    //修改老师资料
    @POST("teacher/member/edit")
    Observable<ResponseEntity<EditUserResponse>> editTeacher(@Body Request request);

    //上传图片
    @Multipart
    @POST("upload/index")
    Observable<ResponseEntity<UploadFileResponse>> upload(@PartMap Map<String, RequestBody> photos);
    /**
     * The part name closes the name quote itself, so Retrofit's Content-Disposition header becomes
     * form-data; name="name"; filename="positive.png " and the single part carries a file name.
     * The reply payload is a String, whereas upload takes a map of parts, one part per key, and
     * returns UploadFileResponse.
     */
    @Multipart
    @POST("upload/index")
    Observable<ResponseEntity<String>> uploadFile(@Part("name\"; filename=\"positive.png ") RequestBody imgs);

    //找回密码
    @POST("api/user/retrievePassword")
    Observable<ResponseEntity<List<String>>> resetPassWord(@Body Request request);

    //找回密码(老师版)
    @POST("teacher/user/retrievePassword")
    Observable<ResponseEntity<List<String>>> resetPassWordByTeacher(@Body Request request);

    //获取学生学校信息
    @POST("api/member/getSchool")
    Observable<ResponseEntity<SchoolByStudentsRequest>> getSchoolByStudents(@Body Request request);
    //修改学生学校信息
    @POST("api/member/saveSchool")
    Observable<ResponseEntity<SchoolByStudentsRequest>> saveSchoolByStudents(@Body Request request);

    //招生公告列表查询
    @POST("teacher/notic/list")
    Observable<ResponseEntity<GroupEntity<NoticeResponse>>> getNoticeList(@Body Request request);

    //查询招生公告
    @POST("teacher/notic/searchList")
    Observable<ResponseEntity<GroupEntity<NoticeEntity>>> getNotice(@Body Request request);

    //获取引导页（2）
    @POST("api/guide/two")
    Observable<ResponseEntity<PageTwo>> getGuideTwo();

    //获取引导页（3）
    @POST("api/guide/three")
    Observable<ResponseEntity<List<PageThree>>> getGuideThree();

    //添加招生公告
    @POST("teacher/notic/add")
    Observable<ResponseEntity<List>> addNotic(@Body Request request);
}
