/*
 * Carries the signed-in user's profile as public mutable fields with no behaviour of its own. An
 * instance is either built empty and filled field by field, or built in one call through the long
 * constructor, which assigns each argument to the field of the same name.
 */
package app.entity;

/**
 * The signed-in user, one row of table USER. The fields and the all-columns constructor follow
 * the column order of com.alvitra.ttcloudapp.greendao.dao.UserDao.
 */
public class UserEntity {
    /**
     * A Long rather than a long, so it can be null, which is what the no-argument constructor
     * leaves it as.
     */
    public Long id;
    public String user_id;
    public String name;
    public String user_name;
    public String nick_name;
    public String avatar;
    public String role_name;
    /**
     * This and every later int field start at 0 under the no-argument constructor, so a stored 0
     * cannot be told apart from a value that was never set.
     */
    public int age;
    public String account;
    public String address;
    public String attachment;
    public String birthday;
    public String code;
    public int createDept;
    /**
     * Times and dates such as createTime, updateTime and birthday are kept as plain Strings;
     * nothing here parses them or checks their format.
     */
    public String createTime;
    public int createUser;
    public String deptId;
    public String dingding;
    public String education;
    public String email;
    public String enrolTime;
    public String graduateTime;
    public String graduatedFrom;
    public String idPhoto;
    /**
     * These flags are ints, not booleans, so any number stored is kept as it is rather than
     * reduced to true or false.
     */
    public int isDeleted;
    public int isDisable;
    public int isRecommend;
    public String jobTitle;
    public int nowStatus;
    public String password;
    public String phone;
    public String postId;
    public String profession;
    public String realName;
    public String recommendImage;
    public String resume;
    public String roleId;
    /**
     * sex and sexName are separate fields, and nothing keeps them consistent with each other.
     */
    public int sex;
    public String sexName;
    public int sort;
    public int status;
    public String tenantId;
    public String unitId;
    public String updateTime;
    public int updateUser;
    public String urgentPerson;
    public String urgentPhone;
    public int user_type;
    public String wechat;

    public UserEntity() {
    }

    /**
     * Arguments are positional, and many neighbours share a type, so swapping two Strings such as
     * user_id and name still compiles and silently stores each in the other's field; calls must
     * follow the parameter order exactly.
     */
    public UserEntity(
            Long id, String user_id, String name, String user_name, String nick_name,
            String avatar, String role_name, int age, String account, String address,
            String attachment, String birthday, String code, int createDept, String createTime,
            int createUser, String deptId, String dingding, String education, String email,
            String enrolTime, String graduateTime, String graduatedFrom, String idPhoto,
            int isDeleted, int isDisable, int isRecommend, String jobTitle, int nowStatus,
            String password, String phone, String postId, String profession, String realName,
            String recommendImage, String resume, String roleId, int sex, String sexName, int sort,
            int status, String tenantId, String unitId, String updateTime, int updateUser,
            String urgentPerson, String urgentPhone, int user_type, String wechat) {
        this.id = id;
        this.user_id = user_id;
        this.name = name;
        this.user_name = user_name;
        this.nick_name = nick_name;
        this.avatar = avatar;
        this.role_name = role_name;
        this.age = age;
        this.account = account;
        this.address = address;
        this.attachment = attachment;
        this.birthday = birthday;
        this.code = code;
        this.createDept = createDept;
        this.createTime = createTime;
        this.createUser = createUser;
        this.deptId = deptId;
        this.dingding = dingding;
        this.education = education;
        this.email = email;
        this.enrolTime = enrolTime;
        this.graduateTime = graduateTime;
        this.graduatedFrom = graduatedFrom;
        this.idPhoto = idPhoto;
        this.isDeleted = isDeleted;
        this.isDisable = isDisable;
        this.isRecommend = isRecommend;
        this.jobTitle = jobTitle;
        this.nowStatus = nowStatus;
        this.password = password;
        this.phone = phone;
        this.postId = postId;
        this.profession = profession;
        this.realName = realName;
        this.recommendImage = recommendImage;
        this.resume = resume;
        this.roleId = roleId;
        this.sex = sex;
        this.sexName = sexName;
        this.sort = sort;
        this.status = status;
        this.tenantId = tenantId;
        this.unitId = unitId;
        this.updateTime = updateTime;
        this.updateUser = updateUser;
        this.urgentPerson = urgentPerson;
        this.urgentPhone = urgentPhone;
        this.user_type = user_type;
        this.wechat = wechat;
    }
}
