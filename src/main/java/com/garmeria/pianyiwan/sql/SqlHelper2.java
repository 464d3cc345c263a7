package com.garmeria.pianyiwan.sql;

/**
 * Search history of the mall search (table RecordSQLiteOpenHelper.TABLE_MALL), newest first.
 */
public class SqlHelper2 extends SqlHelper {

    public SqlHelper2(RecordSQLiteOpenHelper helper) {
        super(helper, RecordSQLiteOpenHelper.TABLE_MALL);
    }
}
