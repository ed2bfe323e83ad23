package app.session;

import api.ApiService;

import app.json.retrofit.JsonConverterFactory;

import com.google.gson.Gson;
import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Process-wide session state, kept in LiveChat.apiClient; apiService holds the REST client, built
 * once against the base URL of the string resource api_base_url.
 */
public class ApiClient {
    public final ApiService apiService;

    /**
     * timeoutSeconds is the connect and read timeout of every request.
     */
    public ApiClient(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(LiveChat.appContext.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(new JsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
