package np.module.base.service.medical;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.dal.dataobject.medical.MedicalDictionaryDO;
import np.module.base.enums.medical.MedicalDictTypeEnum;

/**
 * @description 病历字典服务
 */
public interface MedicalDictionaryService extends IService<MedicalDictionaryDO> {

    /**
     * 分页查询病历字典列表
     *
     * @param reqDTO 请求参数对象
     * @return 病历字典列表的分页结果
     */
    PageResult<MedicalDictRespDTO> queryPageList(MedicalDictListReqDTO reqDTO);

    /**
     * 获取病历字典选项列表
     *
     * @param reqDTO 病历字典请求参数
     * @return 病历字典选项列表
     */
    List<OptionRespDTO> getMedicalDictOption(MedicalDictListReqDTO reqDTO);

    /**
     * 根据编码列表批量查询病历字典并映射为以编码为键的映射
     *
     * @param codes 编码列表
     * @return 以编码为键的病历字典映射
     */
    Map<String, MedicalDictionaryDO> mapByCodes(List<String> codes);

    /**
     * 根据编码列表和枚举类型映射病历字典ID与记录数量的映射
     *
     * @param codes    编码列表
     * @param typeEnum 枚举类型
     * @return 病历字典ID与记录数量的映射
     */
    Map<String, Integer> mapMedicalCountByCodes(List<String> codes, MedicalDictTypeEnum typeEnum);
}
