/*
 * Holds one row of USER: a Long id that is both the table key and the SQLite rowid, plus the name
 * and avatar strings; Find.getUser returns instances loaded by a Find's userId.
 */
package com.study.client.dao.bean;

/**
 * Entity mapped to table "USER".
 */
public class User {

    private Long id;
    private String name;
    private String avatar;

    public User() {
    }

    public User(Long id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
