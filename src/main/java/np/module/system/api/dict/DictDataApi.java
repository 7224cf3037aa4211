/*
 * Declares the HTTP contract of three GET endpoints under /system/dict-data; each takes the
 * dictionary type plus a set of values, one value or one label, and returns a CommonResult.
 */
package np.module.system.api.dict;

import java.util.Collection;

import np.framework.common.pojo.CommonResult;
import np.module.system.api.dict.dto.DictDataRespDTO;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 字典数据 API
 */
@RequestMapping("/system/dict-data")
public interface DictDataApi {

    /**
     * Answers true when each value exists and is enabled; otherwise the result carries
     * DICT_DATA_NOT_EXISTS or DICT_DATA_NOT_ENABLE.
     */
    @GetMapping("/valid")
    CommonResult<Boolean> validateDictDataList(@RequestParam("dictType") String dictType,
                                               @RequestParam("values") Collection<String> values);

    @GetMapping("/get")
    CommonResult<DictDataRespDTO> getDictData(@RequestParam("dictType") String dictType,
                                              @RequestParam("value") String value);

    @GetMapping("/parse")
    CommonResult<DictDataRespDTO> parseDictData(@RequestParam("dictType") String dictType,
                                                @RequestParam("label") String label);

}
