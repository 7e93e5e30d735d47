/*
 * Maps the friend details in UserInfos to the USER_INFOS table, whose key is the text USERID
 * rather than a generated rowid. bindValues writes seven string fields to parameters 1 to 7,
 * readEntity reads them from cursor columns offset to offset + 6, and the key methods return
 * userid unchanged. DemoContext saves through insertOrReplace and reads through load, both keyed
 * by this userid, so a second save for the same userid replaces the first row.
 */
package com.study.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.study.client.dao.bean.UserInfos;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_INFOS".
 */
public class UserInfosDao extends AbstractDao<UserInfos, String> {

    public static final String TABLENAME = "USER_INFOS";

    /**
     * Properties of entity UserInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key property, of type String, which is why this DAO's key type is String and
         * not Long.
         */
        public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Portrait = new Property(2, String.class, "portrait", false, "PORTRAIT");
        /**
         * Stored as text like every column here; no conversion to numbers is done on read or
         * write.
         */
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property SchoolName = new Property(4, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property Duties = new Property(5, String.class, "duties", false, "DUTIES");
        public final static Property SchoolClass = new Property(6, String.class, "schoolClass", false, "SCHOOL_CLASS");
    }

    public UserInfosDao(DaoConfig config) {
        super(config);
    }

    public UserInfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USERID is NOT NULL, so an entity whose userid is null is left unbound and its insert
        // fails on that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFOS\" (" + //
                "\"USERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userid
                "\"USERNAME\" TEXT," + // 1: username
                "\"PORTRAIT\" TEXT," + // 2: portrait
                "\"STATUS\" TEXT," + // 3: status
                "\"SCHOOL_NAME\" TEXT," + // 4: schoolName
                "\"DUTIES\" TEXT," + // 5: duties
                "\"SCHOOL_CLASS\" TEXT);"); // 6: schoolClass
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfos entity) {
        // The statement is reused between entities; clearing it makes each null field below write
        // NULL rather than the previous entity's value.
        stmt.clearBindings();

        String userid = entity.getUserid();
        // Parameter 1 is the key; an insertOrReplace with the same value replaces the existing
        // row.
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(3, portrait);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(5, schoolName);
        }

        String duties = entity.getDuties();
        if (duties != null) {
            stmt.bindString(6, duties);
        }

        String schoolClass = entity.getSchoolClass();
        if (schoolClass != null) {
            stmt.bindString(7, schoolClass);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of this entity's slice, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserInfos readEntity(Cursor cursor, int offset) {
        // Seven arguments in column order; swapping a pair here, for example duties and
        // schoolClass, would mix up those fields on every load without any error.
        UserInfos entity = new UserInfos( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // portrait
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // schoolName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duties
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // schoolClass
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfos entity, int offset) {
        // Updates an existing object in place; NULL columns clear the matching field.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchoolName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuties(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSchoolClass(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfos entity, long rowId) {
        // The caller sets the key before the insert, so the SQLite rowid is ignored and the userid
        // is returned as it is.
        return entity.getUserid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(UserInfos entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, so update calls on these entities are allowed.
        return true;
    }

}
