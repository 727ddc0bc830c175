/*
 * Maps UserInfor to the USER_INFOR table by hand: Properties fixes each field's ordinal and
 * column, createTable builds the columns in that order, bindValues binds field n at statement
 * index n+1, and readEntity reads field n at cursor offset+n. All three orderings must stay
 * aligned; for example Token has ordinal 2, is bound at index 3 and is read at offset+2. On insert
 * the values are bound first, then updateKeyAfterInsert copies the new row id into the entity.
 */
package com.jaldatec.medical.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFOR".
 */
public class UserInforDao extends AbstractDao<UserInfor, Long> {
    public static final String TABLENAME = "USER_INFOR";

    /**
     * Properties of entity UserInfor (read by DaoConfig).
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key and is true only for Id; the last argument is
         * the column name that createTable and queries use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property SchoolId = new Property(3, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhone = new Property(5, String.class, "userPhone", false, "USER_PHONE");
        public final static Property DepartmentName = new Property(6, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property SchoolName = new Property(7, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Calls = new Property(9, String.class, "calls", false, "CALLS");
        public final static Property Imgs = new Property(10, String.class, "imgs", false, "IMGS");
    }

    public UserInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false it fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"TOKEN\" TEXT," +
                "\"SCHOOL_ID\" INTEGER NOT NULL ," +
                "\"USER_NAME\" TEXT," +
                "\"USER_PHONE\" TEXT," +
                "\"DEPARTMENT_NAME\" TEXT," +
                "\"SCHOOL_NAME\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"CALLS\" TEXT," +
                "\"IMGS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFOR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfor entity) {
        // Clearing first leaves every skipped index as NULL, so a reused statement cannot keep a
        // value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the INTEGER PRIMARY KEY column receives NULL and SQLite
        // picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        bind(stmt, 3, entity.getToken());
        stmt.bindLong(4, entity.getSchoolId());
        bind(stmt, 5, entity.getUserName());
        bind(stmt, 6, entity.getUserPhone());
        bind(stmt, 7, entity.getDepartmentName());
        bind(stmt, 8, entity.getSchoolName());
        bind(stmt, 9, entity.getEmail());
        bind(stmt, 10, entity.getCalls());
        bind(stmt, 11, entity.getImgs());
    }

    /**
     * Skips null strings instead of binding them, relying on the earlier clearBindings to leave
     * those indexes NULL.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfor entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than the 0 that getLong would give, keeping an
        // unsaved key distinct from a stored one.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserInfor readEntity(Cursor cursor, int offset) {
        UserInfor entity = new UserInfor();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfor entity, int offset) {
        // offset is the column where this entity starts in the cursor, so the reads step from
        // offset to offset+10 in Properties order.
        entity.setId(readKey(cursor, offset));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setToken(cursor.getString(offset + 2));
        entity.setSchoolId(cursor.getInt(offset + 3));
        entity.setUserName(cursor.getString(offset + 4));
        entity.setUserPhone(cursor.getString(offset + 5));
        entity.setDepartmentName(cursor.getString(offset + 6));
        entity.setSchoolName(cursor.getString(offset + 7));
        entity.setEmail(cursor.getString(offset + 8));
        entity.setCalls(cursor.getString(offset + 9));
        entity.setImgs(cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfor entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete
        // targets the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfor entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfor entity) {
        // Requires a non-null entity; it reports true once an id is set by hand or assigned on
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls rewrite an existing row found by its id.
        return true;
    }
}
