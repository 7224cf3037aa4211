package np.module.system.service.dict;

import java.util.Collection;

import np.module.system.dal.dataobject.dict.DictDataDO;

/**
 * 字典数据 Service 接口
 */
public interface DictDataService {

    /**
     * 校验字典数据们是否有效：不存在或未开启时抛出业务异常
     */
    void validateDictDataList(String dictType, Collection<String> values);

    /**
     * 按字典类型与值取字典数据
     */
    DictDataDO getDictData(String dictType, String value);

    /**
     * 按字典类型与标签取字典数据
     */
    DictDataDO parseDictData(String dictType, String label);

}
