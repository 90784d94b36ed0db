package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Date;

import app.model.series.episode.VideoMeta;
import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.ixtenix.oleg.series.time.api.DateSerializer;
import ru.ixtenix.oleg.series.time.api.GenderSerializer;
import ru.ixtenix.oleg.series.time.api.VideoTypeSerializer;
import ru.ixtenix.oleg.series.time.model.Gender;

/**
 * The wrapper of every web API client (TvApi, SearchApi, ConfigurationService): holds the
 * Retrofit proxy of the API interface S in {@link #service}; {@link #request} maps HTTP errors to
 * ApiException. The base URL and the API key are the system properties api.base.url and api.key,
 * read when the client is built; the key goes with every request as the api_key query parameter.
 */
public class BaseApi<S> {
    private static final String DEFAULT_BASE_URL = "https://api.themoviedb.org/3/";

    public final S service;

    public BaseApi(Class<S> serviceClass) {
        final String apiKey = System.getProperty("api.key", "");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder().addQueryParameter("api_key", apiKey).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateSerializer())
                .registerTypeAdapter(Gender.class, new GenderSerializer())
                .registerTypeAdapter(VideoMeta.VideoType.class, new VideoTypeSerializer())
                .create();
        this.service = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * The same request, with an HTTP error answer turned into an ApiException (other errors pass
     * as they are).
     */
    public final <T> Observable<T> request(Observable<T> observable) {
        return observable.onErrorResumeNext((Throwable error) ->
                Observable.error(error instanceof HttpException ? toApiException((HttpException) error) : error));
    }

    private static ApiException toApiException(HttpException error) {
        String message = null;
        try {
            ResponseBody body = error.response().errorBody();
            if (body != null) {
                JsonObject json = new Gson().fromJson(body.string(), JsonObject.class);
                message = json.get("status_message").getAsString();
            }
        } catch (Exception ignored) {
            // not the API's error JSON: the HTTP status line serves as the message
        }
        if (message == null) {
            message = "HTTP " + error.code() + " " + error.message();
        }
        return new ApiException(error.code(), message);
    }
}
