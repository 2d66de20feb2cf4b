-- ConferenceDB: the event's content. Every table: _id, then its object-id column (what a model's
-- String constructor loads by and getObjectId() returns), then qmActive, then the rest.
CREATE TABLE Attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, qmActive INTEGER DEFAULT 1, company TEXT, email TEXT, firstName TEXT, lastName TEXT, title TEXT, bio TEXT, website TEXT, publish INTEGER DEFAULT 1, phone TEXT, smallImageUrl TEXT, mediumImageUrl TEXT, largeImageUrl TEXT, pinId TEXT, allowEmail INTEGER DEFAULT 1, allowPhone INTEGER DEFAULT 1, allowMessage INTEGER DEFAULT 1, allowLeadGeneration INTEGER DEFAULT 1, sortOrder INTEGER DEFAULT 22);
CREATE TABLE LikeMinded (_id INTEGER PRIMARY KEY AUTOINCREMENT, likeMindedId TEXT, qmActive INTEGER DEFAULT 1, name TEXT, description TEXT, sortOrder INTEGER);
CREATE TABLE Interests (_id INTEGER PRIMARY KEY AUTOINCREMENT, interestId TEXT, qmActive INTEGER DEFAULT 1, name TEXT, sortOrder INTEGER);
CREATE TABLE LikeMindedInterests (_id INTEGER PRIMARY KEY AUTOINCREMENT, likeMindedInterestId TEXT, qmActive INTEGER DEFAULT 1, likeMindedId TEXT, interestId TEXT, sortOrder INTEGER);
CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, qmActive INTEGER DEFAULT 1, title TEXT, eventDate TEXT, startTime TEXT, endTime TEXT);
CREATE TABLE Surveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyId TEXT, qmActive INTEGER DEFAULT 1, title TEXT, isPoll INTEGER DEFAULT 0, type TEXT);
CREATE TABLE SurveySessions (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveySessionId TEXT, qmActive INTEGER DEFAULT 1, surveyId TEXT, eventId TEXT, title TEXT, sortOrder INTEGER, publish INTEGER DEFAULT 1, multipleSubmission INTEGER DEFAULT 0, url TEXT, startTime TEXT, endTime TEXT);
CREATE TABLE SurveyQuestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyQuestionId TEXT, qmActive INTEGER DEFAULT 1, question TEXT, type TEXT, feedback TEXT, sortOrder INTEGER);
CREATE TABLE SurveyQuestionsSurveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyQuestionsSurveyId TEXT, qmActive INTEGER DEFAULT 1, surveyQuestionId TEXT, surveyId TEXT, required INTEGER DEFAULT 0, sortOrder INTEGER);
CREATE TABLE SurveyAnswers (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyAnswerId TEXT, qmActive INTEGER DEFAULT 1, title TEXT, isCorrect INTEGER DEFAULT 0);
CREATE TABLE SurveyAnswersQuestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyAnswerQuestionId TEXT, qmActive INTEGER DEFAULT 1, surveyAnswerId TEXT, surveyQuestionId TEXT, sortOrder INTEGER);
CREATE TABLE Localizations (_id INTEGER PRIMARY KEY AUTOINCREMENT, localizationId TEXT, qmActive INTEGER DEFAULT 1, value TEXT);
