package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.lazy.LazyValue;
import app.logging.DropReason;
import app.transport.EventTarget;
import app.transport.LoggedEvent;
import store.SchemaHelper;

/**
 * The SQLite store of events waiting to be sent (tables made by SchemaHelper). It loads them in
 * batches per backend and priority and counts the events dropped per log source and reason.
 */
public final class EventDatabase {
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final StoreConfig config;
    public final SchemaHelper schema;
    /** The app's package name, for the events' metadata. */
    public final LazyValue packageName;

    public EventDatabase(Clock wallClock, Clock monotonicClock, StoreConfig config, SchemaHelper schema, LazyValue packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDatabase() {
        return schema.getWritableDatabase();
    }

    /**
     * The ids as an SQL list: 1, 2 and 3 give "(1,2,3)".
     */
    public static String toInClause(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(((Number) iterator.next()).longValue());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }

    /**
     * At most limit events for the target's backend and priority, oldest first, without metadata.
     */
    public ArrayList loadEvents(SQLiteDatabase database, EventTarget target, int limit) {
        ArrayList events = new ArrayList();
        Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "payload"},
                "backend_name = ? AND priority = ?", new String[]{target.backendName, String.valueOf(target.priority.ordinal())},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                LoggedEvent event = new LoggedEvent(cursor.getString(1), cursor.getBlob(2), Collections.<String, String>emptyMap());
                events.add(new StoredEvent(cursor.getLong(0), target, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Adds count to the number of events dropped for this reason from this log source.
     */
    public void recordDropped(long count, DropReason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            row.put("log_source", logSource);
            row.put("reason", reason.code);
            row.put("events_dropped_count", 0);
            database.insertWithOnConflict("log_event_dropped", null, row, SQLiteDatabase.CONFLICT_IGNORE);
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reason.code});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
