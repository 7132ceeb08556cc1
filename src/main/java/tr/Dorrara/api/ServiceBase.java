/*
 * Builds the Retrofit client for the app's API. An OkHttp client carries a logging interceptor and
 * a second interceptor that appends device-type and app query parameters to each request. Gson
 * skips final, transient and static fields, the RxJava adapter turns calls into Observables, and a
 * fixed base URL is used. Each ServiceBase instance builds its own client, and getService returns
 * the generated ServiceInterface proxy.
 */
package tr.Dorrara.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Modifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tr.Dorrara.Utils;

public class ServiceBase {

    private ServiceInterface mServiceApi;

    public ServiceBase() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing; raising it is enough to
        // see traffic.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                HttpUrl httpUrl = null;
                // "Phone" stays unless Utils.isTablet() reports a tablet, in which case requests
                // carry d=Tablet.
                String dParam = "Phone";
                if(Utils.isTablet())
                {
                    dParam = "Tablet";
                }

                HttpUrl originalHttpUrl =original.url();
                Utils.Log("originalHttpUrl: " +originalHttpUrl.toString());

                // Static config files only get the device type parameter
                if(originalHttpUrl.toString().equals("https://mobile-api.example/Content/XMLs/Android_DorraRa_V1.json")
                        || originalHttpUrl.toString().equals("https://mobile-api.example/Content/XMLs/Android_DorraRa_V1_LeftMenu.json")
                        || originalHttpUrl.toString().equals("https://mobile-api.example/Content/XMLs/Android_DorraRa_V1_mainMenu.json")
                        || originalHttpUrl.toString().equals("https://mobile-api.example/Content/XMLs/Android_DorraRa_V1_Colors.json")
                        ) {

                    // The match compares the full URL string, so one of these files requested with
                    // any existing query string falls into the else branch and gets all three
                    // parameters.
                    httpUrl = originalHttpUrl.newBuilder()
                            .addQueryParameter("d", dParam)
                            .build();

                }
                else {
                    // For example, "Version2/News/List?categoryRef=5" becomes
                    // "...categoryRef=5&appRef=Android_DorraRa_V1&d=Phone&contentType=json".
                    // addQueryParameter appends, so a caller-supplied parameter of the same name
                    // would appear twice.
                    httpUrl = originalHttpUrl.newBuilder()
                            .addQueryParameter("appRef", "Android_DorraRa_V1")
                            .addQueryParameter("d", dParam)
                            .addQueryParameter("contentType", "json")
                            .build();


                }

                // Only the URL is replaced; newBuilder keeps the original headers, and method and
                // body are carried over explicitly.
                Request request = original.newBuilder()
                        .url(httpUrl)
                        .method(original.method(), original.body())
                        .build();

                Response response = chain.proceed(request);

                return response;
            }
        });

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // This replaces Gson's default exclusion of transient and static fields, adding final
        // fields, which are then neither read from nor written to JSON.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);

        Gson gson = gsonBuilder.create();

        OkHttpClient client = httpClient.build();
        // Relative endpoint paths resolve against this base, while @Url methods given an absolute
        // URL bypass it.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://mobile-api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        mServiceApi = retrofit.create(ServiceInterface.class);
    }

    /**
     * Returns the same proxy on every call for this instance.
     */
    public ServiceInterface getService() {
        return mServiceApi;
    }

}
