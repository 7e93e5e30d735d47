/*
 * Declares Retrofit endpoints for contacts: fetching and searching lists of senior students or
 * teachers, loading their details, adding and removing contacts, blocking, following and posting
 * chat messages. Each method posts a single Request body. Teacher-side actions use the teacher/
 * prefix and student-side ones use api/. Every method returns an RxJava Observable wrapping
 * ResponseEntity except getCallStudentDetail, which returns a Call.
 */
package com.valvitro.app.api;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.http.request.Request;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.ContactsOfTeacher;
import com.valvitro.app.modle.contacts.StudentDetail;
import com.valvitro.app.modle.contacts.TeacherDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ContactsServer {

    //获取通讯录
    @POST("api/contacts/listHome")
    Observable<ResponseEntity<ContactsOfTeacher>> getContacts(@Body Request request);

    //获取学长详情
    @POST("api/index/getStudentDet")
    Call<ResponseEntity<StudentDetail>> getCallStudentDetail(@Body Request request);
    /**
     * Same endpoint and payload as getCallStudentDetail, but as an Observable, so the request runs
     * on subscription instead of through execute or enqueue.
     */
    @POST("api/index/getStudentDet")
    Observable<ResponseEntity<StudentDetail>> getStudentDetail(@Body Request request);

    //获取老师详情
    @POST("teacher/index/getTeacherDet")
    Observable<ResponseEntity<TeacherDetail>> getTeacherDetail(@Body Request request);

    //获取学长列表（老师）
    @POST("teacher/contacts/listHome")
    Observable<ResponseEntity<ArrayList<Contacts>>> getStudentContacts(@Body Request request);

    //添加学长（老师）
    @POST("teacher/member/addContacts")
    Observable<ResponseEntity<List>> addStudent(@Body Request request);

    /**
     * The api/ counterpart of addStudent: the same addContacts action, posted under api/member
     * instead of the teacher/ route.
     */
    @POST("api/member/addContacts")
    Observable<ResponseEntity<List>> addTeacher(@Body Request request);

    //删除学长（老师）
    @POST("teacher/member/delContacts")
    Observable<ResponseEntity<List>> delStudent(@Body Request request);

    /**
     * Likewise the api/ counterpart of delStudent.
     */
    @POST("api/member/delContacts")
    Observable<ResponseEntity<List>> delTeacher(@Body Request request);

    //拉黑
    @POST("teacher/member/addBlack")
    Observable<ResponseEntity<List>> blackStudent(@Body Request request);
    //取消拉黑
    @POST("teacher/member/delBlack")
    Observable<ResponseEntity<List>> delBlackStudent(@Body Request request);

    //关注老师
    @POST("api/member/addFollow")
    Observable<ResponseEntity<List>> followTeacher(@Body Request request);

    //取消关注
    @POST("api/member/delFollow")
    Observable<ResponseEntity<List>> delFollowTeacher(@Body Request request);

    //添加聊天
    @POST("api/message/add")
    Observable<ResponseEntity<List>> addMessage(@Body Request request);

    //搜索学长列表
    @POST("api/contacts/searchList")
    Observable<ResponseEntity<ArrayList<Contacts>>> getSearchContacts(@Body Request request);

    //搜索学长（老师）
    @POST("teacher/contacts/searchSeniorList")
    Observable<ResponseEntity<ArrayList<Contacts>>> searchStudentContacts(@Body Request request);
}
