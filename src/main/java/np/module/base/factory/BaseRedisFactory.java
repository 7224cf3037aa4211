/*
 * The constructor stores the StringRedisTemplate in a static field, which all static helpers here
 * use for string values and lists.
 */
package np.module.base.factory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 操作：静态方法，供切面与配置缓存直接调用
 */
@Component
public class BaseRedisFactory {

	/**
	 * Null until Spring constructs the bean, so calling a helper earlier throws a
	 * NullPointerException.
	 */
	private static StringRedisTemplate redisTemplate;

	public BaseRedisFactory(StringRedisTemplate redisTemplate) {
		BaseRedisFactory.redisTemplate = redisTemplate;
	}

	/**
	 * 键存在且未过期
	 */
	public static boolean isValid(String key) {
		// hasKey returns a Boolean that can be null; Boolean.TRUE.equals turns null into false.
		return Boolean.TRUE.equals(redisTemplate.hasKey(key));
	}

	public static void leftPush(String key, String value) {
		// Pushes onto the head, so range returns the most recently pushed value first.
		redisTemplate.opsForList().leftPush(key, value);
	}

	/**
	 * 写入并设置过期秒数
	 */
	public static void set(String key, String value, long seconds) {
		redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
	}

	public static String get(String key) {
		return redisTemplate.opsForValue().get(key);
	}

	/**
	 * 列表的全部元素
	 */
	public static List<String> range(String key) {
		return redisTemplate.opsForList().range(key, 0, -1);
	}

	public static void delKey(String key) {
		redisTemplate.delete(key);
	}

	/**
	 * 同 delKey，供配置缓存调用
	 */
	public static void delete(String key) {
		delKey(key);
	}

}
