/*
 * Drives the API interface built by RetrofitUtils against a MockWebServer, checking both what goes
 * on the wire and how replies are read. setUp starts the server, builds the API at its /index.php/
 * base URL and stores a user, so request bodies built through ReqManager are expected to carry
 * that user's sid and token. Each test queues canned replies in the order its calls consume them,
 * makes blocking calls, then takes the recorded requests to check path, JSON body or multipart
 * header.
 */
package com.solnevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.modle.LoginQuest;
import com.valvitro.app.modle.UserBase;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.solnevio.core.http.HttpResultFunc;
import com.valvitro.app.utils.ReqManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The client core as the screens use it: RetrofitUtils' API, ReqManager's bodies, ResponseEntity
 * replies and HttpResultFunc, against a local server (the expired session is in AccountJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RetrofitUtilsTest {

    private MockWebServer mServer;
    private ApiServer mApi;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start();
        // The base URL ends in a slash, so Retrofit resolves endpoint paths below it; the login
        // test expects /index.php/api/user/login.
        mApi = RetrofitUtils.createApi(RuntimeEnvironment.getApplication(), mServer.url("/index.php/").toString(), ApiServer.class);
        UserBase user = new UserBase();
        user.setSid("sid-1");
        user.setToken("11:tok");
        // Must be set before any request is built, since the login test expects exactly this sid
        // and token in the body.
        ClientUserManager.setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    private static String reply(int code, int status, String message, String data) {
        // Message is quoted but data is inserted raw, so callers pass JSON text; reply(1, 0, "x",
        // "null") gives {"code":1,"status":0,"message":"x","data":null}.
        return "{\"code\":" + code + ",\"status\":" + status + ",\"message\":\"" + message + "\",\"data\":" + data + "}";
    }

    @Test
    public void loginSendsSessionAndWireKeysAndReadsTheUser() throws Exception {
        mServer.enqueue(new MockResponse().setBody(reply(0, 1, "ok",
                "{\"id\":11,\"name\":\"李雷\",\"sid\":\"sid-2\",\"token\":\"11:new\",\"head_img\":\"http://h/1.png\"}")));
        LoginQuest quest = new LoginQuest();
        quest.setPhone("13900000011");
        quest.setPassword("123456");

        // getData() unwraps the envelope here rather than HttpResultFunc, so this test covers only
        // how data maps onto UserBase.
        UserBase user = mApi.getUserByStudents(ReqManager.getRequest(quest)).toBlocking().first().getData();

        RecordedRequest request = mServer.takeRequest();
        assertEquals("/index.php/api/user/login", request.getPath());
        // Parsed and checked key by key, so the test holds whatever order the keys are written in.
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("sid-1", body.get("sid").getAsString());
        assertEquals("11:tok", body.get("token").getAsString());
        assertEquals("13900000011", body.get("phone").getAsString());
        assertEquals("123456", body.get("password").getAsString());
        assertEquals(11, user.getId());
        assertEquals("李雷", user.getName());
        assertEquals("sid-2", user.getSid());
        assertEquals("http://h/1.png", user.getHeadImg());
    }

    @Test
    public void uploadResultPassesDataOnSuccessAndThrowsTheServerMessageOtherwise() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        new FileOutputStream(file).close();
        // Queued in the order the two uploads consume them: the success first, then a failure with
        // null data.
        mServer.enqueue(new MockResponse().setBody(reply(0, 1, "ok", "{\"path\":\"/uploads/a.jpg\"}")));
        mServer.enqueue(new MockResponse().setBody(reply(1, 0, "上传失败", "null")));

        UploadFileResponse done = mApi.upload(ReqManager.getFileParameter(file.getPath()))
                .map(new HttpResultFunc<UploadFileResponse>()).toBlocking().first();
        assertEquals("/uploads/a.jpg", done.getPath());
        // Only the Content-Type prefix is checked, because the multipart boundary after it differs
        // per request.
        assertTrue(mServer.takeRequest().getHeader("Content-Type").startsWith("multipart/form-data"));
        try {
            mApi.upload(ReqManager.getFileParameter(file.getPath()))
                    .map(new HttpResultFunc<UploadFileResponse>()).toBlocking().first();
            fail("a failed reply must throw");
        } catch (ApiException e) {
            assertEquals("上传失败", e.getMessage());
        }
    }
}
