-- The event's content: the stand-in for the event's data download, loaded into ConferenceDB when the
-- event's database is first made.
INSERT INTO Attendees (attendeeId, firstName, lastName, company, title, email, bio) VALUES
 ('a1', 'Ada', 'Lovelace', 'Analytical Engines', 'Mathematician', 'ada@example.org', 'Writes programs for machines not yet built.'),
 ('a2', 'Grace', 'Hopper', 'Navy Computing', 'Rear Admiral', 'grace@example.org', 'Compilers and nanoseconds.'),
 ('a3', 'Alan', 'Turing', 'Bletchley Park', 'Cryptanalyst', 'alan@example.org', 'Machines that think.'),
 ('a4', 'Edsger', 'Dijkstra', 'Eindhoven University', 'Professor', 'edsger@example.org', 'Shortest paths, no gotos.'),
 ('a5', 'Barbara', 'Liskov', 'MIT', 'Professor', 'barbara@example.org', 'Substitution and abstraction.');
INSERT INTO LikeMinded (likeMindedId, name, description, sortOrder) VALUES
 ('lm1', 'Technology', 'What you build with', 1),
 ('lm2', 'Food', 'What you eat between sessions', 2);
INSERT INTO Interests (interestId, name, sortOrder) VALUES
 ('i1', 'Compilers', 1), ('i2', 'Cryptography', 2), ('i3', 'Databases', 3),
 ('i4', 'Coffee', 4), ('i5', 'Tea', 5), ('i6', 'Pastries', 6);
INSERT INTO LikeMindedInterests (likeMindedInterestId, likeMindedId, interestId, sortOrder) VALUES
 ('lmi1', 'lm1', 'i1', 3), ('lmi2', 'lm1', 'i2', 2), ('lmi3', 'lm1', 'i3', 1),
 ('lmi4', 'lm2', 'i4', 1), ('lmi5', 'lm2', 'i5', 2), ('lmi6', 'lm2', 'i6', 3);
INSERT INTO Localizations (localizationId, value) VALUES
 ('LABEL_INTERESTS', 'My Interests'),
 ('LABEL_SEARCH_NAME', '');
-- Surveys
INSERT INTO Events (eventId, title, eventDate, startTime, endTime) VALUES
 ('ev1', 'Opening Keynote', '2026-09-14', '09:00', '10:00');
INSERT INTO Surveys (surveyId, title, isPoll, type) VALUES
 ('sv1', 'Conference Feedback', 0, 'Survey'),
 ('sv2', 'Computing History Quiz', 0, 'Quiz'),
 ('sv3', 'Quick Poll', 1, 'Survey');
INSERT INTO SurveySessions (surveySessionId, surveyId, eventId, title, sortOrder, publish, startTime, endTime) VALUES
 ('ss1', 'sv1', NULL, 'Conference Feedback', 1, 1, '2000-01-01 00:00:00', '2099-12-31 23:59:59'),
 ('ss2', 'sv1', 'ev1', 'Keynote Feedback', 2, 1, '2000-01-01 00:00:00', '2099-12-31 23:59:59'),
 ('ss3', 'sv2', NULL, 'Computing History Quiz', 3, 1, '2000-01-01 00:00:00', '2099-12-31 23:59:59'),
 ('ss4', 'sv3', NULL, 'Quick Poll', 4, 1, '2000-01-01 00:00:00', '2099-12-31 23:59:59');
INSERT INTO SurveyQuestions (surveyQuestionId, question, type, feedback, sortOrder) VALUES
 ('q1', 'How would you rate the conference?', 'Radio Buttons', NULL, 1),
 ('q2', 'Which topics interested you?', 'Check Boxes', NULL, 2),
 ('q3', 'Any other comments?', 'Open Ended', NULL, 3),
 ('q4', 'Who wrote the first published computer program?', 'Radio Buttons', 'Ada Lovelace published it in 1843, for the Analytical Engine.', 4),
 ('q5', 'Which of these are programming languages?', 'Check Boxes', 'ENIAC was a computer, not a language.', 5),
 ('q6', 'Coffee or tea?', 'Radio Buttons', NULL, 6);
INSERT INTO SurveyQuestionsSurveys (surveyQuestionsSurveyId, surveyQuestionId, surveyId, required, sortOrder) VALUES
 ('sqs1', 'q1', 'sv1', 1, 1), ('sqs2', 'q2', 'sv1', 0, 2), ('sqs3', 'q3', 'sv1', 0, 3),
 ('sqs4', 'q4', 'sv2', 0, 1), ('sqs5', 'q5', 'sv2', 0, 2),
 ('sqs6', 'q6', 'sv3', 0, 1);
INSERT INTO SurveyAnswers (surveyAnswerId, title, isCorrect) VALUES
 ('an1', 'Excellent', 0), ('an2', 'Good', 0), ('an3', 'Fair', 0),
 ('an4', 'Compilers', 0), ('an5', 'Cryptography', 0), ('an6', 'Databases', 0),
 ('an7', 'Charles Babbage', 0), ('an8', 'Ada Lovelace', 1), ('an9', 'Alan Turing', 0),
 ('an10', 'COBOL', 1), ('an11', 'ENIAC', 0), ('an12', 'FORTRAN', 1),
 ('an13', 'Coffee', 0), ('an14', 'Tea', 0);
INSERT INTO SurveyAnswersQuestions (surveyAnswerQuestionId, surveyAnswerId, surveyQuestionId, sortOrder) VALUES
 ('saq1', 'an1', 'q1', 1), ('saq2', 'an2', 'q1', 2), ('saq3', 'an3', 'q1', 3),
 ('saq4', 'an4', 'q2', 1), ('saq5', 'an5', 'q2', 2), ('saq6', 'an6', 'q2', 3),
 ('saq7', 'an7', 'q4', 1), ('saq8', 'an8', 'q4', 2), ('saq9', 'an9', 'q4', 3),
 ('saq10', 'an10', 'q5', 1), ('saq11', 'an11', 'q5', 2), ('saq12', 'an12', 'q5', 3),
 ('saq13', 'an13', 'q6', 1), ('saq14', 'an14', 'q6', 2);
