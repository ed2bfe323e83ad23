package api;

import com.obvebex.livechat.data.network.model.api.BaseResponse;
import com.obvebex.livechat.data.network.model.api.chat.ChatResponse;
import com.obvebex.livechat.data.network.model.api.contact.ContactResponse;
import com.obvebex.livechat.data.network.model.api.login.LoginResponse;
import com.obvebex.livechat.data.network.model.api.message.LoadMessageResponse;
import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;
import com.obvebex.livechat.data.network.model.api.notificaiton.NotificationResponse;
import com.obvebex.livechat.data.network.model.api.updateinfo.UpdateInfoResponse;
import com.obvebex.livechat.data.network.model.api.visit.InviteResponse;
import com.obvebex.livechat.data.network.model.api.visit.VisitResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live-chat REST interface. Every call is a form POST and every reply carries code (1000 on
 * success, 404 for an unknown token) and msg.
 */
public interface ApiService {

    /**
     * Logs in with account and password and registers the device's push token.
     */
    @FormUrlEncoded
    @POST("login")
    Single<LoginResponse> login(@Field("username") String username, @Field("password") String password,
                                @Field("token_firebase") String fcmToken, @Field("device_name") String deviceName,
                                @Field("device_id") String deviceId);

    /**
     * Checks the session token; the reply carries the user as login does.
     */
    @FormUrlEncoded
    @POST("check_token")
    Single<LoginResponse> checkToken(@Field("token") String token);

    /**
     * One page of the conversations (new and old) of the user with this session token.
     */
    @FormUrlEncoded
    @POST("chat/list")
    Single<ChatResponse> getChats(@Field("token") String token, @Field("page") String page);

    /**
     * The waiting chats, in the reply's data.wait.
     */
    @FormUrlEncoded
    @POST("chat/wait")
    Single<ChatResponse> getWaitingChats(@Field("token") String token);

    @FormUrlEncoded
    @POST("contact/list")
    Single<ContactResponse> getContacts(@Field("token") String token);

    /**
     * The messages and the visitor of the conversation chatToken.
     */
    @FormUrlEncoded
    @POST("message/list")
    Single<LoadMessageResponse> getMessages(@Field("user_token") String userToken, @Field("token") String chatToken);

    /**
     * image is the file name, ";" and the file's bytes in Base64.
     */
    @FormUrlEncoded
    @POST("upload_image")
    Single<UploadImageResponse> uploadImage(@Field("user_token") String userToken, @Field("image") String image,
                                            @Field("chat_from") String chatFrom, @Field("type") String type);

    @FormUrlEncoded
    @POST("change_password")
    Single<BaseResponse> changePassword(@Field("token") String token, @Field("password") String password,
                                        @Field("re_password") String confirmPassword);

    /**
     * The visits on the user's sites, grouped per visitor.
     */
    @FormUrlEncoded
    @POST("visit/list")
    Single<VisitResponse> getVisits(@Field("token") String token);

    /**
     * Invites the visitor whose visits carry visitorToken into a conversation with the user.
     */
    @FormUrlEncoded
    @POST("visit/invite")
    Single<InviteResponse> inviteVisitor(@Field("token") String token, @Field("visitor_token") String visitorToken);

    /**
     * Updates the user's own profile; the reply carries the stored user.
     */
    @FormUrlEncoded
    @POST("update_info")
    Single<UpdateInfoResponse> submitInfo(@Field("token") String token, @Field("fullname") String fullName,
                                          @Field("email") String email, @Field("address") String address,
                                          @Field("birth") String birth, @Field("tel") String tel,
                                          @Field("email_script_chat") String receiveEmail);

    /**
     * Updates the customer details of the conversation chatToken.
     */
    @FormUrlEncoded
    @POST("update_customer")
    Single<BaseResponse> submitForm(@Field("user_token") String userToken, @Field("token") String chatToken,
                                    @Field("fullname") String fullName, @Field("email") String email,
                                    @Field("address") String address, @Field("tel") String tel,
                                    @Field("note") String note, @Field("company") String company);

    /**
     * The notification notificationId of the user (a request to take over a conversation), with the
     * conversation's token.
     */
    @FormUrlEncoded
    @POST("notification/detail")
    Single<NotificationResponse> getChatToken(@Field("token") String token,
                                              @Field("notification_id") String notificationId);
}
