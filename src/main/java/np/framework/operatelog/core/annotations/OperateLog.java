/*
 * Method annotation kept at runtime so that reflection can read it; enable defaults to true.
 */
package np.framework.operatelog.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解；enable = false 表示该接口不记录操作日志
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OperateLog {

    boolean enable() default true;

}
