/*
 * Maps one row of the Attendees table in ConferenceDB onto typed getters and setters. Each getter
 * and setter reads or writes a named column through the data mapper inherited from QMObject. Each
 * public column-name constant is tagged with @QMTestColumn, which records its type and, for some,
 * a default string. Constructors only forward to QMObject, whether given a cursor row, a string
 * id, a numeric row id or a prepared mapper. A few helpers combine columns into a full name and
 * into photo and thumbnail URLs that fall back from one image size to the other.
 */
package com.dralatix.conference.attendees.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.database.QMTestColumn;

public class QMAttendee extends QMObject {
  
	/**
	 * Public so the table name returned by getTableName can also be referenced as a constant.
	 */
	public static final String TABLE_NAME = "Attendees";
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	@Override
	public String getDbName() {
		// The database name is a fixed literal; unlike the table name, it has no constant.
		return "ConferenceDB";
	}

	public QMAttendee(QMDBContext dbContext) {
		super(dbContext);
	}
	
	public QMAttendee(QMDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}
	
	/**
	 * Same as the cursor constructor, but also forwards an explicit cursor index to QMObject.
	 */
	public QMAttendee(QMDBContext dbContext, Cursor cursor, int cursorIndex){
		super(dbContext, cursor, cursorIndex);
	}
	
	public QMAttendee(QMDBContext dbContext, String id){
		super(dbContext, id);
	}

	public QMAttendee(QMDBContext dbContext, long rowId){
		super(dbContext, rowId);
	}
	
	/**
	 * Wraps an existing data mapper, so every accessor below reads and writes through that mapper.
	 */
	public QMAttendee(QMDBContext dbContext, QMDatabaseDataMapper databaseDataMapper) {
		super(dbContext, databaseDataMapper);
	}


	public QMDatabaseQuery getAllQuery(String...groupBy) {
		return null;
	}

	/**
	 * Each column constant is the exact key handed to the data mapper; changing its string changes
	 * which column is read and written.
	 */
	@QMTestColumn(type=String.class)
	public static final String AttendeeId = "attendeeId";
	/**
	 * Typed getters read via the mapper's getString, getBoolean or getInt; setters pass their
	 * value through setValue unchanged, except setPublish.
	 */
	public String getAttendeeId(){
		return getDataMapper().getString(AttendeeId);
	}
	
	public void setAttendeeId(String attendeeId){
		getDataMapper().setValue(AttendeeId, attendeeId);
	}
	
	@QMTestColumn(type=String.class)
	public static final String Company = "company";
	public String getCompany(){
		return getDataMapper().getString(Company);
	}
	
	public void setCompany(String company){
		getDataMapper().setValue(Company, company);
	}

	@QMTestColumn(type=String.class)
	public static final String Email = "email";
	public String getEmail(){
		return getDataMapper().getString(Email);
	}
	
	public void setEmail(String email){
		getDataMapper().setValue(Email, email);
	}
	
	
	@QMTestColumn(type=String.class)
	public static final String FirstName = "firstName";
	public String getFirstName(){
		return getDataMapper().getString(FirstName);
	}
	
	public void setFirstName(String firstName){
		getDataMapper().setValue(FirstName, firstName);
	}
	
	@QMTestColumn(type=String.class)
	public static final String LastName = "lastName";
	public String getLastName(){
		return getDataMapper().getString(LastName);
	}
	
	public void setLastName(String lastName){
		getDataMapper().setValue(LastName, lastName);
	}
	
	
	@QMTestColumn(type=String.class)
	public static final String Title = "title";
	public String getTitle(){
		return getDataMapper().getString(Title);
	}
	
	public void setTitle(String title){
		getDataMapper().setValue(Title, title);
	}
	
	@QMTestColumn(type=String.class)
	public static final  String Bio = "bio";
	public String getBio(){
		return getDataMapper().getString(Bio);
	}
	
	public void setBio(String bio){
		getDataMapper().setValue(Bio, bio);
	}
			
	@QMTestColumn(type=String.class)
	public static final  String Website = "website";
	public String getWebsite(){
		return getDataMapper().getString(Website);
	}
	
	public void setWebsite(String website){
		getDataMapper().setValue(Website, website);
	}
	
	/**
	 * Defaults to the string "true" and is read back as a primitive boolean.
	 */
	@QMTestColumn(defaultStringValue="true", type=Boolean.class)
	public static final  String Publish = "publish";
	public boolean getPublish(){
		return getDataMapper().getBoolean(Publish);
	}
	
	public void setPublish(boolean publish){
		// Writes the string "1" or "0" instead of the boolean itself; getPublish reads the stored
		// value back through getBoolean.
		getDataMapper().setValue(Publish, publish ? "1" : "0");	
	}
		
	@QMTestColumn(type=String.class)
	public static final  String Phone = "phone";
	public String getPhone(){
		return getDataMapper().getString(Phone);
	}
	
	public void setPhone(String phone){
		getDataMapper().setValue(Phone, phone);
	}
	
	@QMTestColumn(type=String.class)
	public static final  String SmallImageUrl = "smallImageUrl";
	public String getSmallImageUrl(){
		return getDataMapper().getString(SmallImageUrl);
	}
	
	public void setSmallImageUrl(String smallImageUrl){
		getDataMapper().setValue(SmallImageUrl, smallImageUrl);
	}
	
	@QMTestColumn(type=String.class)
	public static final  String MediumImageUrl = "mediumImageUrl";
	public String getMediumImageUrl(){
		return getDataMapper().getString(MediumImageUrl);
	}
	
	public void setMediumImageUrl(String mediumImageUrl){
		getDataMapper().setValue(MediumImageUrl, mediumImageUrl);
	}
	
	@QMTestColumn(type=String.class)
	public static final  String LargeImageUrl = "largeImageUrl";
	public String getLargeImageUrl(){
		return getDataMapper().getString(LargeImageUrl);
	}
	
	public void setLargeImageUrl(String largeImageUrl){
		getDataMapper().setValue(LargeImageUrl, largeImageUrl);
	}
	
	@QMTestColumn(type=String.class)
	public static final  String PinId = "pinId";
	public String getPinId(){
		return getDataMapper().getString(PinId);
	}
	
	public void setPinId(String pinId){
		getDataMapper().setValue(PinId, pinId);
	}
	
	@QMTestColumn(defaultStringValue="true", type=Boolean.class)
	public static final  String AllowEmail = "allowEmail";
	/**
	 * Returns a boxed Boolean built from getBoolean, while the setter passes its Boolean argument
	 * to the mapper as given.
	 */
	public Boolean getAllowEmail(){
		return getDataMapper().getBoolean(AllowEmail);
	}
	
	public void setAllowEmail(Boolean allowEmail){
		getDataMapper().setValue(AllowEmail, allowEmail);
	}
	
	@QMTestColumn(defaultStringValue="true", type=Boolean.class)
	public static final  String AllowPhone = "allowPhone";
	public Boolean getAllowPhone(){
		return getDataMapper().getBoolean(AllowPhone);
	}
	
	public void setAllowPhone(Boolean allowPhone){
		getDataMapper().setValue(AllowPhone, allowPhone);
	}
	
	@QMTestColumn(defaultStringValue="true", type=Boolean.class)
	public static final  String AllowMessage = "allowMessage";
	public Boolean getAllowMessage(){
		return getDataMapper().getBoolean(AllowMessage);
	}
	
	public void setAllowMessage(Boolean allowMessage){
		getDataMapper().setValue(AllowMessage, allowMessage);
	}
	
	@QMTestColumn(defaultStringValue="true", type=Boolean.class)
	public static final  String AllowLeadGeneration = "allowLeadGeneration";
	public Boolean getAllowLeadGeneration(){
		return getDataMapper().getBoolean(AllowLeadGeneration);
	}
	
	public void setAllowLeadGeneration(Boolean allowLeadGeneration){
		getDataMapper().setValue(AllowLeadGeneration, allowLeadGeneration);
	}

	/**
	 * Declared as an Integer column with a default string; getSortOrder unboxes through getInt to
	 * a primitive int.
	 */
	@QMTestColumn(defaultStringValue="22", type=Integer.class)
	public static final  String SortOrder = "sortOrder";
	public int getSortOrder(){
		return getDataMapper().getInt(SortOrder);
	}
	
	public void setSortOrder(int sortOrder){
		getDataMapper().setValue(SortOrder, sortOrder);
	}
	
	public boolean getQmActive(){
		return getDataMapper().getBoolean("qmActive");
	}
	
	public void setQmActive(boolean active){
		getDataMapper().setValue("qmActive", active);
	}
		
	
	public String getFullName() {
		// Joins first and last name with one space; e.g. "Ana" and "Ruiz" give "Ana Ruiz", while
		// an empty last name leaves "Ana " with a trailing space.
		return getFirstName() + " " + getLastName();
	}

	public String getAttendeePhotoUrl() {
		String src = getMediumImageUrl();
	
		// Prefers the medium image; a null or empty medium URL falls back to the small one. If
		// both are empty, the small value is returned as it is.
		if(TextUtils.isEmpty(src)){
			src = getSmallImageUrl();
		}
		return src;
	}
	

	public String getAttendeeThumbnailUrl() {
		String src = getSmallImageUrl();
	
		// The reverse of getAttendeePhotoUrl: the small image comes first, and the medium one is
		// used only when the small URL is null or empty.
		if(TextUtils.isEmpty(src)){
			src = getMediumImageUrl();
		}
		return src;
	}
	
	/**
	 * Reads any column by name as a string, including columns that have no typed getter in this
	 * class.
	 */
	public String getString(String column){
		return getDataMapper().getString(column);
	}
}
