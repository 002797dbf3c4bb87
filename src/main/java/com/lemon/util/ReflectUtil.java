/*
 * Converts objects to and from value maps, string maps, database cursors and ContentValues by
 * reflection over their public fields, inherited ones included. Each conversion walks getFields(),
 * skips any field that isSuperDef flags as final, transient or volatile, and sorts the rest with
 * getFieldType into the codes below, which decide how each value is read or written. Every
 * converter except toStrMap passes over fields whose code is OBJECT. The parse methods need an
 * accessible no-argument constructor when they build the instance themselves, and they print any
 * exception and return null. The to-methods swallow exceptions and return whatever they had built.
 */
package com.lemon.util;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ReflectUtil {

	/**
	 * Type codes returned by getFieldType; a boxed type and its primitive share a code, e.g. both
	 * Integer and int give INT, and any type not listed gives OBJECT.
	 */
	public static final int OBJECT = 0x09;
	public static final int STRING = 0x08;
	public static final int DOUBLE = 0x07;
	public static final int FLOAT = 0x06;
	public static final int LONG = 0x05;
	public static final int INT = 0x04;
	public static final int SHORT = 0x03;
	public static final int BYTE = 0x02;
	public static final int BOOLEAN = 0x01;

	/**
	 * A null object yields an empty array rather than an exception; the two-argument overload does
	 * not guard against a null class.
	 */
	public static String[] getClassFieldsName(Object obj) {
		if (obj == null) {
			return new String[] {};
		}
		return getClassFieldsName(obj.getClass());
	}

	public static int[] getClassFieldsType(Object obj) {
		if (obj == null) {
			return new int[] {};
		}
		return getClassFieldsType(obj.getClass());
	}

	public static String[] getClassFieldsName(Class<?> clazz) {
		return getClassFieldsName(clazz, false);
	}

	/**
	 * Applies the same filters over getFields as getClassFieldsType, so with the same
	 * excludeStatic both methods select the same fields.
	 */
	public static String[] getClassFieldsName(Class<?> clazz, boolean excludeStatic) {
		Field[] fs = clazz.getFields();
		List<String> list = new ArrayList<String>();
		for (Field f : fs) {
			if (isSuperDef(f)) {
				continue;
			}
			// Static fields are kept by default; final statics are already dropped by isSuperDef,
			// and excludeStatic drops the remaining ones.
			if (excludeStatic && Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			list.add(f.getName());
		}
		return list.toArray(new String[0]);
	}

	public static int[] getClassFieldsType(Class<?> clazz) {
		return getClassFieldsType(clazz, false);
	}

	public static int[] getClassFieldsType(Class<?> clazz, boolean excludeStatic) {
		Field[] fs = clazz.getFields();
		List<Integer> list = new ArrayList<Integer>();
		for (Field f : fs) {
			if (isSuperDef(f)) {
				continue;
			}
			if (excludeStatic && Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			list.add(getFieldType(f));
		}
		// Unboxes the collected codes into a primitive array of the same length.
		int[] a = new int[list.size()];
		for (int i = 0, length = a.length; i < length; i++) {
			a[i] = list.get(i);
		}
		return a;
	}

	/**
	 * Matches on the type's binary name, so a field declared as long or Long gives LONG, while
	 * char, arrays and any other class give OBJECT.
	 */
	protected static int getFieldType(Field f) {
		String typeName = f.getType().getName();
		if (typeName.equals("java.lang.Boolean") || typeName.equals("boolean")) {
			return BOOLEAN;
		} else if (typeName.equals("java.lang.Byte") || typeName.equals("byte")) {
			return BYTE;
		} else if (typeName.equals("java.lang.Short") || typeName.equals("short")) {
			return SHORT;
		} else if (typeName.equals("java.lang.Integer") || typeName.equals("int")) {
			return INT;
		} else if (typeName.equals("java.lang.Long") || typeName.equals("long")) {
			return LONG;
		} else if (typeName.equals("java.lang.Float") || typeName.equals("float")) {
			return FLOAT;
		} else if (typeName.equals("java.lang.Double") || typeName.equals("double")) {
			return DOUBLE;
		} else if (typeName.equals("java.lang.String")) {
			return STRING;
		}
		return OBJECT;
	}

	/**
	 * 是否 final,transient,volatile
	 */
	protected static boolean isSuperDef(Field f) {
		// Any one of the three modifiers is enough; static alone does not count, so a plain static
		// field passes this check.
		int m = f.getModifiers();
		if (Modifier.isFinal(m) || Modifier.isTransient(m) || Modifier.isVolatile(m)) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a new instance and copies each map entry whose key equals a public field name. Values
	 * must already have the field's boxed type: an Integer stored for a long field throws
	 * ClassCastException. A missing key for a primitive field makes Field.set reject the null.
	 * Either way the error is printed and null is returned, and OBJECT fields keep their defaults.
	 */
	public static <T> T parseObjMap(Map<String, Object> map, Class<T> clazz) {
		try {
			Field[] fs = clazz.getFields();
			T t = clazz.newInstance();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				final Object val = map.get(f.getName());
				switch (getFieldType(f)) {
				case BOOLEAN:
					f.set(t, (Boolean) val);
					break;
				case BYTE:
					f.set(t, (Byte) val);
					break;
				case SHORT:
					f.set(t, (Short) val);
					break;
				case INT:
					f.set(t, (Integer) val);
					break;
				case LONG:
					f.set(t, (Long) val);
					break;
				case FLOAT:
					f.set(t, (Float) val);
					break;
				case DOUBLE:
					f.set(t, (Double) val);
					break;
				// String fields take the value without a cast, but Field.set still throws
				// IllegalArgumentException for a non-String value.
				case STRING:
					f.set(t, val);
					break;
				}
			}
			return t;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null when t is null; the map is created only at the first eligible field, so a class
	 * with none also gives null.
	 */
	public static HashMap<String, Object> toObjMap(Object t, boolean keepNull) {
		HashMap<String, Object> map = null;
		try {
			if (t == null) {
				return map;
			}
			Field[] fs = t.getClass().getFields();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				if (map == null) {
					map = new HashMap<String, Object>();
				}
				final String key = f.getName();
				// Without keepNull, a null field of a listed type is left out entirely; OBJECT
				// fields reach no case below, so they are absent either way.
				if (!keepNull && getFieldType(f) != OBJECT && f.get(t) == null) {
					continue;
				}
				// Each listed type stores the raw field value, so primitives arrive boxed, e.g. an
				// int field holding 5 becomes Integer 5.
				switch (getFieldType(f)) {
				case BOOLEAN:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case BYTE:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case SHORT:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case INT:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case LONG:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case FLOAT:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case DOUBLE:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				case STRING:
					try {
						map.put(key, f.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							map.put(key, null);
						}
					}
					break;
				}
			}
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Fills the given object in place and returns it; because ignoreNull is false, every eligible
	 * field is written.
	 */
	public static <T> T parseStrMap(Map<String, String> map, T t) {
		return parseStrMap(map, t, false);
	}

	/**
	 * Fields are written one at a time, so when a value fails to parse, the fields already handled
	 * keep their new values while the method returns null.
	 */
	public static <T> T parseStrMap(Map<String, String> map, T t, boolean ignoreNull) {
		if (t == null) {
			return null;
		}
		try {
			Field[] fs = t.getClass().getFields();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				final String val = map.get(f.getName());
				// Without ignoreNull, a missing key still reaches the parsers: a boolean field
				// becomes false, a String field becomes null, and each numeric parser throws on
				// null, which ends the call with null.
				if (ignoreNull && val == null) {
					continue;
				}
				switch (ReflectUtil.getFieldType(f)) {
				case ReflectUtil.BOOLEAN:
					// parseBoolean gives true only for "true", in any letter case; "1" or "yes"
					// give false.
					f.set(t, Boolean.parseBoolean(val));
					break;
				case ReflectUtil.BYTE:
					f.set(t, Byte.parseByte(val));
					break;
				case ReflectUtil.SHORT:
					f.set(t, Short.parseShort(val));
					break;
				case ReflectUtil.INT:
					// Numbers are parsed as decimal text with no trimming, e.g. "42" gives 42,
					// while " 42" or "4.2" throw NumberFormatException.
					f.set(t, Integer.parseInt(val));
					break;
				case ReflectUtil.LONG:
					f.set(t, Long.parseLong(val));
					break;
				case ReflectUtil.FLOAT:
					f.set(t, Float.parseFloat(val));
					break;
				case ReflectUtil.DOUBLE:
					f.set(t, Double.parseDouble(val));
					break;
				case ReflectUtil.STRING:
					f.set(t, val);
					break;
				}
			}
			return t;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T> T parseStrMap(Map<String, String> map, Class<T> clazz) {
		return parseStrMap(map, clazz, false);
	}

	/**
	 * Same mapping as the instance overload, but it starts from a fresh instance, so fields
	 * skipped through ignoreNull keep the class's initial values.
	 */
	public static <T> T parseStrMap(Map<String, String> map, Class<T> clazz, boolean ignoreNull) {
		try {
			Field[] fs = clazz.getFields();
			T t = clazz.newInstance();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				final String val = map.get(f.getName());
				if (ignoreNull && val == null) {
					continue;
				}
				switch (ReflectUtil.getFieldType(f)) {
				case ReflectUtil.BOOLEAN:
					f.set(t, Boolean.parseBoolean(val));
					break;
				case ReflectUtil.BYTE:
					f.set(t, Byte.parseByte(val));
					break;
				case ReflectUtil.SHORT:
					f.set(t, Short.parseShort(val));
					break;
				case ReflectUtil.INT:
					f.set(t, Integer.parseInt(val));
					break;
				case ReflectUtil.LONG:
					f.set(t, Long.parseLong(val));
					break;
				case ReflectUtil.FLOAT:
					f.set(t, Float.parseFloat(val));
					break;
				case ReflectUtil.DOUBLE:
					f.set(t, Double.parseDouble(val));
					break;
				case ReflectUtil.STRING:
					f.set(t, val);
					break;
				}
			}
			return t;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every eligible field, OBJECT ones included, goes through String.valueOf, so a null value
	 * becomes the text "null" and a double 1.5 becomes "1.5".
	 */
	public static HashMap<String, String> toStrMap(Object t) {
		HashMap<String, String> map = null;
		try {
			if (t == null) {
				return map;
			}
			Field[] fs = t.getClass().getFields();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				if (map == null) {
					map = new HashMap<String, String>();
				}
				final String key = f.getName();
				try {
					map.put(key, String.valueOf(f.get(t)));
				} catch (Exception e) {
					map.put(key, "");
				}
			}
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Prefixes each key with ext, e.g. ext "user_" and field id give "user_id"; when
	 * StringUtil.notEmpty rejects ext, the names stay as they are.
	 */
	public static HashMap<String, String> toStrMap(String ext, Object t) {
		HashMap<String, String> map = null;
		try {
			if (t == null) {
				return map;
			}
			Field[] fs = t.getClass().getFields();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				if (map == null) {
					map = new HashMap<String, String>();
				}
				String key = f.getName();
				if (StringUtil.notEmpty(ext)) {
					key = ext + key;
				}
				try {
					map.put(key, String.valueOf(f.get(t)));
				} catch (Exception e) {
					map.put(key, "");
				}
			}
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Reads only the row the cursor points at, so the cursor must already sit on a row, or the
	 * first getter throws and null is returned. A field with no same-named column is skipped and
	 * keeps its initial value.
	 */
	public static <T> T parseCursor(Cursor cursor, Class<T> clazz) {
		try {
			Field[] fs = clazz.getFields();
			T t = clazz.newInstance();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				String key = f.getName();
				int index = cursor.getColumnIndex(key);
				if (index == -1) {
					continue;
				}
				switch (getFieldType(f)) {
				case BOOLEAN:
					// Booleans are read as integers: 0 gives false, and any other value, such as 1
					// or -1, gives true.
					int val = cursor.getInt(index);
					if (val == 0) {
						f.set(t, false);
					} else {
						f.set(t, true);
					}
					break;
				case BYTE:
					// Cursor offers no byte getter, so the int is narrowed to its low eight bits,
					// e.g. 300 becomes 44.
					f.set(t, (byte) cursor.getInt(index));
					break;
				case SHORT:
					f.set(t, cursor.getShort(index));
					break;
				case INT:
					f.set(t, cursor.getInt(index));
					break;
				case LONG:
					f.set(t, cursor.getLong(index));
					break;
				case FLOAT:
					f.set(t, cursor.getFloat(index));
					break;
				case DOUBLE:
					f.set(t, cursor.getDouble(index));
					break;
				case STRING:
					f.set(t, cursor.getString(index));
					break;
				default:
					break;
				}
			}
			return t;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ContentValues toContentValues(Object t) {
		return toContentValues(t, false);
	}

	/**
	 * Mirrors toObjMap for database writes: a null t, or one with no eligible fields, gives null.
	 * Without keepNull, null values of listed types are skipped rather than stored with putNull.
	 */
	public static ContentValues toContentValues(Object t, boolean keepNull) {
		ContentValues cv = null;
		try {
			if (t == null) {
				return cv;
			}
			Field[] fs = t.getClass().getFields();
			for (Field f : fs) {
				if (isSuperDef(f)) {
					continue;
				}
				if (cv == null) {
					cv = new ContentValues();
				}
				final Field aField = f;
				final String key = aField.getName();
				if (!keepNull && getFieldType(aField) != OBJECT && aField.get(t) == null) {
					continue;
				}
				switch (getFieldType(aField)) {
				case BOOLEAN:
					try {
						// The cast selects the matching ContentValues.put overload, so each value
						// keeps its Java type.
						cv.put(key, (Boolean) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case BYTE:
					try {
						cv.put(key, (Byte) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case SHORT:
					try {
						cv.put(key, (Short) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case INT:
					try {
						cv.put(key, (Integer) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case LONG:
					try {
						cv.put(key, (Long) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case FLOAT:
					try {
						cv.put(key, (Float) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case DOUBLE:
					try {
						cv.put(key, (Double) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				case STRING:
					try {
						cv.put(key, (String) aField.get(t));
					} catch (NullPointerException e) {
						if (keepNull) {
							cv.putNull(key);
						}
					}
					break;
				}
			}
		} catch (Exception e) {
		}
		return cv;
	}

	/**
	 * Returns a new ArrayList holding the collection's elements in iteration order, or null for a
	 * null collection.
	 */
	public static <E> ArrayList<E> toList(Collection<E> col) {
		if (col != null) {
			return new ArrayList<E>(col);
		}
		return null;
	}
}
