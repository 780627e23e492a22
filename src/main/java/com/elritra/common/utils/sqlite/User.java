/*
 * Maps the user-detail reply: an error code, a message and a nested Data object that is also a
 * database row. Data keeps every profile field as a String with a getter and a setter, so any
 * numeric or date meaning of status, sex, type or birthday is left to whoever reads it.
 */
package com.elritra.common.utils.sqlite;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Response of api/user/detail. Data is also the row that DatabaseManager stores (table "user");
 * its server id is the primary key, so saving the same user again replaces the row.
 */
public class User {

    /**
     * These three fields have getters only, so nothing in this class sets them and their values
     * come from outside it.
     */
    private int error_code;
    private String message;
    /**
     * It is null until filled, so check it before reading the row.
     */
    private Data data;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The ORM maps the fields of this nested class, not the outer reply, to columns, so only Data
     * is stored.
     */
    @Table("user")
    public static class Data {

        /**
         * BY_MYSELF leaves the key to the code, so id must already hold the server id before a
         * save.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String id;
        private String user_name;
        private String mobile;
        private String nickname;
        private String status;
        private String avatar;
        private String sex;
        private String birthday;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
