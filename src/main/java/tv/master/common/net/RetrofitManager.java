/*
 * Caches one Retrofit-built ApiService per normalized base URL, while every instance shares a
 * single lazily built OkHttpClient. getInstance maps an empty URL to UrlConstants.preUrl and
 * appends a trailing separator before the lookup. As a result, the same address written with or
 * without the slash resolves to one cached instance.
 */
package tv.master.common.net;

import android.text.TextUtils;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager
{

    public static final String TAG = "RetrofitManager";

    private static final int DEFAULT_TIMEOUT = 15;

    private ApiService apiService;

    private static OkHttpClient client;

    private static Map<String, RetrofitManager> instances = new HashMap<>();

    public static RetrofitManager getInstance(String baseUrl)
    {
        if(TextUtils.isEmpty(baseUrl)){
            baseUrl = UrlConstants.preUrl;
        }
        // Retrofit rejects a base URL that does not end in a slash; for example host/stat becomes
        // host/stat/ here.
        if(!baseUrl.endsWith(File.separator)){
            baseUrl+=File.separator;
        }
        Logger.info(TAG, baseUrl);
        RetrofitManager retrofitManager = instances.get(baseUrl);
        if(retrofitManager==null) {
            retrofitManager = new RetrofitManager(baseUrl);
            instances.put(baseUrl, retrofitManager);
        }
        return retrofitManager;
    }

    private RetrofitManager(String baseUrl)
    {
        // serializeNulls makes Gson write null fields as JSON null instead of dropping them.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(getClient()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        apiService = retrofit.create(ApiService.class);
    }

    private OkHttpClient getClient()
    {
        if (client == null)
        {
            synchronized (RetrofitManager.class)
            {
                // Checked again under the lock so that concurrent first callers build only one
                // client.
                if (client == null)
                {

                    try
                    {
                        // Full bodies are logged only in debuggable builds; other builds log
                        // nothing.
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()//设置日志格式
                                .setLevel(Ark.debuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                        // Only the connect timeout is set, to DEFAULT_TIMEOUT seconds; read and
                        // write timeouts keep OkHttp's defaults. The gzip interceptor runs as an
                        // application interceptor and the logger as a network interceptor, so the
                        // log shows requests after they were rewritten.
                        client = new OkHttpClient.Builder()
                                .sslSocketFactory(createSslSocketFactory())
                                .hostnameVerifier(new TrustAllHostnameVerifier())
                                .addInterceptor(new GzipRequestInterceptor())
                                .addNetworkInterceptor(loggingInterceptor)
                                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                                .build();
                    } catch (Exception e)
                    {
                        // On failure the stack trace is printed and client stays null, so the next
                        // call tries to build it again.
                        e.printStackTrace();
                    }
                }

            }
        }
        return client;
    }

    public ApiService getApiService()
    {
        return apiService;
    }

    public static SSLSocketFactory createSslSocketFactory() throws Exception
    {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key and trust managers make the context use the platform defaults, so server
        // certificates are checked against the system trust store.
        sslContext.init(null, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }
}
