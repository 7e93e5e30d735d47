/*
 * Maps Images entities to rows of the IMAGES table the same way the other DAOs do. It adds one
 * query, _queryFind_Images, which lists the images whose FIND_ID equals a given Find id.
 * Find.getImages calls it, so the FIND_ID column is what links a find to its images.
 */
package com.study.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.study.client.dao.bean.Images;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "IMAGES".
 */
public class ImagesDao extends AbstractDao<Images, Long> {

    public static final String TABLENAME = "IMAGES";

    /**
     * Properties of entity Images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * Holds the id of the owning Find; _queryFind_Images filters on this property.
         */
        public final static Property FindId = new Property(2, Long.class, "findId", false, "FIND_ID");
    }

    /**
     * Built once on first use and then shared; each caller works on a per-thread copy obtained
     * through forCurrentThread.
     */
    private Query<Images> find_ImagesQuery;

    public ImagesDao(DaoConfig config) {
        super(config);
    }

    public ImagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"FIND_ID\" INTEGER);"); // 2: findId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Images entity) {
        // Clears the values left by the previous entity, so that null fields end up NULL instead
        // of keeping old bindings.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null so that SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        Long findId = entity.getFindId();
        if (findId != null) {
            stmt.bindLong(3, findId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Images readEntity(Cursor cursor, int offset) {
        Images entity = new Images( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // findId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Images entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFindId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Images entity, long rowId) {
        // Copies the generated rowid into the entity, so getId() is non-null after an insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Images entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "images" to-many relationship of Find. */
    public List<Images> _queryFind_Images(Long findId) {
        // Guards the lazy build so that two threads cannot both create find_ImagesQuery at the
        // same time.
        synchronized (this) {
            if (find_ImagesQuery == null) {
                QueryBuilder<Images> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real findId is set on each call below.
                queryBuilder.where(Properties.FindId.eq(null));
                find_ImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting its parameter does not
        // disturb other threads using the shared query.
        Query<Images> query = find_ImagesQuery.forCurrentThread();
        // For example, findId 3 runs the query for rows with FIND_ID = 3 and returns them as a
        // list, which is empty when there are none.
        query.setParameter(0, findId);
        return query.list();
    }

}
