/*
 * Holds the fields shared by both user_info beans; Gson fills each one by its JSON key, and every
 * value is a string, role_id included.
 */
package com.seldetia.mark.nss.net;

/**
 * What user_info tells of every person, whatever the type.
 */
public class PersonInfo {
    private String id;
    private String role_id;
    private String name;
    private String phone;
    private String head_pic;

    public String getId() {
        return id;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
