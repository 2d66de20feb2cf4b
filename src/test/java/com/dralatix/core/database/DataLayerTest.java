/*
 * Tests the database layer through the LikeMindedDAO of the container event's like-minded
 * component. It covers listing and count queries, loading by object id or row id, saves that
 * insert or update, the active flag, and which database manager Dagger hands out. setUp fetches
 * the DAO fresh for each test.
 */
package com.dralatix.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference.likeminded.model.QMMyInterest;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.dagger.modules.DaggerDBModuleHelper;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer under the first commit's queries, through the DAOs the event's components make.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	private LikeMindedDAO dao;

	@Before
	public void setUp() {
		dao = ((QMLikeMindedComponent) QMMultiEventManagerImpl.getInstance().getContainerQuickEvent()
				.getQMComponentsByName().get(QMLikeMindedComponent.getComponentName())).getLikeMindedDAO();
	}

	@Test
	public void setsAndInterestsComeInSortOrderWithTheirOwnRowIds() {
		assertEquals(2, dao.getNumberOfSets());
		Cursor sets = dao.getListingData();
		// The listing cursor is read as returned; its current row is the "Technology" set.
		assertEquals("Technology", sets.getString(sets.getColumnIndex("name")));
		Cursor interests = dao.getInterestListingData("lm1");
		assertEquals(3, interests.getCount());
		// sortOrder is Interests.sortOrder, not the link's; _id is the Interests row's.
		assertEquals("Compilers", interests.getString(interests.getColumnIndex("name")));
		// The interest's row id, passed to createMyLikeMindedInterest, resolves to the same
		// interest "i1" that initInterest reads from the cursor.
		long rowId = interests.getLong(interests.getColumnIndex("_id"));
		assertEquals("i1", dao.initInterest(interests).getInterestsId());
		assertEquals("i1", dao.createMyLikeMindedInterest(rowId, "a1", true).getInterestId());
	}

	@Test
	public void aPickIsSavedOnceAndUpdatedInPlace() {
		// A new pick does not exist until it is saved. Its object id joins interest id and
		// attendee id: "i2" + "a1" = "i2a1".
		QMMyInterest pick = dao.createMyLikeMindedInterest("i2", "a1", true);
		assertFalse(pick.exists());
		pick.save();
		assertEquals("i2a1", pick.getObjectId());
		assertEquals(1, dao.getMyInterestListingData("lm1", "a1").getCount());
		// Listings filter by set, so "i2" shows under "lm1" and not under "lm2".
		assertEquals(0, dao.getMyInterestListingData("lm2", "a1").getCount());
		assertTrue(dao.initMyInterest("a1", "i2").exists());

		// Unpicking finds the same row id, so its save updates that row: the listing for "a1" is
		// empty while MyInterests keeps 1 row.
		QMMyInterest unpick = dao.createMyLikeMindedInterest("i2", "a1", false);
		assertEquals(pick.getId(), unpick.getId());
		unpick.save();
		assertEquals(0, dao.getMyInterestListingData("a1").getCount());
		Cursor all = new QMDatabaseQuery(dao.getDbContext(), "UserInfoDB").setSelect("COUNT(*)").setFrom("MyInterests").execute();
		assertEquals(1, all.getInt(0));
	}

	@Test
	public void myLikeMindedListsOnlyPositiveMatchesBestFirst() {
		// Of the likeness values 40, 90 and 0, only the two positive ones are listed, highest
		// first: 90, then 40.
		saveMatch("r1", "a2", 40);
		saveMatch("r2", "a3", 90);
		saveMatch("r3", "a4", 0);
		Cursor cursor = dao.getMyLikeMinded("a1");
		assertEquals(2, cursor.getCount());
		assertEquals("Turing", cursor.getString(cursor.getColumnIndex("lastName")));
		assertEquals(90, dao.initMyLikeMinded(cursor, 0).getLikeMindedness(), 0);
		assertEquals(40, dao.initMyLikeMinded(cursor, 1).getLikeMindedness(), 0);
		// The lookup takes the like-minded attendee first and the owner second, the reverse of the
		// order saveMatch sets them in.
		assertTrue(dao.initMyLikeMinded("a2", "a1").exists());
	}

	private void saveMatch(String id, String other, double likeness) {
		// Builds and saves an active match owned by "a1".
		QMMyLikeMinded match = dao.initMyLikeMinded();
		match.setMyLikeMindedId(id);
		match.setAttendeeId("a1");
		match.setLikeMindedAttendeeId(other);
		match.setLikeMindedness(likeness);
		match.setIsActive(true);
		match.save();
	}

	@Test
	public void daggerHelperHandsOnTheManagerAndTestModulesReplaceIt() {
		// By default the accessor gives a QMDatabaseManagerImpl. Setting test modules and calling
		// init swaps in MANAGER; setting null and calling init again restores the default, so
		// later tests get the real manager.
		assertSame(QMDatabaseManagerImpl.class, new DatabaseManagerAccessor().getDBManager().getClass());
		DaggerDBModuleHelper.setTestModules(Collections.<Object>singletonList(new TestDatabaseManagerModule()));
		DaggerDBModuleHelper.init();
		assertSame(TestDatabaseManagerModule.MANAGER, new DatabaseManagerAccessor().getDBManager());
		DaggerDBModuleHelper.setTestModules(null);
		DaggerDBModuleHelper.init();
		assertNotSame(TestDatabaseManagerModule.MANAGER, new DatabaseManagerAccessor().getDBManager());
	}

	@Test
	public void anObjectLoadsByItsObjectIdAndDeactivates() {
		// Loading is by object id, and an unknown id gives an object that does not exist.
		// inActivate drops the set count from 2 to 1, and loading by row id still finds the set.
		assertEquals("Food", dao.init("lm2").getName());
		assertFalse(dao.init("nope").exists());
		QMLikeMinded set = dao.init("lm1");
		set.inActivate();
		assertEquals(1, dao.getNumberOfSets());
		assertEquals(set.getId(), dao.init(set.getId()).getId());
	}
}
