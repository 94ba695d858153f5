/*
 * Holds one test paper with its metadata, scores and remaining time, plus its questions sorted by
 * kind into six lists; each question carries its own list of options. Data nests from
 * SubmitTestPaper to QuestionsBean to QuestionsChildBean to OptionsBean. Every level implements
 * Serializable, so the whole tree can be written in one pass with Java serialization. No method
 * computes scores, checks answers or counts time, and every field starts as null until it is set.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's structure. Adding,
 * removing or retyping a field changes it, and reading bytes written before such a change throws
 * InvalidClassException.
 */
public class SubmitTestPaper  implements Serializable {

    private Integer lessonId;
    private String name;
    private Integer optionRandom;
    private Integer paperId;
    private Integer questionRandom;
    /**
     * A single QuestionsBean rather than a list, so one paper holds one grouped set of questions.
     * null means no questions have been attached.
     */
    private QuestionsBean questions;
    /**
     * remainingTime is only stored. Nothing in this class counts it down or checks it against
     * zero.
     */
    private Integer remainingTime;
    private Integer taskId;
    private Integer testRecordId;
    /**
     * totalScore and userScore are kept independently of the per-question scores. Nothing here
     * adds up question values into them, so the paper totals can disagree with the questions.
     */
    private Double totalScore;
    private Integer type;
    private String userId;
    private String typeName;
    private Double userScore;
    private Integer userTaskId;

    public Integer getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public Integer getOptionRandom() {
        return optionRandom;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public Integer getQuestionRandom() {
        return questionRandom;
    }

    /**
     * Returns the nested tree by reference, so edits made to questions or options through the
     * result change this paper directly.
     */
    public QuestionsBean getQuestions() {
        return questions;
    }

    public Integer getRemainingTime() {
        return remainingTime;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getTestRecordId() {
        return testRecordId;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserId() {
        return userId;
    }

    public Double getUserScore() {
        return userScore;
    }

    public Integer getUserTaskId() {
        return userTaskId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionRandom(Integer optionRandom) {
        this.optionRandom = optionRandom;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setQuestionRandom(Integer questionRandom) {
        this.questionRandom = questionRandom;
    }

    public void setQuestions(QuestionsBean questions) {
        this.questions = questions;
    }

    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTestRecordId(Integer testRecordId) {
        this.testRecordId = testRecordId;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserScore(Double userScore) {
        this.userScore = userScore;
    }

    public void setUserTaskId(Integer userTaskId) {
        this.userTaskId = userTaskId;
    }

    /**
     * Keeps six independent lists. A question's kind is decided only by the list it was placed in,
     * because nothing checks questionType against that list, and the same question object could
     * sit in more than one list.
     */
    public static class QuestionsBean implements Serializable {
        /**
         * Serialization writes whatever List implementation is stored here. It must be
         * serializable, as ArrayList is, or writing throws NotSerializableException. A null list
         * is written as null.
         */
        private List<QuestionsChildBean> blank;
        private List<QuestionsChildBean> essayQuestion;
        private List<QuestionsChildBean> judge;
        private List<QuestionsChildBean> multipleChoice;
        private List<QuestionsChildBean> shortAnswerQuestions;
        private List<QuestionsChildBean> theRadio;

        public List<QuestionsChildBean> getBlank() {
            return blank;
        }

        public List<QuestionsChildBean> getEssayQuestion() {
            return essayQuestion;
        }

        public List<QuestionsChildBean> getJudge() {
            return judge;
        }

        public List<QuestionsChildBean> getMultipleChoice() {
            return multipleChoice;
        }

        public List<QuestionsChildBean> getShortAnswerQuestions() {
            return shortAnswerQuestions;
        }

        public List<QuestionsChildBean> getTheRadio() {
            return theRadio;
        }

        public void setBlank(List<QuestionsChildBean> blank) {
            this.blank = blank;
        }

        public void setEssayQuestion(List<QuestionsChildBean> essayQuestion) {
            this.essayQuestion = essayQuestion;
        }

        public void setJudge(List<QuestionsChildBean> judge) {
            this.judge = judge;
        }

        public void setMultipleChoice(List<QuestionsChildBean> multipleChoice) {
            this.multipleChoice = multipleChoice;
        }

        public void setShortAnswerQuestions(List<QuestionsChildBean> shortAnswerQuestions) {
            this.shortAnswerQuestions = shortAnswerQuestions;
        }

        public void setTheRadio(List<QuestionsChildBean> theRadio) {
            this.theRadio = theRadio;
        }

        /**
         * One question with its correct answer, the user's answer and its scores. Being static, it
         * can be built without a QuestionsBean.
         */
        public static class QuestionsChildBean implements Serializable {

            private String attachmentUrl;
            /**
             * Declared as Object, so any value fits, but serialization of the paper only succeeds
             * if the value stored here is itself serializable. Readers must cast the value, and a
             * wrong cast throws ClassCastException.
             */
            private Object optionsCheck;
            private String questionAnswer;
            private Integer questionId;
            private String questionParsing;
            /**
             * questionScore and userScore are boxed Doubles and may be null. Adding doubles is not
             * exact: 0.1 + 0.2 gives 0.30000000000000004, so totals built from them can carry tiny
             * errors.
             */
            private Double questionScore;
            private String questionStem;
            private Integer questionType;
            private List<OptionsBean> options;
            /**
             * userAnswer is stored as text next to the options list. Nothing keeps it consistent
             * with the userChoice values on the options.
             */
            private String userAnswer;
            /**
             * questionNumber and questionId are separate fields, so setting one never updates the
             * other.
             */
            private Integer questionNumber;
            private Double userScore;
            private Integer userTestId;


            public String getAttachmentUrl() {
                return attachmentUrl;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public Object getOptionsCheck() {
                return optionsCheck;
            }

            public String getQuestionAnswer() {
                return questionAnswer;
            }

            public Integer getQuestionId() {
                return questionId;
            }

            public Integer getQuestionNumber() {
                return questionNumber;
            }

            public String getQuestionParsing() {
                return questionParsing;
            }

            public Double getQuestionScore() {
                return questionScore;
            }

            public String getQuestionStem() {
                return questionStem;
            }

            public Integer getQuestionType() {
                return questionType;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public Double getUserScore() {
                return userScore;
            }

            public Integer getUserTestId() {
                return userTestId;
            }

            public void setAttachmentUrl(String attachmentUrl) {
                this.attachmentUrl = attachmentUrl;
            }

            /**
             * Keeps the caller's list as is, so later changes to that list appear in this
             * question.
             */
            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public void setOptionsCheck(Object optionsCheck) {
                this.optionsCheck = optionsCheck;
            }

            public void setQuestionAnswer(String questionAnswer) {
                this.questionAnswer = questionAnswer;
            }

            public void setQuestionId(Integer questionId) {
                this.questionId = questionId;
            }

            public void setQuestionNumber(Integer questionNumber) {
                this.questionNumber = questionNumber;
            }

            public void setQuestionParsing(String questionParsing) {
                this.questionParsing = questionParsing;
            }

            public void setQuestionScore(Double questionScore) {
                this.questionScore = questionScore;
            }

            public void setQuestionStem(String questionStem) {
                this.questionStem = questionStem;
            }

            public void setQuestionType(Integer questionType) {
                this.questionType = questionType;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public void setUserScore(Double userScore) {
                this.userScore = userScore;
            }

            public void setUserTestId(Integer userTestId) {
                this.userTestId = userTestId;
            }

            /**
             * One choice within a question. Its questionId is a separate copy of the owning
             * question's id and is not checked against it.
             */
            public static class OptionsBean  implements Serializable {

                private String optionContent;
                private Integer optionId;
                private String optionNumber;
                private Integer questionId;
                /**
                 * userChoice is a boxed Integer on each option, so null and an explicit value are
                 * distinct states. Unboxing it while it is null throws NullPointerException.
                 */
                private Integer userChoice;
                private Integer userTestOptionId;


                public String getOptionContent() {
                    return optionContent;
                }

                public Integer getOptionId() {
                    return optionId;
                }

                public String getOptionNumber() {
                    return optionNumber;
                }

                public Integer getQuestionId() {
                    return questionId;
                }

                public Integer getUserChoice() {
                    return userChoice;
                }

                public Integer getUserTestOptionId() {
                    return userTestOptionId;
                }

                public void setOptionContent(String optionContent) {
                    this.optionContent = optionContent;
                }

                public void setOptionId(Integer optionId) {
                    this.optionId = optionId;
                }

                public void setOptionNumber(String optionNumber) {
                    this.optionNumber = optionNumber;
                }

                public void setQuestionId(Integer questionId) {
                    this.questionId = questionId;
                }

                public void setUserChoice(Integer userChoice) {
                    this.userChoice = userChoice;
                }

                public void setUserTestOptionId(Integer userTestOptionId) {
                    this.userTestOptionId = userTestOptionId;
                }
            }
        }
    }
}
