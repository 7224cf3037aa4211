/*
 * Extends the MyBatis Plus BaseMapper with a page query that takes a PageParam and returns a
 * PageResult, plus single-column equality lookups built from a lambda getter.
 */
package np.framework.mybatis.core.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.common.pojo.PageParam;
import np.framework.common.pojo.PageResult;

/**
 * 在 MyBatis Plus 的 BaseMapper 的基础上拓展，提供按单个字段的查询与分页
 */
public interface BaseMapperX<T> extends BaseMapper<T> {

    default PageResult<T> selectPage(PageParam pageParam, Wrapper<T> queryWrapper) {
        // pageNo starts at 1, so pageNo 2 with pageSize 10 reads rows 11 to 20; the inherited
        // selectPage fills this page object in place.
        Page<T> page = new Page<>(pageParam.getPageNo(), pageParam.getPageSize());
        selectPage(page, queryWrapper);
        return new PageResult<>(page.getRecords(), page.getTotal());
    }

    default T selectOne(SFunction<T, ?> field, Object value) {
        // A null value produces an equality against NULL, which matches no row.
        return selectOne(new LambdaQueryWrapper<T>().eq(field, value));
    }

    default List<T> selectList(SFunction<T, ?> field, Object value) {
        return selectList(new LambdaQueryWrapper<T>().eq(field, value));
    }

}
