/* Stand-in for the B4A runtime's SQL library (not the real library): SQLite through Android's SQLiteDatabase. */
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Wraps an SQLite database. Unlike the B4A SQL library, which runs an asynchronous query on a
 * background thread, this stub posts the query to the main thread's message queue, so it runs
 * there after ExecQueryAsync has returned.
 */
public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() {
		return db != null;
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args.getObject().toArray());
	}

	/**
	 * Runs the query from the message queue and raises eventName_querycomplete(success, result set)
	 * with the returned object as sender. A failed query leaves its exception for LastException.
	 */
	public Object ExecQueryAsync(final BA ba, String eventName, final String query, List args) {
		final Object sender = new Object();
		final String[] selectionArgs = args.IsInitialized() ? args.getObject().toArray(new String[0]) : null;
		final String event = eventName.toLowerCase(BA.cul) + "_querycomplete";
		BA.handler.post(() -> {
			ResultSetWrapper rs = new ResultSetWrapper();
			boolean success = false;
			try {
				rs.setObject(db.rawQuery(query, selectionArgs));
				success = true;
			} catch (RuntimeException e) {
				BA.lastException = e;
			}
			ba.raiseEvent(sender, event, success, rs);
		});
		return sender;
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}

	public static class ResultSetWrapper extends CursorWrapper {
		public boolean NextRow() {
			return getObject().moveToNext();
		}
	}
}
