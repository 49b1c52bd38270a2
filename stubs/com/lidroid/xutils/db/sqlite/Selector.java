// Stand-in for xUtils 2.x Selector: written from this app's calls; from(Class) plus where(column,
// operator, value) conditions (joined with AND), with the values passed as selection arguments.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Selector {

	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		if (where.length() > 0) {
			where.append(" AND ");
		}
		if (value == null) {
			String o = op.trim();
			boolean negate = "!=".equals(o) || "<>".equals(o);
			where.append(column).append(negate ? " IS NOT NULL" : " IS NULL");
			return this;
		}
		where.append(column).append(' ').append(op).append(" ?");
		args.add(toArg(value));
		return this;
	}

	private static String toArg(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "1" : "0";
		}
		if (value instanceof Date) {
			return String.valueOf(((Date) value).getTime());
		}
		return String.valueOf(value);
	}

	/** Used by DbUtils. */
	public Class<?> getEntityType() {
		return entityType;
	}

	/** Used by DbUtils; null when there is no condition. */
	public String getWhereClause() {
		return where.length() == 0 ? null : where.toString();
	}

	/** Used by DbUtils. */
	public String[] getWhereArgs() {
		return args.toArray(new String[args.size()]);
	}
}
