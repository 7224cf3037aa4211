/*
 * Exposes dictionary-data validation and lookups through the DictDataApi contract by handing each
 * call to DictDataService. Each reply is wrapped in a CommonResult success, and looked-up entries
 * are converted to DictDataRespDTO with BeanUtils.toBean.
 */
package np.module.system.api.dict;

import jakarta.annotation.Resource;

import java.util.Collection;

import np.framework.common.pojo.CommonResult;
import np.framework.common.util.object.BeanUtils;
import np.module.system.api.dict.dto.DictDataRespDTO;
import np.module.system.service.dict.DictDataService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Validated
public class DictDataApiImpl implements DictDataApi {

    @Resource
    private DictDataService dictDataService;

    @Override
    public CommonResult<Boolean> validateDictDataList(String dictType, Collection<String> values) {
        // Nothing returned by the service is used, so the reply is true whenever this call returns
        // normally; a rejected value can only be reported by the call throwing.
        dictDataService.validateDictDataList(dictType, values);
        return CommonResult.success(true);
    }

    @Override
    public CommonResult<DictDataRespDTO> getDictData(String dictType, String value) {
        return CommonResult.success(BeanUtils.toBean(dictDataService.getDictData(dictType, value), DictDataRespDTO.class));
    }

    @Override
    public CommonResult<DictDataRespDTO> parseDictData(String dictType, String label) {
        // Finds the entry by its label, where getDictData finds it by its value; both use the same
        // DTO conversion.
        return CommonResult.success(BeanUtils.toBean(dictDataService.parseDictData(dictType, label), DictDataRespDTO.class));
    }

}
