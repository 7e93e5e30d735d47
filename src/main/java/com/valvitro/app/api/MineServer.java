/*
 * Declares Retrofit endpoints for the personal-centre screens: counts, school and specialty
 * editing, teacher certificates, chat records, official and notice listings, version checks, guide
 * content and image upload. Most methods post one Request body and return a Call that the caller
 * executes or enqueues. getSchool, addMessage and upload return Observables instead. addMessage
 * and upload repeat the endpoints and signatures declared in ContactsServer and ApiServer, so
 * either interface can send those requests.
 */
package com.valvitro.app.api;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.http.request.Request;
import com.valvitro.app.modle.AppVersion;
import com.valvitro.app.modle.GroupEntity;
import com.valvitro.app.modle.account.Count;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.modle.finds.NoticeEntity;
import com.valvitro.app.modle.finds.Official;
import com.valvitro.app.modle.guide.GuiDeResponse;
import com.valvitro.app.modle.school.SchoolByStudentsRequest;
import com.valvitro.app.modle.school.SchoolByTeacherRequest;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface MineServer {

    //获取个人中心的数量相关
    @POST("api/member/getShowCount")
    Call<ResponseEntity<Count>> getShowCount(@Body Request request);

    //获取个人的学校相关
    @POST("teacher/member/getSchool")
    Observable<ResponseEntity<SchoolByTeacherRequest>> getSchool(@Body Request request);

    /**
     * Saves the teacher's school through the teacher/ route but decodes the reply as
     * SchoolByStudentsRequest, the same type ApiServer's student save uses. getSchool above
     * decodes into SchoolByTeacherRequest.
     */
    @POST("teacher/member/saveSchool")
    Call<ResponseEntity<SchoolByStudentsRequest>> saveSchool(@Body Request request);

    //删除专业
    @POST("api/member/delSpecialty")
    Call<ResponseEntity<List>> delSpecialty(@Body Request request);

    //修改专业
    @POST("api/member/editSpecialty")
    Call<ResponseEntity<List>> editSpecialty(@Body Request request);

    //添加资质
    @POST("teacher/member/addCertificate")
    Call<ResponseEntity<List>> addCertificate(@Body Request request);

    //删除资质
    @POST("teacher/member/delCertificate")
    Call<ResponseEntity<List>> deleteCertificate(@Body Request request);

    //添加聊天
    @POST("api/message/add")
    Observable<ResponseEntity<List>> addMessage(@Body Request request);

    //添加聊天
    @POST("api/message/addIm")
    Call<ResponseEntity<String>> addIm(@Body Request request);

    //官方信息
    @POST("teacher/notic/officialList")
    Call<ResponseEntity<GroupEntity<Official>>> getGuanFan(@Body Request request);

    //招生公告详情
    @POST("teacher/notic/det")
    Call<ResponseEntity<NoticeEntity>> getNoticeDetails(@Body Request request);

    //查询升级信息
    @POST("api/index/getVersion")
    Call<ResponseEntity<AppVersion>> getAppVersion(@Body Request request);

    /**
     * Fetches all guide content in one request with a body, unlike the per-page guide endpoints in
     * ApiServer, which take none.
     */
    @POST("api/guide/all")
    Call<ResponseEntity<GuiDeResponse>> getGuiDeResult(@Body Request request);

    //上传图片
    @Multipart
    @POST("upload/index")
    Observable<ResponseEntity<UploadFileResponse>> upload(@PartMap Map<String, RequestBody> photos);
}
