// Stand-in for xUtils 2.x DbUtils: written from this app's calls; real SQLite through
// android.database.sqlite. The table comes from @Table(name), the columns from the @Column fields
// of the class and its superclasses; a field named "id" (e.g. in the entity base class) is the
// INTEGER PRIMARY KEY AUTOINCREMENT column "id" even without @Column. Tables are created if they
// do not exist. Supported field types: int, long, boolean, String, double, float, Date (as a long)
// and their boxed forms.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

	private static final String TAG = "DbUtils";
	private static final String ID = "id";

	/** One instance per database file, as the app creates it again for the same user. */
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;
	private final Set<String> createdTables = new HashSet<String>();
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context, String dbName) {
		synchronized (INSTANCES) {
			String path = context.getDatabasePath(dbName).getPath();
			DbUtils db = INSTANCES.get(path);
			if (db == null || !db.database.isOpen()) {
				SQLiteDatabase sqlite = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
				db = new DbUtils(sqlite);
				INSTANCES.put(path, db);
			}
			return db;
		}
	}

	public void configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
	}

	public void configDebug(boolean debug) {
		this.debug = debug;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T findFirst(Selector selector) throws DbException {
		EntityInfo info = EntityInfo.of(selector.getEntityType());
		// This stub creates a missing table before querying, so the query then finds no row and
		// null is returned; xUtils instead returns null at once when the table does not exist,
		// without creating it.
		ensureTable(info);
		String where = selector.getWhereClause();
		String[] args = selector.getWhereArgs();
		debugSql("SELECT * FROM " + info.table + (where == null ? "" : " WHERE " + where) + " LIMIT 1", args);
		Cursor cursor = null;
		try {
			cursor = database.query(info.table, null, where, args, null, null, null, "1");
			if (!cursor.moveToFirst()) {
				return null;
			}
			return (T) info.read(cursor);
		} catch (android.database.SQLException e) {
			throw new DbException("query on " + info.table + " failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public synchronized void saveOrUpdate(Object entity) throws DbException {
		if (entity == null) {
			return;
		}
		EntityInfo info = EntityInfo.of(entity.getClass());
		ensureTable(info);
		boolean inTransaction = allowTransaction;
		if (inTransaction) {
			database.beginTransaction();
		}
		try {
			long id = info.getId(entity);
			String[] idArg = new String[] { String.valueOf(id) };
			ContentValues values = info.values(entity, id != 0);
			if (id != 0 && exists(info, idArg)) {
				debugSql("UPDATE " + info.table + " SET " + values + " WHERE id = ?", idArg);
				database.update(info.table, values, ID + " = ?", idArg);
			} else {
				debugSql("INSERT INTO " + info.table + " " + values, null);
				long rowId = database.insertOrThrow(info.table, null, values);
				info.setId(entity, rowId);
			}
			if (inTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (android.database.SQLException e) {
			throw new DbException("save into " + info.table + " failed", e);
		} finally {
			if (inTransaction) {
				database.endTransaction();
			}
		}
	}

	private boolean exists(EntityInfo info, String[] idArg) {
		Cursor c = database.query(info.table, new String[] { ID }, ID + " = ?", idArg, null, null, null, "1");
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	private void ensureTable(EntityInfo info) throws DbException {
		if (createdTables.contains(info.table)) {
			return;
		}
		String sql = info.createSql();
		debugSql(sql, null);
		try {
			database.execSQL(sql);
		} catch (android.database.SQLException e) {
			throw new DbException("create table " + info.table + " failed", e);
		}
		createdTables.add(info.table);
	}

	private void debugSql(String sql, String[] args) {
		if (!debug) {
			return;
		}
		StringBuilder sb = new StringBuilder(sql);
		if (args != null && args.length > 0) {
			sb.append(" args:");
			for (int i = 0; i < args.length; i++) {
				sb.append(' ').append(args[i]);
			}
		}
		Log.d(TAG, sb.toString());
	}

	/** Table name and column fields of one entity class. */
	private static final class EntityInfo {
		private static final Map<Class<?>, EntityInfo> CACHE = new HashMap<Class<?>, EntityInfo>();

		final Class<?> type;
		final String table;
		final Field idField;
		final List<Field> fields = new ArrayList<Field>();
		final List<String> columns = new ArrayList<String>();

		static synchronized EntityInfo of(Class<?> type) throws DbException {
			EntityInfo info = CACHE.get(type);
			if (info == null) {
				info = new EntityInfo(type);
				CACHE.put(type, info);
			}
			return info;
		}

		private EntityInfo(Class<?> type) throws DbException {
			this.type = type;
			Table t = type.getAnnotation(Table.class);
			// With no @Table name, this stub names the table after the class's simple name, unlike
			// xUtils, which uses the full class name with dots turned into underscores.
			this.table = t != null && t.name().length() > 0 ? t.name() : type.getSimpleName();
			Field id = null;
			Set<String> seen = new HashSet<String>();
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				Field[] declared = c.getDeclaredFields();
				for (int i = 0; i < declared.length; i++) {
					Field f = declared[i];
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
						continue;
					}
					Column col = f.getAnnotation(Column.class);
					// Only a field named "id", or one whose @Column names the column "id", becomes
					// the key here; xUtils also accepts a field marked @Id or named "_id".
					if (id == null && (ID.equals(f.getName()) || (col != null && ID.equals(col.column())))
							&& isIdType(f.getType())) {
						f.setAccessible(true);
						id = f;
						continue;
					}
					// This stub stores only fields that carry @Column, unlike xUtils, which also
					// maps fields of supported types that have no annotation, using the field name
					// as the column name.
					if (col == null || seen.contains(col.column())) {
						continue;
					}
					if (sqlType(f.getType()) == null) {
						throw new DbException("unsupported type " + f.getType().getName() + " of "
								+ c.getName() + "." + f.getName());
					}
					f.setAccessible(true);
					seen.add(col.column());
					fields.add(f);
					columns.add(col.column());
				}
			}
			this.idField = id;
		}

		private static boolean isIdType(Class<?> t) {
			return t == int.class || t == long.class || t == Integer.class || t == Long.class;
		}

		private static String sqlType(Class<?> t) {
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class
					|| t == boolean.class || t == Boolean.class || t == Date.class) {
				return "INTEGER";
			}
			if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
				return "REAL";
			}
			if (t == String.class) {
				return "TEXT";
			}
			return null;
		}

		String createSql() {
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
			sb.append('"').append(table).append("\" (");
			boolean first = true;
			if (idField != null) {
				sb.append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
				first = false;
			}
			for (int i = 0; i < columns.size(); i++) {
				if (!first) {
					sb.append(", ");
				}
				first = false;
				sb.append('"').append(columns.get(i)).append("\" ").append(sqlType(fields.get(i).getType()));
			}
			sb.append(')');
			return sb.toString();
		}

		long getId(Object entity) throws DbException {
			if (idField == null) {
				return 0;
			}
			try {
				Object v = idField.get(entity);
				return v == null ? 0 : ((Number) v).longValue();
			} catch (IllegalAccessException e) {
				throw new DbException("cannot read id of " + type.getName(), e);
			}
		}

		void setId(Object entity, long id) throws DbException {
			if (idField == null || id < 0) {
				return;
			}
			try {
				Class<?> t = idField.getType();
				if (t == int.class || t == Integer.class) {
					idField.set(entity, Integer.valueOf((int) id));
				} else {
					idField.set(entity, Long.valueOf(id));
				}
			} catch (IllegalAccessException e) {
				throw new DbException("cannot write id of " + type.getName(), e);
			}
		}

		ContentValues values(Object entity, boolean withId) throws DbException {
			ContentValues cv = new ContentValues();
			if (idField != null && withId) {
				cv.put(ID, Long.valueOf(getId(entity)));
			}
			try {
				for (int i = 0; i < fields.size(); i++) {
					Field f = fields.get(i);
					String col = columns.get(i);
					Object v = f.get(entity);
					if (v == null) {
						cv.putNull(col);
					} else if (v instanceof Integer) {
						cv.put(col, (Integer) v);
					} else if (v instanceof Long) {
						cv.put(col, (Long) v);
					} else if (v instanceof Boolean) {
						cv.put(col, Integer.valueOf(((Boolean) v).booleanValue() ? 1 : 0));
					} else if (v instanceof Double) {
						cv.put(col, (Double) v);
					} else if (v instanceof Float) {
						cv.put(col, (Float) v);
					} else if (v instanceof Date) {
						cv.put(col, Long.valueOf(((Date) v).getTime()));
					} else {
						cv.put(col, v.toString());
					}
				}
			} catch (IllegalAccessException e) {
				throw new DbException("cannot read fields of " + type.getName(), e);
			}
			return cv;
		}

		Object read(Cursor cursor) throws DbException {
			Object entity;
			try {
				Constructor<?> ctor = type.getDeclaredConstructor();
				ctor.setAccessible(true);
				entity = ctor.newInstance();
			} catch (Exception e) {
				throw new DbException("cannot create " + type.getName(), e);
			}
			try {
				if (idField != null) {
					int idx = cursor.getColumnIndex(ID);
					if (idx >= 0 && !cursor.isNull(idx)) {
						setId(entity, cursor.getLong(idx));
					}
				}
				for (int i = 0; i < fields.size(); i++) {
					int idx = cursor.getColumnIndex(columns.get(i));
					if (idx < 0 || cursor.isNull(idx)) {
						continue;
					}
					Field f = fields.get(i);
					Class<?> t = f.getType();
					if (t == int.class || t == Integer.class) {
						f.set(entity, Integer.valueOf(cursor.getInt(idx)));
					} else if (t == long.class || t == Long.class) {
						f.set(entity, Long.valueOf(cursor.getLong(idx)));
					} else if (t == boolean.class || t == Boolean.class) {
						f.set(entity, Boolean.valueOf(cursor.getInt(idx) != 0));
					} else if (t == double.class || t == Double.class) {
						f.set(entity, Double.valueOf(cursor.getDouble(idx)));
					} else if (t == float.class || t == Float.class) {
						f.set(entity, Float.valueOf(cursor.getFloat(idx)));
					} else if (t == Date.class) {
						f.set(entity, new Date(cursor.getLong(idx)));
					} else {
						f.set(entity, cursor.getString(idx));
					}
				}
			} catch (IllegalAccessException e) {
				throw new DbException("cannot fill " + type.getName(), e);
			}
			return entity;
		}
	}
}
