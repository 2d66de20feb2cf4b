/*
 * Opens the asset named after the app id and walks it with a pull parser, reacting only to start
 * tags. An event tag builds the QMQuickEvent, and each later component tag builds a component by
 * reflection through its (Context, QMQuickEvent, Injector) constructor, configures it from its id,
 * name and title attributes and files it under its name. When the document ends, the event's
 * components are set up and the event is returned. Any failure along the way is rethrown as an
 * IllegalStateException that carries the app id.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.util.Xml;

import com.dralatix.application.QMApplication;
import com.dralatix.core.QMContext;
import com.dralatix.core.dagger.Injector;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an event's configuration, assets/globals/&lt;appId&gt;.xml, into a QMQuickEvent whose
 * components are made and set up.
 */
public class QMGlobalsXMLParser {

	private final Context mContext;
	private final QMContext mQMContext;
	private final QMApplication mApplication;

	public QMGlobalsXMLParser(Context context, QMContext qmContext, QMApplication application) {
		mContext = context;
		mQMContext = qmContext;
		mApplication = application;
	}

	public QMQuickEvent parse() {
		try (InputStream in = mContext.getAssets().open("globals/" + mQMContext.getAppId() + ".xml")) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			QMQuickEvent event = null;
			// The loop starts from getEventType() rather than next(), so the parser's position
			// before the first advance is examined as well.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				if ("event".equals(parser.getName())) {
					event = new QMQuickEvent(mContext, mQMContext, parser.getAttributeValue(null, "rpcUrl"),
							Boolean.parseBoolean(parser.getAttributeValue(null, "localeEnabled")));
				} else if ("component".equals(parser.getName())) {
					// A component tag uses the event built by an earlier event tag, and the
					// application is passed as the Injector argument.
					QMComponentBase component = (QMComponentBase) Class.forName(parser.getAttributeValue(null, "class"))
							.getConstructor(Context.class, QMQuickEvent.class, Injector.class)
							.newInstance(mContext, event, mApplication);
					component.configure(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "title"));
					// Components are keyed by getName() after configure, so a second component
					// with the same name replaces the first one in the map.
					event.getQMComponentsByName().put(component.getName(), component);
				}
			}
			// Setup waits until the whole file has been read, so every dependency a component
			// names is already in the map.
			event.setupComponents(mContext);
			return event;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load the event " + mQMContext.getAppId(), e);
		}
	}
}
