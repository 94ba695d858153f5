/*
 * Maps UserEntity objects to and from rows of the USER table for greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads and refreshes. The Properties table gives 49
 * columns with ordinals 0 to 48. The two bindValues overloads write an entity's fields into
 * statement parameters 1 to 49. Both readEntity forms read cursor columns offset+0 to offset+48
 * back. The key methods handle the Long id kept in column _id. Ordinals, bind indices, cursor
 * offsets and the UserEntity constructor's argument order must all stay in lockstep, so a column
 * that is added or moved has to change in every one of them.
 */
package com.alvitra.ttcloudapp.greendao.dao;

import com.alvitra.ttcloudapp.greendao.dao.DaoSession;
import app.entity.UserEntity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for UserEntity rows keyed by a Long. The two type arguments tell the base class which entity
 * type it builds and which key type getKey, readKey and updateKeyAfterInsert return.
 */
public class UserDao extends AbstractDao<UserEntity, Long> {

    /**
     * Table name the base class uses when it builds SQL for this DAO. Every column listed in
     * Properties belongs to this table.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property, the only one flagged true. Its column is named _id rather than ID,
         * and its ordinal 0 matches bind index 1 and cursor position offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each property's ordinal n maps to bind index n+1 and cursor position offset+n. For
         * example, User_id has ordinal 1, so it is written with bindString(2, ...) and read from
         * offset+1. The last argument is the SQL column name used by queries.
         */
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property User_name = new Property(3, String.class, "user_name", false, "USER_NAME");
        public final static Property Nick_name = new Property(4, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Role_name = new Property(6, String.class, "role_name", false, "ROLE_NAME");
        /**
         * Age is a primitive int property. It is bound without a null check and read with getInt
         * without an isNull test, so it never comes back as null the way the String columns can.
         */
        public final static Property Age = new Property(7, int.class, "age", false, "AGE");
        public final static Property Account = new Property(8, String.class, "account", false, "ACCOUNT");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property Attachment = new Property(10, String.class, "attachment", false, "ATTACHMENT");
        public final static Property Birthday = new Property(11, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Code = new Property(12, String.class, "code", false, "CODE");
        public final static Property CreateDept = new Property(13, int.class, "createDept", false, "CREATE_DEPT");
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateUser = new Property(15, int.class, "createUser", false, "CREATE_USER");
        public final static Property DeptId = new Property(16, String.class, "deptId", false, "DEPT_ID");
        public final static Property Dingding = new Property(17, String.class, "dingding", false, "DINGDING");
        public final static Property Education = new Property(18, String.class, "education", false, "EDUCATION");
        public final static Property Email = new Property(19, String.class, "email", false, "EMAIL");
        public final static Property EnrolTime = new Property(20, String.class, "enrolTime", false, "ENROL_TIME");
        public final static Property GraduateTime = new Property(21, String.class, "graduateTime", false, "GRADUATE_TIME");
        public final static Property GraduatedFrom = new Property(22, String.class, "graduatedFrom", false, "GRADUATED_FROM");
        public final static Property IdPhoto = new Property(23, String.class, "idPhoto", false, "ID_PHOTO");
        /**
         * IsDeleted, IsDisable and IsRecommend are stored as int columns, not booleans. Their
         * ordinals 24, 25 and 26 line up with bind indices 25, 26 and 27.
         */
        public final static Property IsDeleted = new Property(24, int.class, "isDeleted", false, "IS_DELETED");
        public final static Property IsDisable = new Property(25, int.class, "isDisable", false, "IS_DISABLE");
        public final static Property IsRecommend = new Property(26, int.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property JobTitle = new Property(27, String.class, "jobTitle", false, "JOB_TITLE");
        public final static Property NowStatus = new Property(28, int.class, "nowStatus", false, "NOW_STATUS");
        public final static Property Password = new Property(29, String.class, "password", false, "PASSWORD");
        public final static Property Phone = new Property(30, String.class, "phone", false, "PHONE");
        public final static Property PostId = new Property(31, String.class, "postId", false, "POST_ID");
        public final static Property Profession = new Property(32, String.class, "profession", false, "PROFESSION");
        public final static Property RealName = new Property(33, String.class, "realName", false, "REAL_NAME");
        public final static Property RecommendImage = new Property(34, String.class, "recommendImage", false, "RECOMMEND_IMAGE");
        public final static Property Resume = new Property(35, String.class, "resume", false, "RESUME");
        public final static Property RoleId = new Property(36, String.class, "roleId", false, "ROLE_ID");
        public final static Property Sex = new Property(37, int.class, "sex", false, "SEX");
        public final static Property SexName = new Property(38, String.class, "sexName", false, "SEX_NAME");
        public final static Property Sort = new Property(39, int.class, "sort", false, "SORT");
        public final static Property Status = new Property(40, int.class, "status", false, "STATUS");
        public final static Property TenantId = new Property(41, String.class, "tenantId", false, "TENANT_ID");
        public final static Property UnitId = new Property(42, String.class, "unitId", false, "UNIT_ID");
        public final static Property UpdateTime = new Property(43, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateUser = new Property(44, int.class, "updateUser", false, "UPDATE_USER");
        public final static Property UrgentPerson = new Property(45, String.class, "urgentPerson", false, "URGENT_PERSON");
        public final static Property UrgentPhone = new Property(46, String.class, "urgentPhone", false, "URGENT_PHONE");
        public final static Property User_type = new Property(47, int.class, "user_type", false, "USER_TYPE");
        /**
         * Highest ordinal, 48, which makes 49 columns in all. This matches bind index 49 and
         * cursor position offset+48 in the methods below.
         */
        public final static Property Wechat = new Property(48, String.class, "wechat", false, "WECHAT");
    }


    /**
     * Hands the table configuration and the owning session to AbstractDao, which does all
     * statement and cursor handling and calls back into the overrides below.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Bindings on a reused statement persist until they are cleared. Every null String below
        // is skipped rather than bound, so without this call the previous entity's value at that
        // index would be written again. After clearing, a skipped parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id leaves parameter 1 unbound, so _id goes to the database as NULL. After an
        // insert, the base class passes the row id it gets back to updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.user_id;
        // Every String field follows this pattern: bind only when non-null and otherwise leave the
        // parameter cleared so the column receives NULL. The index is always the property ordinal
        // plus one, here ordinal 1 giving index 2.
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String user_name = entity.user_name;
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }
 
        String nick_name = entity.nick_name;
        if (nick_name != null) {
            stmt.bindString(5, nick_name);
        }
 
        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String role_name = entity.role_name;
        if (role_name != null) {
            stmt.bindString(7, role_name);
        }
        // Primitive int fields have no null case and are bound unconditionally. bindLong takes a
        // long, so the int value is widened, for example age 30 becomes 30L at index 8.
        stmt.bindLong(8, entity.age);
 
        String account = entity.account;
        if (account != null) {
            stmt.bindString(9, account);
        }
 
        String address = entity.address;
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String attachment = entity.attachment;
        if (attachment != null) {
            stmt.bindString(11, attachment);
        }
 
        String birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }
 
        String code = entity.code;
        if (code != null) {
            stmt.bindString(13, code);
        }
        // createDept has ordinal 13 and therefore index 14. It is bound with no null check like
        // every int column, and createUser follows the same rule at index 16.
        stmt.bindLong(14, entity.createDept);
 
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
        stmt.bindLong(16, entity.createUser);
 
        String deptId = entity.deptId;
        if (deptId != null) {
            stmt.bindString(17, deptId);
        }
 
        String dingding = entity.dingding;
        if (dingding != null) {
            stmt.bindString(18, dingding);
        }
 
        String education = entity.education;
        if (education != null) {
            stmt.bindString(19, education);
        }
 
        String email = entity.email;
        if (email != null) {
            stmt.bindString(20, email);
        }
 
        String enrolTime = entity.enrolTime;
        if (enrolTime != null) {
            stmt.bindString(21, enrolTime);
        }
 
        String graduateTime = entity.graduateTime;
        if (graduateTime != null) {
            stmt.bindString(22, graduateTime);
        }
 
        String graduatedFrom = entity.graduatedFrom;
        if (graduatedFrom != null) {
            stmt.bindString(23, graduatedFrom);
        }
 
        String idPhoto = entity.idPhoto;
        if (idPhoto != null) {
            stmt.bindString(24, idPhoto);
        }
        // The three int flag fields are bound back to back at indices 25, 26 and 27 because their
        // ordinals 24, 25 and 26 are consecutive. No String column sits between them.
        stmt.bindLong(25, entity.isDeleted);
        stmt.bindLong(26, entity.isDisable);
        stmt.bindLong(27, entity.isRecommend);
 
        String jobTitle = entity.jobTitle;
        if (jobTitle != null) {
            stmt.bindString(28, jobTitle);
        }
        stmt.bindLong(29, entity.nowStatus);
 
        String password = entity.password;
        if (password != null) {
            stmt.bindString(30, password);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(31, phone);
        }
 
        String postId = entity.postId;
        if (postId != null) {
            stmt.bindString(32, postId);
        }
 
        String profession = entity.profession;
        if (profession != null) {
            stmt.bindString(33, profession);
        }
 
        String realName = entity.realName;
        if (realName != null) {
            stmt.bindString(34, realName);
        }
 
        String recommendImage = entity.recommendImage;
        if (recommendImage != null) {
            stmt.bindString(35, recommendImage);
        }
 
        String resume = entity.resume;
        if (resume != null) {
            stmt.bindString(36, resume);
        }
 
        String roleId = entity.roleId;
        if (roleId != null) {
            stmt.bindString(37, roleId);
        }
        // sex, with ordinal 37, is bound as an int at index 38. The related sexName String follows
        // at index 39 and may be left NULL independently.
        stmt.bindLong(38, entity.sex);
 
        String sexName = entity.sexName;
        if (sexName != null) {
            stmt.bindString(39, sexName);
        }
        // sort and status have adjacent ordinals 39 and 40, so they bind at 40 and 41 without any
        // null test.
        stmt.bindLong(40, entity.sort);
        stmt.bindLong(41, entity.status);
 
        String tenantId = entity.tenantId;
        if (tenantId != null) {
            stmt.bindString(42, tenantId);
        }
 
        String unitId = entity.unitId;
        if (unitId != null) {
            stmt.bindString(43, unitId);
        }
 
        String updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindString(44, updateTime);
        }
        stmt.bindLong(45, entity.updateUser);
 
        String urgentPerson = entity.urgentPerson;
        if (urgentPerson != null) {
            stmt.bindString(46, urgentPerson);
        }
 
        String urgentPhone = entity.urgentPhone;
        if (urgentPhone != null) {
            stmt.bindString(47, urgentPhone);
        }
        // user_type, with ordinal 47, binds at index 48, which leaves wechat as the final
        // parameter.
        stmt.bindLong(48, entity.user_type);
 
        String wechat = entity.wechat;
        if (wechat != null) {
            // Index 49 is the last parameter, which matches the 49 properties. A new column would
            // need index 50 here, in the other overload, and in both readers.
            stmt.bindString(49, wechat);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the base
     * class picks whichever matches the statement it holds. Both overloads must keep identical
     * indices and null handling, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Clearing is needed here for the same reason: skipped null Strings must end up NULL
        // instead of keeping a stale value from the last use of this statement.
        stmt.clearBindings();
 
        Long id = entity.id;
        // An id that is not set leaves _id unbound, so it is NULL in the statement, as in the
        // other overload.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String user_name = entity.user_name;
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }
 
        String nick_name = entity.nick_name;
        if (nick_name != null) {
            stmt.bindString(5, nick_name);
        }
 
        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String role_name = entity.role_name;
        if (role_name != null) {
            stmt.bindString(7, role_name);
        }
        // Int fields in this overload are also bound unconditionally, using the same indices as
        // the DatabaseStatement version.
        stmt.bindLong(8, entity.age);
 
        String account = entity.account;
        if (account != null) {
            stmt.bindString(9, account);
        }
 
        String address = entity.address;
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String attachment = entity.attachment;
        if (attachment != null) {
            stmt.bindString(11, attachment);
        }
 
        String birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }
 
        String code = entity.code;
        if (code != null) {
            stmt.bindString(13, code);
        }
        stmt.bindLong(14, entity.createDept);
 
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
        stmt.bindLong(16, entity.createUser);
 
        String deptId = entity.deptId;
        if (deptId != null) {
            stmt.bindString(17, deptId);
        }
 
        String dingding = entity.dingding;
        if (dingding != null) {
            stmt.bindString(18, dingding);
        }
 
        String education = entity.education;
        if (education != null) {
            stmt.bindString(19, education);
        }
 
        String email = entity.email;
        if (email != null) {
            stmt.bindString(20, email);
        }
 
        String enrolTime = entity.enrolTime;
        if (enrolTime != null) {
            stmt.bindString(21, enrolTime);
        }
 
        String graduateTime = entity.graduateTime;
        if (graduateTime != null) {
            stmt.bindString(22, graduateTime);
        }
 
        String graduatedFrom = entity.graduatedFrom;
        if (graduatedFrom != null) {
            stmt.bindString(23, graduatedFrom);
        }
 
        String idPhoto = entity.idPhoto;
        if (idPhoto != null) {
            stmt.bindString(24, idPhoto);
        }
        // Flags at indices 25 to 27, kept in the same order as the other overload.
        stmt.bindLong(25, entity.isDeleted);
        stmt.bindLong(26, entity.isDisable);
        stmt.bindLong(27, entity.isRecommend);
 
        String jobTitle = entity.jobTitle;
        if (jobTitle != null) {
            stmt.bindString(28, jobTitle);
        }
        stmt.bindLong(29, entity.nowStatus);
 
        String password = entity.password;
        if (password != null) {
            stmt.bindString(30, password);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(31, phone);
        }
 
        String postId = entity.postId;
        if (postId != null) {
            stmt.bindString(32, postId);
        }
 
        String profession = entity.profession;
        if (profession != null) {
            stmt.bindString(33, profession);
        }
 
        String realName = entity.realName;
        if (realName != null) {
            stmt.bindString(34, realName);
        }
 
        String recommendImage = entity.recommendImage;
        if (recommendImage != null) {
            stmt.bindString(35, recommendImage);
        }
 
        String resume = entity.resume;
        if (resume != null) {
            stmt.bindString(36, resume);
        }
 
        String roleId = entity.roleId;
        if (roleId != null) {
            stmt.bindString(37, roleId);
        }
        stmt.bindLong(38, entity.sex);
 
        String sexName = entity.sexName;
        if (sexName != null) {
            stmt.bindString(39, sexName);
        }
        stmt.bindLong(40, entity.sort);
        stmt.bindLong(41, entity.status);
 
        String tenantId = entity.tenantId;
        if (tenantId != null) {
            stmt.bindString(42, tenantId);
        }
 
        String unitId = entity.unitId;
        if (unitId != null) {
            stmt.bindString(43, unitId);
        }
 
        String updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindString(44, updateTime);
        }
        stmt.bindLong(45, entity.updateUser);
 
        String urgentPerson = entity.urgentPerson;
        if (urgentPerson != null) {
            stmt.bindString(46, urgentPerson);
        }
 
        String urgentPhone = entity.urgentPhone;
        if (urgentPhone != null) {
            stmt.bindString(47, urgentPhone);
        }
        stmt.bindLong(48, entity.user_type);
 
        String wechat = entity.wechat;
        if (wechat != null) {
            // Final parameter, index 49, matching the other overload and the property count.
            stmt.bindString(49, wechat);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor
        // row, so with offset 0 it reads column 0, and with offset 5 (when other columns come
        // first) it reads column 5. A NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 49 columns, in ordinal order, to the UserEntity
        // constructor, so the argument order must match that constructor's parameter order. String
        // and key columns turn NULL into null, while int columns use getInt directly. For example,
        // with offset 10 the wechat value comes from cursor column 58.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nick_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // role_name
            cursor.getInt(offset + 7), // age
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // account
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // attachment
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // birthday
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // code
            cursor.getInt(offset + 13), // createDept
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.getInt(offset + 15), // createUser
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deptId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dingding
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // education
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // email
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // enrolTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // graduateTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // graduatedFrom
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // idPhoto
            cursor.getInt(offset + 24), // isDeleted
            cursor.getInt(offset + 25), // isDisable
            cursor.getInt(offset + 26), // isRecommend
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // jobTitle
            cursor.getInt(offset + 28), // nowStatus
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // password
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // phone
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // postId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // profession
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // realName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // recommendImage
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // resume
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // roleId
            cursor.getInt(offset + 37), // sex
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // sexName
            cursor.getInt(offset + 39), // sort
            cursor.getInt(offset + 40), // status
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // tenantId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // unitId
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // updateTime
            cursor.getInt(offset + 44), // updateUser
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // urgentPerson
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // urgentPhone
            cursor.getInt(offset + 47), // user_type
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // wechat
        );
        // The returned instance is new on each call; the base class decides whether to cache it by
        // its key.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // In-place form of readEntity. It overwrites every field of an existing entity, including
        // id, with the row found at offset, so this one object reflects the current row. Any field
        // missing from this list would keep its old value.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.user_id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.user_name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.nick_name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.avatar = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.role_name = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // No isNull test for int columns here either, matching the constructor-based reader.
        entity.age = cursor.getInt(offset + 7);
        entity.account = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.address = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.attachment = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.birthday = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.code = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.createDept = cursor.getInt(offset + 13);
        entity.createTime = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.createUser = cursor.getInt(offset + 15);
        entity.deptId = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.dingding = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.education = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.email = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.enrolTime = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.graduateTime = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.graduatedFrom = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.idPhoto = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.isDeleted = cursor.getInt(offset + 24);
        entity.isDisable = cursor.getInt(offset + 25);
        entity.isRecommend = cursor.getInt(offset + 26);
        entity.jobTitle = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.nowStatus = cursor.getInt(offset + 28);
        entity.password = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.phone = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.postId = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.profession = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.realName = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.recommendImage = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        entity.resume = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
        entity.roleId = cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36);
        entity.sex = cursor.getInt(offset + 37);
        entity.sexName = cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38);
        entity.sort = cursor.getInt(offset + 39);
        entity.status = cursor.getInt(offset + 40);
        entity.tenantId = cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41);
        entity.unitId = cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42);
        entity.updateTime = cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43);
        entity.updateUser = cursor.getInt(offset + 44);
        entity.urgentPerson = cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45);
        entity.urgentPhone = cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46);
        entity.user_type = cursor.getInt(offset + 47);
        // wechat at offset+48 is the last column read, the same one the constructor-based reader
        // passes last.
        entity.wechat = cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Stores the row id returned by the insert into the entity and also returns it boxed. For
        // example, rowId 42 sets entity.id to 42L and returns 42L. This is why isEntityUpdateable
        // must be true.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserEntity entity) {
        // An entity whose id is null counts as not yet stored; any non-null id, including 0,
        // counts as having a key.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that UserEntity instances may be changed in place, which the id
        // assignment in updateKeyAfterInsert and the in-place readEntity depend on.
        return true;
    }
    
}
