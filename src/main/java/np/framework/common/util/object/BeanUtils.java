/*
 * Copies same-named properties into a new instance of a target class, for one object or a whole
 * list, using Hutool BeanUtil.
 */
package np.framework.common.util.object;

import java.util.List;
import java.util.stream.Collectors;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

/**
 * Bean 工具：按同名属性复制；类型转换不了的属性（如字符串编号到数值编号）不复制
 */
public class BeanUtils {

    public static <T> T toBean(Object source, Class<T> targetClass) {
        return BeanUtil.toBean(source, targetClass, CopyOptions.create().setIgnoreError(true));
    }

    public static <S, T> List<T> toBean(List<S> source, Class<T> targetType) {
        // A null list maps to null, and an empty list maps to an empty list; element order is
        // kept.
        if (source == null) {
            return null;
        }
        return source.stream().map(s -> toBean(s, targetType)).collect(Collectors.toList());
    }

}
