-- UserInfoDB: the signed-in user's own data. Same layout rule as ConferenceDB.sql.
CREATE TABLE MyInterests (_id INTEGER PRIMARY KEY AUTOINCREMENT, myInterestId TEXT, qmActive INTEGER DEFAULT 1, attendeeId TEXT, interestId TEXT);
CREATE TABLE MyLikeMinded (_id INTEGER PRIMARY KEY AUTOINCREMENT, myLikeMindedId TEXT, qmActive INTEGER DEFAULT 1, attendeeId TEXT, likeMindedAttendeeId TEXT, likeMindedness REAL);
CREATE TABLE SurveyScores (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyScoreId TEXT, qmActive INTEGER DEFAULT 1, surveySessionId TEXT, attendeeId TEXT, score REAL);
CREATE TABLE CompletedSurveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, completedSurveyId TEXT, qmActive INTEGER DEFAULT 1, surveySessionId TEXT, attendeeId TEXT, state TEXT);
CREATE TABLE SurveyResponses (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyResponseId TEXT, qmActive INTEGER DEFAULT 1, surveySessionId TEXT, surveyId TEXT, surveyQuestionId TEXT, surveyAnswerId TEXT, openAnswer TEXT, attendeeId TEXT);
CREATE TABLE CompletedPolls (_id INTEGER PRIMARY KEY AUTOINCREMENT, completedPollId TEXT, qmActive INTEGER DEFAULT 1, surveySessionId TEXT, surveyQuestionId TEXT, attendeeId TEXT, state TEXT);
CREATE TABLE WebserviceCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, webserviceCacheId TEXT, qmActive INTEGER DEFAULT 1, url TEXT, method TEXT, params TEXT, attendeeId TEXT, callbackKey TEXT, retries INTEGER DEFAULT 0);
