package com.dralatix.core.dagger.modules;

import com.dralatix.application.QMApplication;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Dagger database module helper.
 * <p/>
 * Use DaggerDBModuleHelper.init() to build the object graph.
 */
public class DaggerDBModuleHelper {
    private static ObjectGraph objectGraph;
    private static boolean shouldUpdateObjectGraph = false;
    private static final List<Object>productionModules = new ArrayList<>();
    private static List<Object>testModules;
    /**
     * QMApplication.context is read once, when this class is first loaded, so it must already be
     * set by then.
     */
    static
    {
        productionModules.add(new BasicContextManagerModule(QMApplication.context));
        productionModules.add(new QMDatabaseManagerBaseModule());
        productionModules.add(new DatabaseManagerModule());
    }

    /**
     * You must call this method to init dagger for injecting dependencies.
     * Optionally call setTestModules to inject mock objects.
     */
    public static void init() {
        // A copy, so appending test modules never changes productionModules.
        List<Object> modules = new ArrayList<>(productionModules);
        if(testModules != null){
            modules.addAll(testModules);
        }

        // The graph is built on the first call only. It is rebuilt after setTestModules, and a
        // call with null goes back to production modules only.
        if(objectGraph == null || shouldUpdateObjectGraph) {
            objectGraph = ObjectGraph.create(modules.toArray());
            shouldUpdateObjectGraph = false;
        }
    }

    /**
     * Inject dependencies into object.
     */
    public static void inject(Object object) {
        // init() must have run first, because objectGraph is null until then.
        objectGraph.inject(object);
    }

    /**
     * Optionally set mock objects to be injected. If not called just use
     * DaggerDBModuleHelper.init()
     */
    public static void setTestModules(List<Object> testModules) {
        DaggerDBModuleHelper.testModules = testModules;
        shouldUpdateObjectGraph = true;
    }
}
