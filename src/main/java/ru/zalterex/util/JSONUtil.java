/*
 * Reads integer and nested-object values from json-simple objects, returning a default instead of
 * failing when the lookup throws or the key is absent; int keys are converted to their decimal
 * string form first.
 */
package ru.zalterex.util;

import org.json.simple.JSONObject;

public class JSONUtil {
	public static int getInt(JSONObject jobj, Object key) {
		return getInt(jobj, key, 0);
	}
	public static int getInt(JSONObject jobj, Object key, int def) {
		Object obj = null;
		try { obj = jobj.get(key); } catch(Exception e) {}
		if (obj != null) {
			// json-simple parses whole numbers as Long, so the value is narrowed with intValue,
			// and values beyond int range wrap.
			if (obj instanceof Long) {
				def = ((Long) obj).intValue();
			} else {
				def = (Integer) obj;
			}
		}
		return def;
	}

	public static int getInt(JSONObject jobj, int key) {
		return getInt(jobj, key, 0);
	}
	public static int getInt(JSONObject jobj, int key, int def) {
		return getInt(jobj, Integer.toString(key), def);
	}
    public static JSONObject getJSONObject(JSONObject obj, Object key) {
		JSONObject jObj = null;
              try { jObj = (JSONObject)obj.get(key); } catch(Exception e) {}
          	return jObj;
          }
	public static JSONObject getJSONObject(JSONObject obj, int key) {
		return getJSONObject(obj, Integer.toString(key));
	}

}
