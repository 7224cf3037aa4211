/*
 * Checks and looks up dictionary entries through DictDataMapper. Validation fetches every
 * requested value in one query and indexes the rows by value. It then walks the input in order and
 * throws on the first value that is absent or not enabled.
 */
package np.module.system.service.dict;

import jakarta.annotation.Resource;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import cn.hutool.core.collection.CollUtil;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.module.system.dal.dataobject.dict.DictDataDO;
import np.module.system.dal.mysql.dict.DictDataMapper;
import np.module.system.enums.ErrorCodeConstants;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 字典数据 Service 实现类
 */
@Service
@Validated
public class DictDataServiceImpl implements DictDataService {

    /**
     * 开启状态
     */
    private static final Integer STATUS_ENABLE = 0;

    @Resource
    private DictDataMapper dictDataMapper;

    @Override
    public void validateDictDataList(String dictType, Collection<String> values) {
        // Returns early, so an empty or null collection passes without a query.
        if (CollUtil.isEmpty(values)) {
            return;
        }
        // The merge function keeps the first row when two rows share a value; without it
        // Collectors.toMap would throw IllegalStateException.
        Map<String, DictDataDO> dictDataMap = dictDataMapper.selectByDictTypeAndValues(dictType, values).stream()
                .collect(Collectors.toMap(DictDataDO::getValue, Function.identity(), (a, b) -> a));
        values.forEach(value -> {
            DictDataDO dictData = dictDataMap.get(value);
            if (dictData == null) {
                throw ServiceExceptionUtil.exception(ErrorCodeConstants.DICT_DATA_NOT_EXISTS);
            }
            // Any status other than 0, including null, fails. For values [1, 2] where 2 has status
            // 1, value 1 passes and value 2 throws DICT_DATA_NOT_ENABLE with its label.
            if (!STATUS_ENABLE.equals(dictData.getStatus())) {
                throw ServiceExceptionUtil.exception(ErrorCodeConstants.DICT_DATA_NOT_ENABLE, dictData.getLabel());
            }
        });
    }

    @Override
    public DictDataDO getDictData(String dictType, String value) {
        return dictDataMapper.selectByDictTypeAndValue(dictType, value);
    }

    @Override
    public DictDataDO parseDictData(String dictType, String label) {
        return dictDataMapper.selectByDictTypeAndLabel(dictType, label);
    }

}
