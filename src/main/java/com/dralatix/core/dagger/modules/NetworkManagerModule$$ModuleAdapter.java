/*
 * Plugs NetworkManagerModule into a Dagger 1 object graph without reflection. The constructor
 * registers the module's injectable targets and included modules. getBindings registers one
 * provides binding per provider method, keyed by fully qualified type name. Each nested binding
 * class resolves its own dependencies in attach before get calls the matching module method. A key
 * string here must equal the one the requesting side uses, or lookup fails at link time.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.networking.NetworkManagerCachingRetrofit;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkManagerLogLevel;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.client.Client;

/**
 * Module adapter for {@link NetworkManagerModule}; its {@code getBindings}
 * method contributes the module's provides bindings.
 */
public final class NetworkManagerModule$$ModuleAdapter extends ModuleAdapter<NetworkManagerModule> {
  /**
   * Each entry has the members/ prefix that marks a members-injection key, one per class in the
   * module's injects attribute; the graph checks these as the entry points that may be passed to
   * inject.
   */
  private static final String[] INJECTS = { "members/com.dralatix.conference.contactexchange.service.ContactExchangeNetworkHelperImpl", "members/com.dralatix.core.conference.container.service.ContainerNetworkHelperImpl", "members/com.dralatix.core.conference.update.service.DataUpdateNetworkHelperImpl", "members/com.dralatix.conference.exhibitorfiles.service.ExhibitorFilesNetworkHelperImpl", "members/com.dralatix.core.tools.download.FileDownloadNetworkHelperImpl", "members/com.dralatix.conference.gallery.service.GalleryNetworkHelperImpl", "members/com.dralatix.conference.gamification.service.GamificationNetworkHelperImpl", "members/com.dralatix.conference.leadgeneration.service.LeadGenerationNetworkHelperImpl", "members/com.dralatix.conference.likeminded.service.LikeMindedNetworkHelperImpl", "members/com.dralatix.quickstart.configuration.LocaleNetworkHelperImpl", "members/com.dralatix.conference.logon.service.LogonNetworkHelperImpl", "members/com.dralatix.conference.messaging.service.MessagingNetworkHelperImpl", "members/com.dralatix.conference.myschedule.service.MyScheduleNetworkHelperImpl", "members/com.dralatix.conference.polls.service.PollsNetworkHelperImpl", "members/com.dralatix.conference.pushmessaging.service.PushRegisterNetworkHelperImpl", "members/com.dralatix.conference.quickmeetings.service.QuickMeetingsNetworkHelperImpl", "members/com.dralatix.core.tools.qplog.RPCLogNetworkHelperImpl", "members/com.dralatix.conference.sessioncheckin.service.SessionCheckInNetworkHelperImpl", "members/com.dralatix.conference.sessionqa.service.SessionQANetworkHelperImpl", "members/com.dralatix.conference.surveys.service.SurveysNetworkHelperImpl", "members/com.dralatix.conference.speakouts.service.SpeakOutsNetworkHelperImpl", "members/com.dralatix.conference.settings.service.SettingsNetworkHelperImpl", "members/com.dralatix.conference.webview.service.WebNetworkHelperImpl" };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  /**
   * Modules brought into the same graph along with this one, matching the module's includes
   * attribute.
   */
  private static final Class<?>[] INCLUDES = {
      TrustedDomainBaseModule.class,
      WebserviceCacheManagerBaseDaggerModule.class
  };

  public NetworkManagerModule$$ModuleAdapter() {
    // Arguments in order: module class, entry points, no static injections, no overriding of other
    // bindings, included modules, complete set to true so missing dependencies are reported, and
    // library false so unused bindings are reported.
    super(NetworkManagerModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, true /* complete */, false /* library */);
  }

  @Override public NetworkManagerModule newModule() {
    return new NetworkManagerModule();
  }

  /**
   * The three keys must stay in step with the return types of the three provider methods, or
   * requests for those types will not find these bindings.
   */
  @Override public void getBindings(BindingsGroup map, NetworkManagerModule module) {
    map.contributeProvidesBinding("retrofit.client.Client", new ProvideClientInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.dralatix.core.networking.NetworkManagerInterface", new ProvideNetworkManagerCachingRetrofitProvidesAdapter(module));
    map.contributeProvidesBinding("com.dralatix.core.networking.NetworkManagerLogLevel", new ProvideLogLevelProvidesAdapter(module));
  }

  /**
   * A {@code Provides} binding linked to the provider method that it was
   * created from.
   */
  public static final class ProvideClientInterfaceProvidesAdapter extends ProvidesBinding<Client> implements Provider<Client> {
    private final NetworkManagerModule module;

    /**
     * Filled by attach and null until the linker has run, so get depends on linking having
     * happened first.
     */
    private Binding<Context> context;

    public ProvideClientInterfaceProvidesAdapter(NetworkManagerModule module) {
      super("retrofit.client.Client", false, "com.dralatix.core.dagger.modules.NetworkManagerModule", "provideClientInterface");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Asks for the Context binding, naming NetworkManagerModule as the requirer in error
      // messages; Context is expected from the graph this module is added to.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", NetworkManagerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring Context here lets graph validation find a missing or cyclic binding before any
      // get call.
      getBindings.add(context);
    }

    @Override public Client get() {
      // The singleton flag was false in the constructor, so every request calls
      // provideClientInterface again and builds a new client.
      return module.provideClientInterface(context.get());
    }
  }

  /**
   * A singleton {@code Provides} binding linked to the provider method that
   * it was created from.
   */
  public static final class ProvideNetworkManagerCachingRetrofitProvidesAdapter extends ProvidesBinding<NetworkManagerInterface> implements Provider<NetworkManagerInterface> {
    private final NetworkManagerModule module;

    private Binding<NetworkManagerCachingRetrofit> networkManagerCachingRetrofit;

    public ProvideNetworkManagerCachingRetrofitProvidesAdapter(NetworkManagerModule module) {
      // The second argument true marks this binding singleton, matching @Singleton on the provider
      // method, so the graph scopes it and the module method runs at most once per graph.
      super("com.dralatix.core.networking.NetworkManagerInterface", true, "com.dralatix.core.dagger.modules.NetworkManagerModule", "provideNetworkManagerCachingRetrofit");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Depends on the concrete NetworkManagerCachingRetrofit type, which the graph must be able
      // to build; the interface key is then served by that instance.
      networkManagerCachingRetrofit = (Binding<NetworkManagerCachingRetrofit>) linker.requestBinding("com.dralatix.core.networking.NetworkManagerCachingRetrofit", NetworkManagerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(networkManagerCachingRetrofit);
    }

    @Override public NetworkManagerInterface get() {
      return module.provideNetworkManagerCachingRetrofit(networkManagerCachingRetrofit.get());
    }
  }

  /**
   * A {@code Provides} binding linked to the provider method that it was
   * created from.
   */
  public static final class ProvideLogLevelProvidesAdapter extends ProvidesBinding<NetworkManagerLogLevel> implements Provider<NetworkManagerLogLevel> {
    private final NetworkManagerModule module;

    public ProvideLogLevelProvidesAdapter(NetworkManagerModule module) {
      super("com.dralatix.core.networking.NetworkManagerLogLevel", false, "com.dralatix.core.dagger.modules.NetworkManagerModule", "provideLogLevel");
      this.module = module;
      setLibrary(false);
    }

    @Override public NetworkManagerLogLevel get() {
      // No dependencies, so attach and getDependencies are not overridden; each call returns a new
      // log level object built by the module.
      return module.provideLogLevel();
    }
  }
}
