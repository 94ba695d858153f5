/*
 * Holds a response envelope made of a status code, a message, a success flag and a list of teacher
 * records; each record can also carry one nested staff record. All three classes only hold data:
 * every getter returns its field as last stored and every setter overwrites it, with no checks,
 * conversion or defaults. Data nests one way only, from RecommendTeacherBean through data to
 * DataBean, and from there through userStaff to UserStaffBean. Every field here is a reference
 * type, so it reads as null until a setter runs. No call order matters beyond setting a value
 * before reading it.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * Top-level envelope. Its code is a String, so it is compared as text with equals;
 * ShopListResponse holds its code as an Integer, so code that handles both envelopes cannot treat
 * the two the same way.
 */
public class RecommendTeacherBean {

    private String code;
    private String msg;
    /**
     * A boxed Boolean has three states: true, false, and null when never set. Writing if
     * (getSuccess()) unboxes the value and throws NullPointerException on null, while
     * Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    private Boolean success;
    /**
     * A null list and an empty list are different states here, so callers must check for null
     * before they iterate or call size().
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, not a copy, so items added or removed through the result
     * change what this bean holds for every other reader.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code){
        this.code = code;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }

    public void setSuccess(Boolean success){
        this.success = success;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list also
     * appear through getData().
     */
    public void setData(List<DataBean> data){
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be built without an enclosing RecommendTeacherBean.
     * It relies on the implicit no-argument constructor and public setters, and any field that is
     * never set stays null.
     */
    public static class DataBean {

        /**
         * Every scalar field below is a String, including the ids, times, age, sort key and
         * flag-like fields. Any numeric, date or boolean use needs the caller to parse the text,
         * and a parse of null or malformed text fails at the caller, because nothing here checks
         * the value.
         */
        private String id;
        private String tenantId;
        private String userId;
        private String unitId;
        private String teacherAvatar;
        private String synopsis;
        private String recommendImage;
        /**
         * isRecommend, isBinding, status, isDeleted, nowStatus and isDisable are text, not
         * booleans. A test on them must use equals, because == compares String references and can
         * be false for equal text built at runtime.
         */
        private String isRecommend;
        /**
         * realName here and name further down are separate fields with no link between them, and
         * the same holds for teacherAvatar and avatar. Setting one leaves the other unchanged, so
         * callers must choose which one they read.
         */
        private String realName;
        private String qualifications;
        private String address;
        private String graduatedFrom;
        private String education;
        private String profession;
        private String resume;
        private String jobTitle;
        private String isBinding;
        private String createUser;
        private String createDept;
        /**
         * createTime, updateTime, birthday, graduateTime and enrolTime are stored as plain text.
         * Ordering them with String.compareTo only gives time order if every value uses the same
         * fixed-width layout.
         */
        private String createTime;
        private String updateUser;
        private String updateTime;
        private String status;
        private String isDeleted;
        private String nowStatus;
        /**
         * Because sort is text, String.compareTo orders it character by character. For example,
         * "10" sorts before "9" because '1' is less than '9', so parse it to a number first if
         * numeric order is needed.
         */
        private String sort;
        /**
         * The only nested object on a teacher record. It stays null unless set, so code that
         * reaches through getUserStaff() into staff fields must check for null first.
         */
        private UserStaffBean userStaff;
        private String account;
        private String name;
        private String sex;
        private String dingding;
        private String wechat;
        private String deptId;
        private String avatar;
        private String roleId;
        private String postId;
        private String password;
        private String urgentPerson;
        private String urgentPhone;
        private String idCard;
        private String email;
        private String phone;
        private String birthday;
        private String userType;
        private String idPhoto;
        private String attachment;
        private String graduateTime;
        /**
         * age is text, so arithmetic needs Integer.parseInt, which throws NumberFormatException on
         * null or on content that is not digits, such as an empty string.
         */
        private String age;
        private String isDisable;
        private String enrolTime;
        /**
         * This code belongs to each DataBean and has no link to the code on the enclosing
         * RecommendTeacherBean, even though both are Strings with the same name.
         */
        private String code;
        private String enterpriseId;

        /**
         * The getters that follow return their fields exactly as stored. None of them trims,
         * formats or supplies a default, so nulls and empty strings reach the caller unchanged.
         */
        public String getId() {
            return id;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getRecommendImage() {
            return recommendImage;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getRealName() {
            return realName;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getAddress() {
            return address;
        }

        public String getGraduatedFrom() {
            return graduatedFrom;
        }

        public String getEducation() {
            return education;
        }

        public String getProfession() {
            return profession;
        }

        public String getResume() {
            return resume;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getIsBinding() {
            return isBinding;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCreateDept() {
            return createDept;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getStatus() {
            return status;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public String getNowStatus() {
            return nowStatus;
        }

        public String getSort() {
            return sort;
        }

        /**
         * Returns the nested staff object by reference, so setters called on the result change the
         * staff data seen through this record.
         */
        public UserStaffBean getUserStaff() {
            return userStaff;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getDingding() {
            return dingding;
        }

        public String getWechat() {
            return wechat;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getPostId() {
            return postId;
        }

        public String getPassword() {
            return password;
        }

        public String getUrgentPerson() {
            return urgentPerson;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUserType() {
            return userType;
        }

        public String getIdPhoto() {
            return idPhoto;
        }

        public String getAttachment() {
            return attachment;
        }

        public String getGraduateTime() {
            return graduateTime;
        }

        public String getAge() {
            return age;
        }

        public String getIsDisable() {
            return isDisable;
        }

        public String getEnrolTime() {
            return enrolTime;
        }

        public String getCode() {
            return code;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        /**
         * The setters that follow overwrite their field with no checks. Passing null clears the
         * field, and setting the same value twice has no further effect.
         */
        public void setId(String id){
            this.id = id;
        }

        public void setTenantId(String tenantId){
            this.tenantId = tenantId;
        }

        public void setUserId(String userId){
            this.userId = userId;
        }

        public void setUnitId(String unitId){
            this.unitId = unitId;
        }

        public void setTeacherAvatar(String teacherAvatar){
            this.teacherAvatar = teacherAvatar;
        }

        public void setSynopsis(String synopsis){
            this.synopsis = synopsis;
        }

        public void setRecommendImage(String recommendImage){
            this.recommendImage = recommendImage;
        }

        public void setIsRecommend(String isRecommend){
            this.isRecommend = isRecommend;
        }

        public void setRealName(String realName){
            this.realName = realName;
        }

        public void setQualifications(String qualifications){
            this.qualifications = qualifications;
        }

        public void setAddress(String address){
            this.address = address;
        }

        public void setGraduatedFrom(String graduatedFrom){
            this.graduatedFrom = graduatedFrom;
        }

        public void setEducation(String education){
            this.education = education;
        }

        public void setProfession(String profession){
            this.profession = profession;
        }

        public void setResume(String resume){
            this.resume = resume;
        }

        public void setJobTitle(String jobTitle){
            this.jobTitle = jobTitle;
        }

        public void setIsBinding(String isBinding){
            this.isBinding = isBinding;
        }

        public void setCreateUser(String createUser){
            this.createUser = createUser;
        }

        public void setCreateDept(String createDept){
            this.createDept = createDept;
        }

        public void setCreateTime(String createTime){
            this.createTime = createTime;
        }

        public void setUpdateUser(String updateUser){
            this.updateUser = updateUser;
        }

        public void setUpdateTime(String updateTime){
            this.updateTime = updateTime;
        }

        public void setStatus(String status){
            this.status = status;
        }

        public void setIsDeleted(String isDeleted){
            this.isDeleted = isDeleted;
        }

        public void setNowStatus(String nowStatus){
            this.nowStatus = nowStatus;
        }

        public void setSort(String sort){
            this.sort = sort;
        }

        /**
         * Stores the reference as given. If one UserStaffBean is set on two records, both share
         * it, and a change made through one record shows through the other.
         */
        public void setUserStaff(UserStaffBean userStaff){
            this.userStaff = userStaff;
        }

        public void setAccount(String account){
            this.account = account;
        }

        public void setName(String name){
            this.name = name;
        }

        public void setSex(String sex){
            this.sex = sex;
        }

        public void setDingding(String dingding){
            this.dingding = dingding;
        }

        public void setWechat(String wechat){
            this.wechat = wechat;
        }

        public void setDeptId(String deptId){
            this.deptId = deptId;
        }

        public void setAvatar(String avatar){
            this.avatar = avatar;
        }

        public void setRoleId(String roleId){
            this.roleId = roleId;
        }

        public void setPostId(String postId){
            this.postId = postId;
        }

        public void setPassword(String password){
            this.password = password;
        }

        public void setUrgentPerson(String urgentPerson){
            this.urgentPerson = urgentPerson;
        }

        public void setUrgentPhone(String urgentPhone){
            this.urgentPhone = urgentPhone;
        }

        public void setIdCard(String idCard){
            this.idCard = idCard;
        }

        public void setEmail(String email){
            this.email = email;
        }

        public void setPhone(String phone){
            this.phone = phone;
        }

        public void setBirthday(String birthday){
            this.birthday = birthday;
        }

        public void setUserType(String userType){
            this.userType = userType;
        }

        public void setIdPhoto(String idPhoto){
            this.idPhoto = idPhoto;
        }

        public void setAttachment(String attachment){
            this.attachment = attachment;
        }

        public void setGraduateTime(String graduateTime){
            this.graduateTime = graduateTime;
        }

        public void setAge(String age){
            this.age = age;
        }

        public void setIsDisable(String isDisable){
            this.isDisable = isDisable;
        }

        public void setEnrolTime(String enrolTime){
            this.enrolTime = enrolTime;
        }

        public void setCode(String code){
            this.code = code;
        }

        public void setEnterpriseId(String enterpriseId){
            this.enterpriseId = enterpriseId;
        }

        /**
         * Static nested inside DataBean, so it can be created on its own. It holds no reference
         * back to the record that owns it, so from a UserStaffBean alone there is no way to reach
         * its DataBean.
         */
        public static class UserStaffBean {

            /**
             * id, userId and tenantId here belong to the staff record and are stored apart from
             * the fields of the same names on DataBean. Nothing in this code keeps the two sets in
             * step.
             */
            private String id;
            private String tenantId;
            private String userId;
            private String userGenre;
            private String grade;
            /**
             * The wage and expense amounts are text. Any sum or comparison needs parsing first,
             * for example with new BigDecimal(...), which throws NumberFormatException on
             * non-numeric text and NullPointerException on null.
             */
            private String trainDailyWages;
            private String dailyWages;
            private String consultDailyWages;
            private String billTo;
            private String positiveDates;
            /**
             * contractUpTime and contractEndTime are independent Strings. Nothing checks that one
             * comes before the other, so an ordering check on them needs parsing done by the
             * caller.
             */
            private String contractUpTime;
            private String contractEndTime;
            private String status;
            /**
             * ispa and ismab are flag-like text fields kept under their own names. Like the other
             * flags, they need equals for comparison.
             */
            private String ispa;
            private String ismab;
            private String hiredate;
            private String expertEvaluate;
            private String expertStrong;
            private String expertMsg;
            private String trainingExpense;
            /**
             * These audit fields repeat the names of those on DataBean but are stored separately,
             * so a staff record and its owning teacher record can hold different create and update
             * values.
             */
            private String updateTime;
            private String updateUser;
            private String createDept;
            private String createTime;
            private String createUser;
            private String isDeleted;

            /**
             * The getters below return the raw stored text and have no side effects, so they can
             * be called in any order and any number of times.
             */
            public String getId() {
                return id;
            }

            public String getTenantId() {
                return tenantId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserGenre() {
                return userGenre;
            }

            public String getGrade() {
                return grade;
            }

            public String getTrainDailyWages() {
                return trainDailyWages;
            }

            public String getDailyWages() {
                return dailyWages;
            }

            public String getConsultDailyWages() {
                return consultDailyWages;
            }

            public String getBillTo() {
                return billTo;
            }

            public String getPositiveDates() {
                return positiveDates;
            }

            public String getContractUpTime() {
                return contractUpTime;
            }

            public String getContractEndTime() {
                return contractEndTime;
            }

            public String getStatus() {
                return status;
            }

            public String getIspa() {
                return ispa;
            }

            public String getIsmab() {
                return ismab;
            }

            public String getHiredate() {
                return hiredate;
            }

            public String getExpertEvaluate() {
                return expertEvaluate;
            }

            public String getExpertStrong() {
                return expertStrong;
            }

            public String getExpertMsg() {
                return expertMsg;
            }

            public String getTrainingExpense() {
                return trainingExpense;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public String getCreateDept() {
                return createDept;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getIsDeleted() {
                return isDeleted;
            }

            /**
             * The setters below store values as given, with no validation. null is accepted and
             * simply clears the field.
             */
            public void setId(String id){
                this.id = id;
            }

            public void setTenantId(String tenantId){
                this.tenantId = tenantId;
            }

            public void setUserId(String userId){
                this.userId = userId;
            }

            public void setUserGenre(String userGenre){
                this.userGenre = userGenre;
            }

            public void setGrade(String grade){
                this.grade = grade;
            }

            public void setTrainDailyWages(String trainDailyWages){
                this.trainDailyWages = trainDailyWages;
            }

            public void setDailyWages(String dailyWages){
                this.dailyWages = dailyWages;
            }

            public void setConsultDailyWages(String consultDailyWages){
                this.consultDailyWages = consultDailyWages;
            }

            public void setBillTo(String billTo){
                this.billTo = billTo;
            }

            public void setPositiveDates(String positiveDates){
                this.positiveDates = positiveDates;
            }

            public void setContractUpTime(String contractUpTime){
                this.contractUpTime = contractUpTime;
            }

            public void setContractEndTime(String contractEndTime){
                this.contractEndTime = contractEndTime;
            }

            public void setStatus(String status){
                this.status = status;
            }

            public void setIspa(String ispa){
                this.ispa = ispa;
            }

            public void setIsmab(String ismab){
                this.ismab = ismab;
            }

            public void setHiredate(String hiredate){
                this.hiredate = hiredate;
            }

            public void setExpertEvaluate(String expertEvaluate){
                this.expertEvaluate = expertEvaluate;
            }

            public void setExpertStrong(String expertStrong){
                this.expertStrong = expertStrong;
            }

            public void setExpertMsg(String expertMsg){
                this.expertMsg = expertMsg;
            }

            public void setTrainingExpense(String trainingExpense){
                this.trainingExpense = trainingExpense;
            }

            public void setUpdateTime(String updateTime){
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser){
                this.updateUser = updateUser;
            }

            public void setCreateDept(String createDept){
                this.createDept = createDept;
            }

            public void setCreateTime(String createTime){
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser){
                this.createUser = createUser;
            }

            public void setIsDeleted(String isDeleted){
                this.isDeleted = isDeleted;
            }
        }
    }
}
