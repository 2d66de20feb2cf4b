/*
 * Supplies networking objects to a Dagger graph: an HTTP client with a disk cache, the network
 * manager interface bound to its caching implementation, and a request log level taken from a
 * logger level provider. It extends a graph that already holds BasicContextManagerModule, which
 * supplies the Context used for the cache folder, and pulls in two more modules. Only the classes
 * in injects may be passed to inject through this module. The one-argument constructor sets the
 * provider that provideLogLevel reads.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import android.util.Log;

import com.dralatix.conference.contactexchange.service.ContactExchangeNetworkHelperImpl;
import com.dralatix.conference.exhibitorfiles.service.ExhibitorFilesNetworkHelperImpl;
import com.dralatix.conference.gallery.service.GalleryNetworkHelperImpl;
import com.dralatix.conference.gamification.service.GamificationNetworkHelperImpl;
import com.dralatix.conference.leadgeneration.service.LeadGenerationNetworkHelperImpl;
import com.dralatix.conference.likeminded.service.LikeMindedNetworkHelperImpl;
import com.dralatix.conference.logon.service.LogonNetworkHelperImpl;
import com.dralatix.conference.messaging.service.MessagingNetworkHelperImpl;
import com.dralatix.conference.myschedule.service.MyScheduleNetworkHelperImpl;
import com.dralatix.conference.polls.service.PollsNetworkHelperImpl;
import com.dralatix.conference.pushmessaging.service.PushRegisterNetworkHelperImpl;
import com.dralatix.conference.quickmeetings.service.QuickMeetingsNetworkHelperImpl;
import com.dralatix.conference.sessioncheckin.service.SessionCheckInNetworkHelperImpl;
import com.dralatix.conference.sessionqa.service.SessionQANetworkHelperImpl;
import com.dralatix.conference.settings.service.SettingsNetworkHelperImpl;
import com.dralatix.conference.speakouts.service.SpeakOutsNetworkHelperImpl;
import com.dralatix.conference.surveys.service.SurveysNetworkHelperImpl;
import com.dralatix.conference.webview.service.WebNetworkHelperImpl;
import com.dralatix.core.conference.container.service.ContainerNetworkHelperImpl;
import com.dralatix.core.conference.update.service.DataUpdateNetworkHelperImpl;
import com.dralatix.core.networking.NetworkManagerCachingRetrofit;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkManagerLogLevel;
import com.dralatix.core.tools.download.FileDownloadNetworkHelperImpl;
import com.dralatix.core.tools.log.QMLoggerLevelProvider;
import com.dralatix.core.tools.qplog.RPCLogNetworkHelperImpl;
import com.dralatix.quickstart.configuration.LocaleNetworkHelperImpl;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * addsTo means this module is meant to extend a graph built from BasicContextManagerModule, which
 * is why Context is used here but not provided.
 */
@dagger.Module(
        addsTo = BasicContextManagerModule.class,
        injects = {
                ContactExchangeNetworkHelperImpl.class,
                ContainerNetworkHelperImpl.class,
                DataUpdateNetworkHelperImpl.class,
                ExhibitorFilesNetworkHelperImpl.class,
                FileDownloadNetworkHelperImpl.class,
                GalleryNetworkHelperImpl.class,
                GamificationNetworkHelperImpl.class,
                LeadGenerationNetworkHelperImpl.class,
                LikeMindedNetworkHelperImpl.class,
                LocaleNetworkHelperImpl.class,
                LogonNetworkHelperImpl.class,
                MessagingNetworkHelperImpl.class,
                MyScheduleNetworkHelperImpl.class,
                PollsNetworkHelperImpl.class,
                PushRegisterNetworkHelperImpl.class,
                QuickMeetingsNetworkHelperImpl.class,
                RPCLogNetworkHelperImpl.class,
                SessionCheckInNetworkHelperImpl.class,
                SessionQANetworkHelperImpl.class,
                SurveysNetworkHelperImpl.class,
                SpeakOutsNetworkHelperImpl.class,
                SettingsNetworkHelperImpl.class,
                WebNetworkHelperImpl.class
        },
        includes = {
                TrustedDomainBaseModule.class,
                WebserviceCacheManagerBaseDaggerModule.class
        }
)

@SuppressWarnings("unused")
public class NetworkManagerModule {

    // Read only by provideLogLevel; stays null when the no-argument constructor is used.
    private QMLoggerLevelProvider mLoggerLevelProvider;

    public NetworkManagerModule() { }

    public NetworkManagerModule(QMLoggerLevelProvider loggerLevelProvider){
        mLoggerLevelProvider = loggerLevelProvider;
    }

    @Provides
    Client provideClientInterface(Context context){
        // This provider is not singleton, so each request builds a new client with its own Cache
        // object over the same folder.
        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            // The application context's cache folder is app-private storage the system may clear;
            // the fixed subfolder name lets later clients reuse earlier entries.
            File httpCacheDir = new File(context.getApplicationContext().getCacheDir(), "retrofit-cache");
            if (!httpCacheDir.exists()) {
                httpCacheDir.mkdirs();
            }
            // 256 * 1024 * 1024 = 268,435,456 bytes, computed in int arithmetic and then widened
            // to long; it fits below the int maximum of 2,147,483,647, but a value eight times
            // larger would overflow.
            long httpCacheSize = 256 * 1024 * 1024; // 256 MiB
            Cache cache = new Cache(httpCacheDir, httpCacheSize);
            okHttpClient.setCache(cache);
            // Set inside the try, so if cache setup throws, the timeout is skipped too and the
            // client keeps its default connect timeout.
            okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);

        }catch(Exception e){
            // The exception is logged and dropped, and the client is still returned without a
            // cache, so callers never see the failure.
            Log.e(NetworkManagerModule.class.getName(), "HTTP response cache failed to create");
        }

        // OkClient adapts the OkHttp client to Retrofit's Client interface so it can be given to a
        // RestAdapter.
        return new OkClient(okHttpClient);
    }

    @Provides
    @Singleton
    NetworkManagerInterface provideNetworkManagerCachingRetrofit(NetworkManagerCachingRetrofit networkManagerCachingRetrofit){
        // Returns the graph-built instance unchanged; the method binds the interface key to the
        // concrete class, and @Singleton makes all requests for the interface share one instance.
        return networkManagerCachingRetrofit;
    }

    @Provides
    NetworkManagerLogLevel provideLogLevel(){
        NetworkManagerLogLevel logLevel = new NetworkManagerLogLevel();
        // Any level above zero turns on header logging, and zero or below turns it off; for
        // example 3 gives HEADERS, while 0 or -1 gives NONE.
        if(mLoggerLevelProvider.getLogLevel()>0) {
            logLevel.setLogLevel(RestAdapter.LogLevel.HEADERS);
        }else {
            logLevel.setLogLevel(RestAdapter.LogLevel.NONE);
        }
        return logLevel;
    }
}
