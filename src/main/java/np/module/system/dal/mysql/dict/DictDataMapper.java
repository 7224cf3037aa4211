/*
 * Dictionary queries on BaseMapperX; each default method combines an equality on dict type with a
 * match on value, on label or on a set of values.
 */
package np.module.system.dal.mysql.dict;

import java.util.Collection;
import java.util.List;

import np.framework.mybatis.core.mapper.BaseMapperX;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.system.dal.dataobject.dict.DictDataDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DictDataMapper extends BaseMapperX<DictDataDO> {

    /**
     * Filtering on type as well means a value such as "1" under one type never returns an entry
     * with value "1" under another.
     */
    default DictDataDO selectByDictTypeAndValue(String dictType, String value) {
        return selectOne(new LambdaQueryWrapperX<DictDataDO>().eq(DictDataDO::getDictType, dictType)
                .eq(DictDataDO::getValue, value));
    }

    default DictDataDO selectByDictTypeAndLabel(String dictType, String label) {
        return selectOne(new LambdaQueryWrapperX<DictDataDO>().eq(DictDataDO::getDictType, dictType)
                .eq(DictDataDO::getLabel, label));
    }

    /**
     * Returns only rows that exist, so a caller finds missing values by comparing the result with
     * its input.
     */
    default List<DictDataDO> selectByDictTypeAndValues(String dictType, Collection<String> values) {
        return selectList(new LambdaQueryWrapperX<DictDataDO>().eq(DictDataDO::getDictType, dictType)
                .in(DictDataDO::getValue, values));
    }

}
