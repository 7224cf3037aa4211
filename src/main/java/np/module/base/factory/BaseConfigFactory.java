/*
 * Reads dictionary configuration values from Redis by code, under the key prefix
 * cache:config:dict:, and converts them to a string, a long or a yes/no flag through static
 * methods. Spring creating the component fills the shared static service field, and every getter
 * goes through get to BaseRedisFactory.
 */
package np.module.base.factory;

import np.module.base.service.configDict.ConfigDictService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 字典参数
 */
@Component
public class BaseConfigFactory {

	private static final Logger log = LoggerFactory.getLogger(BaseConfigFactory.class);

	/**
	 * 字典配置Service对象
	 */
	private static ConfigDictService configDictService;

	// 缓存时间
	private static final long interval = 120;

	public BaseConfigFactory(ConfigDictService configDictService) {
		BaseConfigFactory.configDictService = configDictService;
	}

	public static String getStr(String code) {
		return getValue(code);
	}

	public static Long getLong(String code) {
		String value = getValue(code);
		// A missing or empty value yields -1, so callers cannot tell it apart from a stored value
		// of -1.
		if (value == null || "".equals(value))
			return -1L;
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			// Any parse failure, for example the value "12a", is logged with its code and value
			// and also returns -1.
			log.error("config dict code ："+ "【" + code + "】" + ",value :" + "【" +value+ "】" + " LONG parse error !", e);
			return -1L;
		}
	}

	public static boolean getYesOrNo(String code) {
		// Only the exact string "1" counts as yes; "true", "Y" or a missing value all give false.
		if("1".equals(getValue(code))){
			return true;
		}
		return false;
	}

	private static String getValue(String code) {
		return get(code);
	}

	private static String get(String code) {
		return BaseRedisFactory.get("cache:config:dict:" + code);
	}

	private static void put(String code, String value) {
		BaseRedisFactory.set("cache:config:dict:" + code, value, interval);
	}

	public static void remove(String code) {
		BaseRedisFactory.delete("cache:config:dict:" + code);
	}
}
