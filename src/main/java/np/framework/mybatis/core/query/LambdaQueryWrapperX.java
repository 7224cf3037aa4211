/*
 * Each IfPresent method passes the parent condition a flag from Hutool ObjectUtil.isNotEmpty. So
 * null, "", empty collections and empty arrays add nothing, while 0 or " " still add a condition.
 * The casts hold because the parent methods return this same wrapper, which keeps calls chaining
 * on the subtype.
 */
package np.framework.mybatis.core.query;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

import java.util.Collection;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;

/**
 * 拓展 MyBatis Plus 的 LambdaQueryWrapper：xxxIfPresent 只在值不为空（空串、空集合）时加入条件
 */
public class LambdaQueryWrapperX<T> extends LambdaQueryWrapper<T> {

    public LambdaQueryWrapperX<T> likeIfPresent(SFunction<T, ?> column, String val) {
        return (LambdaQueryWrapperX<T>) super.like(ObjectUtil.isNotEmpty(val), column, val);
    }

    public LambdaQueryWrapperX<T> inIfPresent(SFunction<T, ?> column, Collection<?> values) {
        return (LambdaQueryWrapperX<T>) super.in(ObjectUtil.isNotEmpty(values), column, values);
    }

    public LambdaQueryWrapperX<T> eqIfPresent(SFunction<T, ?> column, Object val) {
        return (LambdaQueryWrapperX<T>) super.eq(ObjectUtil.isNotEmpty(val), column, val);
    }

    public LambdaQueryWrapperX<T> neIfPresent(SFunction<T, ?> column, Object val) {
        return (LambdaQueryWrapperX<T>) super.ne(ObjectUtil.isNotEmpty(val), column, val);
    }

    public LambdaQueryWrapperX<T> geIfPresent(SFunction<T, ?> column, Object val) {
        return (LambdaQueryWrapperX<T>) super.ge(ObjectUtil.isNotEmpty(val), column, val);
    }

    public LambdaQueryWrapperX<T> leIfPresent(SFunction<T, ?> column, Object val) {
        return (LambdaQueryWrapperX<T>) super.le(ObjectUtil.isNotEmpty(val), column, val);
    }

    /**
     * 两端都有值时为 between，只有一端时为大于等于或小于等于
     */
    public LambdaQueryWrapperX<T> betweenIfPresent(SFunction<T, ?> column, Object[] values) {
        // ArrayUtil.get returns null for a null array or a missing index, so a null or one-element
        // values array does not fail here.
        Object val1 = ArrayUtil.get(values, 0);
        Object val2 = ArrayUtil.get(values, 1);
        if (val1 != null && val2 != null) {
            return (LambdaQueryWrapperX<T>) super.between(column, val1, val2);
        }
        // With only val1 this adds column >= val1, with only val2 it adds column <= val2, and with
        // neither it adds nothing.
        return geIfPresent(column, val1).leIfPresent(column, val2);
    }

    // ========== 重写父类方法，方便链式调用 ==========

    @Override
    public LambdaQueryWrapperX<T> eq(SFunction<T, ?> column, Object val) {
        // Returning the subtype lets eq be followed by the IfPresent methods in one chain.
        super.eq(column, val);
        return this;
    }

    @Override
    public LambdaQueryWrapperX<T> orderByDesc(SFunction<T, ?> column) {
        // The true flag always adds the descending order.
        super.orderByDesc(true, column);
        return this;
    }

}
