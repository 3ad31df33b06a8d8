/*
 * Converts between JSON text and Java objects with two libraries. fastjson JSONObject values are
 * inspected by checkJSONArray, checkJSONObjectNull and getObjectResult, while Gson handles
 * serialising, deserialising, cloning, list conversion and map conversion. Deserialisation goes
 * through getGson, which registers IntTypeAdapter for int and Integer, whereas toJson uses a
 * default Gson. cloneObject, toObjList and toMap all read back through fromJson, so they share its
 * rule of returning null on blank or malformed input.
 */
package com.brabevel.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brabevel.util.log.TopLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * json解析工具类
 *
 */
public class JsonUtil {

	/**
	 * 检查json是否包含数组
	 * @param content
	 * @param key
	 * @return
	 */
	public static boolean checkJSONArray(JSONObject content,String key) {
		if (content.containsKey(key)) {
			// Compares the value's simple class name, case-insensitively, with "JSONArray". A
			// missing key gives false, and any class with that simple name gives true.
			String status = content.get(key).getClass().getName();

			if (status.substring(status.lastIndexOf(".") + 1).equalsIgnoreCase(
					"JSONArray")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}


	/**
	 * 判断json对象是否为空
	 * @param json
	 * @return
	 */
	public static boolean checkJSONObjectNull(JSONObject json) {
		if (null == json || json.size() == 0)
			return true;
		return false;
	}

	/**
	 * 将对象转成json格式
	 *
	 * @param object
	 * @return json格式String
	 */
	public static String toJson(Object object) throws JsonSyntaxException {
		return new Gson().toJson(object);
	}

	/**
	 * 将json格式转成对象
	 *
	 * @param json  json格式数据
	 * @param type java.lang.reflect.Type表达泛型类，eg: Type type = new
	 *             TypeToken<List<SubscribeEntity>>() {}.getType();
	 * @return
	 */
	public static <T> T fromJson(String json, Type type) {
		if (StringUtils.isNotBlank(json)){
			try {
				// Blank text and malformed JSON both yield null, the latter after logging, so
				// callers must null-check.
				return getGson().fromJson(json, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				TopLog.e(e.getMessage());
			}
		}

		return null;
	}

	/***
	 * 拷贝一个新对象数据
	 *
	 * @param sourceObj
	 * @param type
	 * @param <T>
	 * @return
	 * @throws JsonSyntaxException
	 */
	public static <T> T cloneObject(T sourceObj, Type type)
			throws JsonSyntaxException {

		// Round-trips through JSON, so the copy shares no references with the source. Fields that
		// Gson skips, such as transient or static ones, are not carried over.
		return JsonUtil.fromJson(JsonUtil.toJson(sourceObj), type);
	}


	/***
	 * 将json数组转成对象列表
	 *
	 * @param json
	 * @param type
	 *            数组中对象的type
	 * @return
	 */
	public static <T> List<T> toObjList(String json, Type type) {
		List<T> res = new ArrayList<T>();
		JsonParser parser = new JsonParser();
		// getAsJsonArray throws IllegalStateException when the top-level value is not an array.
		// Each element is re-serialised and passed to fromJson, so an element that fails to
		// convert becomes a null entry.
		JsonArray array = parser.parse(json).getAsJsonArray();
		for (JsonElement item : array) {
			T cf = JsonUtil.fromJson(item.toString(), type);
			res.add(cf);
		}
		return res;
	}

	/**
	 * 将对象列表转成json数组
	 *
	 * @param list
	 * @return {@link JsonArray}
	 */
	public static <T> JsonArray fromObjList(List<T> list) {
		JsonArray res = new JsonArray();
		JsonParser parser = new JsonParser();
		for (T item : list) {
			res.add(parser.parse(JsonUtil.toJson(item)));
		}
		return res;
	}

	/**
	 * 定义一个为int/Integer注册类型适配器的Gson对象
	 *
	 * @return Gson
	 */
	private static Gson getGson() {
		GsonBuilder builder = new GsonBuilder();
		// Registered for both the primitive and the boxed type, so either field declaration gets
		// the adapter.
		builder.registerTypeAdapter(int.class, new IntTypeAdapter());
		builder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
		return builder.create();
	}

	/**
	 * 将对象转成Map
	 *
	 * @param obj
	 * @return HashMap<String, Object>
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> toMap(Object obj) {
		GsonBuilder gsonb = new GsonBuilder();
		// Only @Expose fields are written, null values are kept, and names become lower case with
		// underscores, e.g. userName becomes user_name. The text is then read back through the
		// HashMap<String, String> type token.
		Gson gson = gsonb.serializeNulls().excludeFieldsWithoutExposeAnnotation().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		String strJsonResult = gson.toJson(obj);

		return JsonUtil.fromJson(strJsonResult, new TypeToken<HashMap<String, String>>() {
		}.getType());
	}

	public static JSONObject getObjectResult(String responseStr){
		JSONObject jsStr = JSON.parseObject(responseStr);
		// Returns the nested result object only when the parsed code equals the success constant
		// and the result key exists; otherwise null.
		if (jsStr != null && jsStr.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS
				&& jsStr.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
			return jsStr.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
		} else {
			return null;
		}
	}
}
