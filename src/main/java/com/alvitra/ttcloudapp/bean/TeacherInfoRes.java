/*
 * Holds one teacher response as nested plain objects. The outer envelope has a numeric code, a
 * message, a success flag and a DataBean payload. The payload carries the teacher's profile
 * strings and a LessonsBean page, whose records list holds one RecordsBean per lesson. Every
 * method only reads or writes its own field, so there is no shared state, validation or required
 * call order. A reader walks getData(), then getLessons(), then getRecords(), and must null-check
 * each step because every reference starts out null.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

public class TeacherInfoRes {

    /**
     * All four envelope fields are boxed types, so they stay null until set. Unboxing getCode() or
     * getSuccess() straight into an int or boolean throws NullPointerException when the value is
     * missing.
     */
    private Integer code;
    private DataBean data;
    private String msg;
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it needs no TeacherInfoRes instance and is named
     * TeacherInfoRes.DataBean from other classes.
     */
    public static class DataBean {

        /**
         * id is a String here, so compare it with equals rather than ==, which only tests
         * reference identity.
         */
        private String id;
        private LessonsBean lessons;
        private String qualifications;
        private String realName;
        private String recommendImage;
        private String synopsis;

        public String getId() {
            return id;
        }

        public LessonsBean getLessons() {
            return lessons;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getRealName() {
            return realName;
        }

        public String getRecommendImage() {
            return recommendImage;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLessons(LessonsBean lessons) {
            this.lessons = lessons;
        }

        public void setQualifications(String qualifications) {
            this.qualifications = qualifications;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRecommendImage(String recommendImage) {
            this.recommendImage = recommendImage;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        /**
         * The paging numbers and the records list are stored independently. Nothing keeps total,
         * size, pages or current consistent with each other or with records.size(), so each reads
         * back exactly as it was set. With total 25 and size 10, for example, pages is not
         * computed here; a caller deriving it gets (25 + 10 - 1) / 10 = 3 in integer division.
         */
        public static class LessonsBean {

            private String countId;
            private Integer current;
            private Boolean hitCount;
            private Integer maxLimit;
            private Boolean optimizeCountSql;
            private Integer pages;
            /**
             * The list reference is stored and returned as is, with no copy. Changes a caller
             * makes to the list it passed to setRecords, or to the list it got from getRecords,
             * therefore show up in this object.
             */
            private List<RecordsBean> records;
            private Boolean searchCount;
            private Integer size;
            private Integer total;

            public String getCountId() {
                return countId;
            }

            public Integer getCurrent() {
                return current;
            }

            public Boolean getHitCount() {
                return hitCount;
            }

            public Integer getMaxLimit() {
                return maxLimit;
            }

            public Boolean getOptimizeCountSql() {
                return optimizeCountSql;
            }

            public Integer getPages() {
                return pages;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public Boolean getSearchCount() {
                return searchCount;
            }

            public Integer getSize() {
                return size;
            }

            public Integer getTotal() {
                return total;
            }

            public void setCountId(String countId) {
                this.countId = countId;
            }

            public void setCurrent(Integer current) {
                this.current = current;
            }

            public void setHitCount(Boolean hitCount) {
                this.hitCount = hitCount;
            }

            public void setMaxLimit(Integer maxLimit) {
                this.maxLimit = maxLimit;
            }

            public void setOptimizeCountSql(Boolean optimizeCountSql) {
                this.optimizeCountSql = optimizeCountSql;
            }

            public void setPages(Integer pages) {
                this.pages = pages;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            public void setSearchCount(Boolean searchCount) {
                this.searchCount = searchCount;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

            /**
             * One lesson entry in the records list. Its lessonId is an Integer, while the id of
             * DataBean is a String.
             */
            public static class RecordsBean {

                private String buyBase;
                private String coverUrl;
                private Integer lessonId;
                /**
                 * Both prices are Strings, so arithmetic needs parsing first, such as new
                 * BigDecimal(lessonPrice), which throws NumberFormatException on non-numeric text.
                 * Comparing them as strings misorders values: "9.9".compareTo("10") is positive
                 * because '9' sorts after '1'.
                 */
                private String lessonOriginPrice;
                private String lessonPrice;
                private String lessonTitle;

                public String getBuyBase() {
                    return buyBase;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public Integer getLessonId() {
                    return lessonId;
                }

                public String getLessonOriginPrice() {
                    return lessonOriginPrice;
                }

                public String getLessonPrice() {
                    return lessonPrice;
                }

                public String getLessonTitle() {
                    return lessonTitle;
                }

                public void setBuyBase(String buyBase) {
                    this.buyBase = buyBase;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public void setLessonId(Integer lessonId) {
                    this.lessonId = lessonId;
                }

                public void setLessonOriginPrice(String lessonOriginPrice) {
                    this.lessonOriginPrice = lessonOriginPrice;
                }

                public void setLessonPrice(String lessonPrice) {
                    this.lessonPrice = lessonPrice;
                }

                public void setLessonTitle(String lessonTitle) {
                    this.lessonTitle = lessonTitle;
                }
            }
        }
    }
}
