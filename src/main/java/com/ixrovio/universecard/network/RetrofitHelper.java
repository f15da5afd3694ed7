/*
 * Hands out Retrofit service proxies for the app's API interfaces, all through one synchronized
 * create method that shares a cached Retrofit. Each call reads the address from baseUrl() again,
 * so a changed system property takes effect the next time a service is requested, while proxies
 * made earlier keep the old address. The Retrofit converts bodies with Gson and has the RxJava
 * call adapter, so service methods may return Observables.
 */
package com.ixrovio.universecard.network;

import com.ixrovio.universecard.network.api.ActivitySevice;
import com.ixrovio.universecard.network.api.AuthenticationService;
import com.ixrovio.universecard.network.api.BorrowService;
import com.ixrovio.universecard.network.api.FastBorrowService;
import com.ixrovio.universecard.network.api.LoginService;
import com.ixrovio.universecard.network.api.MyService;
import com.ixrovio.universecard.network.api.RegisterService;
import com.ixrovio.universecard.network.api.ShikongService;
import com.ixrovio.universecard.network.api.UpdateApkService;
import com.ixrovio.universecard.network.api.VerifyRepaymentService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services. The server address is the system property universecard.base.url
 * (default http://localhost:8090/); the Retrofit is rebuilt when it changes.
 */
public class RetrofitHelper {

    /**
     * The address the cached retrofit was built with. It is null before the first create, so the
     * first call always builds one.
     */
    private static String baseUrl;
    private static Retrofit retrofit;

    /** The app server's address; its web pages live under it too. */
    public static String baseUrl() {
        // Read fresh on every call. Retrofit's builder rejects a base URL whose path does not end
        // in "/".
        return System.getProperty("universecard.base.url", "http://localhost:8090/");
    }

    /**
     * Synchronized so that the address check and the swap of retrofit and baseUrl happen as one
     * step. Example: the first call builds with the default address; after the property changes,
     * the next call rebuilds once, and later calls reuse that build.
     */
    private static synchronized <T> T create(Class<T> service) {
        String url = baseUrl();
        if (!url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Assigned only after build() returns, so a builder exception leaves the previous
            // retrofit and address paired as before.
            baseUrl = url;
        }
        return retrofit.create(service);
    }

    public static LoginService loginService() {
        return create(LoginService.class);
    }

    public static RegisterService registerService() {
        return create(RegisterService.class);
    }

    public static UpdateApkService updateApkService() {
        return create(UpdateApkService.class);
    }

    public static ActivitySevice getActivityApi() {
        return create(ActivitySevice.class);
    }

    public static AuthenticationService authenticationService() {
        return create(AuthenticationService.class);
    }

    /**
     * Returns the same service type as authenticationService. FastBorrowService and MyService
     * below likewise have several accessor names for one interface each.
     */
    public static AuthenticationService getAuthApi() {
        return create(AuthenticationService.class);
    }

    public static BorrowService borrowService() {
        return create(BorrowService.class);
    }

    public static FastBorrowService fastBorrowService() {
        return create(FastBorrowService.class);
    }

    public static FastBorrowService getApiService() {
        return create(FastBorrowService.class);
    }

    public static FastBorrowService getFastBorrowApi() {
        return create(FastBorrowService.class);
    }

    public static FastBorrowService getUserApi() {
        return create(FastBorrowService.class);
    }

    public static MyService myService() {
        return create(MyService.class);
    }

    public static MyService getMessageApi() {
        return create(MyService.class);
    }

    public static MyService getRepayService() {
        return create(MyService.class);
    }

    public static VerifyRepaymentService getRepaySubmitService() {
        return create(VerifyRepaymentService.class);
    }

    public static ShikongService shikongService() {
        return create(ShikongService.class);
    }
}
