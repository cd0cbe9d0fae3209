/*
 * Stores typed values in the "user_info" SharedPreferences file. A generic set picks the editor
 * method from the value's type, and a generic get checks a stored value against the default's
 * type. Named accessors wrap these with fixed keys, while the overloads that take a key write
 * wherever the caller says, so a value must be read back with the key it was written under.
 * setPassword stores only a salted PBKDF2 hash.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 本地配置存储（SharedPreferences）：用户信息、登录状态、设置项、广告、城市等。
 * 不带key参数的方法使用固定的key；同一项数据的读写使用同一个key
 */
public class SharePreferences {

	/**
	 * 保存的文件名
	 */
	public static final String FILE_NAME = "user_info";

	/**
	 * Each constant names one entry in the file; renaming a key string leaves data saved under the
	 * old name unreachable.
	 */
	private static final String KEY_TOKEN = "token";
	private static final String KEY_USER_ID = "userId";
	private static final String KEY_NICK_NAME = "nickName";
	private static final String KEY_HEAD_IMG = "headImg";
	private static final String KEY_USER_PHONE = "userPhone";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_IS_THIRD_LOGIN = "isThirdLogin";
	private static final String KEY_CLIENT_INFO = "clientInfo";
	private static final String KEY_DEVICE_ID = "deviceId";
	private static final String KEY_AD_IMAGE = "adImage";
	private static final String KEY_AD_PUBDATE = "adPubDate";
	private static final String KEY_AD_STYLE = "adStyle";
	/**
	 * Public, unlike the other keys, so other classes can address night mode under the same entry.
	 */
	public static final String KEY_IS_NIGHT_MODE = "isNightMode";
	private static final String KEY_IS_PUSH_STOPPED = "isPushStopped";
	private static final String KEY_SEARCH_RECORD = "searchRecord";
	private static final String KEY_IS_GET_PERMISSION = "isGetPermission";
	private static final String KEY_CITY_IN_USER_POSITION = "cityInUserPosition";
	private static final String KEY_CITY_SELECTED = "citySelected";
	private static final String KEY_CITY_SPINNED = "citySpinned";
	private static final String KEY_SELECTED_CITY_SHOW = "selectedCityShow";

	/**
	 * 按值的类型保存（Boolean、Integer、Long、Float，其余按字符串）
	 */
	public static void set(Context context, String key, Object object) {
		set(context, FILE_NAME, key, object);
	}

	/**
	 * Writes one entry and commits it; other entries in the file are untouched.
	 */
	public static void set(Context context, String fileName, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		// The checks run in order; anything else, such as a Double or a custom object, is stored
		// as its toString text, so 1.5d comes back as the String "1.5".
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else {
			// A null value removes the key, since putString with null acts as remove.
			editor.putString(key, object == null ? null : object.toString());
		}
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}

	/**
	 * 读取保存的值；没有保存过，或保存的类型与默认值不同时，返回默认值
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		return get(context, FILE_NAME, key, defaultObject);
	}

	/**
	 * Looks the key up in the full map, so a value of another type is returned as stored rather
	 * than throwing as a typed getter would.
	 */
	public static Object get(Context context, String fileName, String key, Object defaultObject) {
		Object value = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll().get(key);
		// Example: a stored Integer 5 read with default 0L fails isInstance and yields 0L; a null
		// default accepts any stored type.
		if (value == null || (defaultObject != null && !defaultObject.getClass().isInstance(value))) {
			return defaultObject;
		}
		return value;
	}

	/**
	 * The cast relies on a non-null default, because the type check then guarantees a String.
	 */
	private static String getString(Context context, String key, String defaultValue) {
		return (String) get(context, key, defaultValue);
	}

	private static boolean getBoolean(Context context, String key, boolean defaultValue) {
		// The default is autoboxed, so get returns a Boolean and unboxing cannot hit null.
		return (Boolean) get(context, key, defaultValue);
	}

	// ---------------- 用户 ----------------

	public static String getToken(Context context, String defaultValue) {
		return getString(context, KEY_TOKEN, defaultValue);
	}

	/**
	 * Takes the key from the caller; the push service reads with "token", the same entry as
	 * KEY_TOKEN.
	 */
	public static String getToken(Context context, String key, String defaultValue) {
		return getString(context, key, defaultValue);
	}

	public static void setToken(Context context, String token) {
		set(context, KEY_TOKEN, token);
	}

	public static void setToken(Context context, String key, String token) {
		set(context, key, token);
	}

	public static String getUserId(Context context, String defaultValue) {
		return getString(context, KEY_USER_ID, defaultValue);
	}

	public static void setUserId(Context context, String userId) {
		set(context, KEY_USER_ID, userId);
	}

	/**
	 * Returns whatever type was stored under the caller's key, or else the default; callers cast
	 * it.
	 */
	public static Object getIsLoginApp(Context context, String key, Object defaultObject) {
		return get(context, key, defaultObject);
	}

	public static void setIsLoginApp(Context context, String key, Object isLogin) {
		set(context, key, isLogin);
	}

	public static void setIsThirdLogin(Context context, boolean isThirdLogin) {
		set(context, KEY_IS_THIRD_LOGIN, isThirdLogin);
	}

	/**
	 * setExpire and setUserName have no fixed key, so the caller's key decides where the value
	 * lands.
	 */
	public static void setExpire(Context context, String key, String expire) {
		set(context, key, expire);
	}

	public static void setUserName(Context context, String key, String userName) {
		set(context, key, userName);
	}

	/**
	 * 不保存明文密码，只保存加盐的PBKDF2摘要（Base64的盐:摘要）
	 */
	public static void setPassword(Context context, String password) {
		// A new random 16-byte salt on each call makes the same password produce a different
		// stored string every time.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		try {
			// Uses 10000 iterations and a 256-bit output. Checking a password later must split the
			// stored text at ':' and rerun PBKDF2 with these same values; Base64 never contains a
			// colon, so the split is unambiguous.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			set(context, KEY_PASSWORD, Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
		} catch (GeneralSecurityException e) {
			// An unavailable algorithm becomes an unchecked exception, so the caller sees a crash
			// instead of a silent skip.
			throw new IllegalStateException(e);
		}
	}

	public static void setUserPhone(Context context, String phone) {
		set(context, KEY_USER_PHONE, phone);
	}

	public static String getNickName(Context context, String defaultValue) {
		return getString(context, KEY_NICK_NAME, defaultValue);
	}

	public static void setNickName(Context context, String nickName) {
		set(context, KEY_NICK_NAME, nickName);
	}

	public static String getHeadimg(Context context, String defaultValue) {
		return getString(context, KEY_HEAD_IMG, defaultValue);
	}

	public static void setHeadimg(Context context, String headImg) {
		set(context, KEY_HEAD_IMG, headImg);
	}

	// ---------------- 设备、推送 ----------------

	public static void setClientinfo(Context context, String clientInfo) {
		set(context, KEY_CLIENT_INFO, clientInfo);
	}

	public static void setDeviceid(Context context, String deviceId) {
		set(context, KEY_DEVICE_ID, deviceId);
	}

	/**
	 * Channel id reads and writes take the caller's key, so both sides must agree on it.
	 */
	public static String getChannelId(Context context, String key, String defaultValue) {
		return getString(context, key, defaultValue);
	}

	public static void setChannelId(Context context, String key, String channelId) {
		set(context, key, channelId);
	}

	/**
	 * Stored as a Boolean by setIspushstopped; a string under this key would fall back to the
	 * default.
	 */
	public static boolean getIspushstopped(Context context, boolean defaultValue) {
		return getBoolean(context, KEY_IS_PUSH_STOPPED, defaultValue);
	}

	public static void setIspushstopped(Context context, boolean stopped) {
		set(context, KEY_IS_PUSH_STOPPED, stopped);
	}

	/**
	 * 夜间模式，与AppApplication.isNightMode()为同一项
	 */
	public static boolean getIsNightMode(Context context, boolean defaultValue) {
		return getBoolean(context, KEY_IS_NIGHT_MODE, defaultValue);
	}

	// ---------------- 广告 ----------------

	public static String getADImage(Context context, String defaultValue) {
		return getString(context, KEY_AD_IMAGE, defaultValue);
	}

	public static void setADImage(Context context, String adImage) {
		set(context, KEY_AD_IMAGE, adImage);
	}

	public static String getADPubdate(Context context, String defaultValue) {
		return getString(context, KEY_AD_PUBDATE, defaultValue);
	}

	public static void setADPubdate(Context context, String pubDate) {
		set(context, KEY_AD_PUBDATE, pubDate);
	}

	public static String getADstyle(Context context, String defaultValue) {
		return getString(context, KEY_AD_STYLE, defaultValue);
	}

	public static void setADstyle(Context context, String adStyle) {
		set(context, KEY_AD_STYLE, adStyle);
	}

	// ---------------- 搜索、城市 ----------------

	public static String getSearchRecord(Context context, String defaultValue) {
		return getString(context, KEY_SEARCH_RECORD, defaultValue);
	}

	public static void setSearchRecord(Context context, String record) {
		set(context, KEY_SEARCH_RECORD, record);
	}

	public static boolean getIsGetPermission(Context context, boolean defaultValue) {
		return getBoolean(context, KEY_IS_GET_PERMISSION, defaultValue);
	}

	public static void setIsGetPermission(Context context, boolean isGet) {
		set(context, KEY_IS_GET_PERMISSION, isGet);
	}

	public static String getCityInUserPosition(Context context, String defaultValue) {
		return getString(context, KEY_CITY_IN_USER_POSITION, defaultValue);
	}

	public static void setCityInUserPosition(Context context, String city) {
		set(context, KEY_CITY_IN_USER_POSITION, city);
	}

	public static void setCitySecleted(Context context, String city) {
		set(context, KEY_CITY_SELECTED, city);
	}

	public static String getCitySecleted(Context context, String defaultValue) {
		return getString(context, KEY_CITY_SELECTED, defaultValue);
	}

	/**
	 * Returns the default until a Boolean is stored under this key.
	 */
	public static boolean getCityspinned(Context context, boolean defaultValue) {
		return getBoolean(context, KEY_CITY_SPINNED, defaultValue);
	}

	public static boolean getSelectedCityShow(Context context, boolean defaultValue) {
		return getBoolean(context, KEY_SELECTED_CITY_SHOW, defaultValue);
	}

	public static void setSelectedCityShow(Context context, boolean show) {
		set(context, KEY_SELECTED_CITY_SHOW, show);
	}
}
