/*
 * Holds one user record as a flat set of private fields, each with a plain getter and setter and
 * nothing else. There is no constructor logic, validation, conversion or shared state, so the
 * object holds exactly what was last set. Every field starts null because even the numeric ones
 * are boxed. Identifiers mix types: id, createUser and updateUser are Integer, while deptId,
 * postId, roleId, tenantId and unitId are String, so matching them against each other needs
 * explicit conversion.
 */
package com.alvitra.ttcloudapp.bean;

public class TestBean {

    private String account;
    private String address;
    private String attachment;
    private String avatar;
    /**
     * Dates and times such as birthday, createTime, enrolTime, graduateTime and updateTime are
     * kept as raw Strings. Nothing here parses or checks them, so ordering or date arithmetic must
     * parse them first. Comparing them as strings orders correctly only if every value uses the
     * same fixed-width layout.
     */
    private String birthday;
    private String code;
    private Integer createDept;
    private String createTime;
    private Integer createUser;
    private String deptId;
    private String dingding;
    private String education;
    private String email;
    private String enrolTime;
    private String graduateTime;
    private String graduatedFrom;
    /**
     * id is an Integer that the class never generates or derives. Passing null to setId clears it.
     */
    private Integer id;
    private String idPhoto;
    /**
     * isDeleted, isDisable and isRecommend are Integer, not Boolean, so any check is a numeric
     * comparison. A test such as isDeleted == 1 unboxes and throws NullPointerException when the
     * field was never set, whereas Integer.valueOf(1).equals(isDeleted) returns false in that
     * case.
     */
    private Integer isDeleted;
    private Integer isDisable;
    private Integer isRecommend;
    private String jobTitle;
    private String name;
    /**
     * nowStatus, sex, sort, status and userType are boxed Integers with the same null rule. No
     * range is enforced, so any int, including a negative one, is stored as given.
     */
    private Integer nowStatus;
    private String password;
    private String phone;
    private String postId;
    private String profession;
    private String realName;
    private String recommendImage;
    private String resume;
    private String roleId;
    private Integer sex;
    /**
     * sort is only a stored number, and nothing here orders records by it. A caller sorting a list
     * must do so itself. For example, Comparator.comparing(TestBean::getSort,
     * Comparator.nullsLast(Comparator.naturalOrder())) keeps unset values from throwing during
     * comparison.
     */
    private Integer sort;
    private Integer status;
    private String tenantId;
    private String unitId;
    private String updateTime;
    private Integer updateUser;
    private String urgentPerson;
    private String urgentPhone;
    private Integer userType;
    private String wechat;

    /**
     * Every getter returns the field's current value, which is null for any field not yet set.
     */
    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public Integer getCreateDept() {
        return createDept;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCreateUser() {
        return createUser;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDingding() {
        return dingding;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getEnrolTime() {
        return enrolTime;
    }

    public String getGraduateTime() {
        return graduateTime;
    }

    public String getGraduatedFrom() {
        return graduatedFrom;
    }

    public Integer getId() {
        return id;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Integer getIsDisable() {
        return isDisable;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getName() {
        return name;
    }

    public Integer getNowStatus() {
        return nowStatus;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostId() {
        return postId;
    }

    public String getProfession() {
        return profession;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public String getResume() {
        return resume;
    }

    public String getRoleId() {
        return roleId;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getUpdateUser() {
        return updateUser;
    }

    public String getUrgentPerson() {
        return urgentPerson;
    }

    public String getUrgentPhone() {
        return urgentPhone;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getWechat() {
        return wechat;
    }

    /**
     * Setters accept null or any value without checks and overwrite the previous value. The class
     * has no equals or hashCode override, so two beans with identical fields are still unequal,
     * and both are kept in a HashSet.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDept(Integer createDept) {
        this.createDept = createDept;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(Integer createUser) {
        this.createUser = createUser;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDingding(String dingding) {
        this.dingding = dingding;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnrolTime(String enrolTime) {
        this.enrolTime = enrolTime;
    }

    public void setGraduateTime(String graduateTime) {
        this.graduateTime = graduateTime;
    }

    public void setGraduatedFrom(String graduatedFrom) {
        this.graduatedFrom = graduatedFrom;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsDisable(Integer isDisable) {
        this.isDisable = isDisable;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowStatus(Integer nowStatus) {
        this.nowStatus = nowStatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendImage(String recommendImage) {
        this.recommendImage = recommendImage;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(Integer updateUser) {
        this.updateUser = updateUser;
    }

    public void setUrgentPerson(String urgentPerson) {
        this.urgentPerson = urgentPerson;
    }

    public void setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
