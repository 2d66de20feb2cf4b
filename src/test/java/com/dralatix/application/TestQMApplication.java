package com.dralatix.application;

import com.dralatix.core.dagger.modules.BasicContextManagerModule;
import com.dralatix.core.dagger.modules.DaggerDBModuleHelper;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.quickstart.localization.L;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

/**
 * The app as Robolectric runs it for each test: the process-wide statics that a real process
 * starts fresh (the database graph's Context, key mode, table listeners) are reset before it starts.
 */
public class TestQMApplication extends QMApplication {

	@Override
	public void onCreate() {
		context = this;
		((List<Object>) field(DaggerDBModuleHelper.class, "productionModules")).set(0, new BasicContextManagerModule(this));
		DaggerDBModuleHelper.setTestModules(null);
		((Set<?>) field(OnDBTableDataChangedEvent.class, "sListeners")).clear();
		setStatic(L.class, "SHOW_LOCALE_KEY_IND", null);
		super.onCreate();
	}

	static Object field(Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static void setStatic(Class<?> owner, String name, Object value) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
