package np.module.base.dal.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.dal.dataobject.medical.MedicalDictionaryDO;
import np.module.system.controller.admin.medical.vo.MedicalDictParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MedicalDictionaryMapper extends BaseMapper<MedicalDictionaryDO> {

    /**
     * Pages with the pageNo and pageSize carried by paramVO.
     */
    default Page<MedicalDictionaryDO> getPageByParam(MedicalDictParamVO paramVO) {
        return getPageByParam(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), paramVO);
    }

    Page<MedicalDictionaryDO> getPageByParam(Page<MedicalDictionaryDO> page, @Param("paramVO") MedicalDictParamVO paramVO);

    List<MedicalDictionaryDO> listByParam(@Param("paramVO") MedicalDictParamVO paramVO);

    /**
     * For each rule code, the number of medical cases that use it: label holds the code and value
     * the count as text.
     */
    List<OptionRespDTO> getMedicalRuleCountByIds(@Param("codeList") List<String> codeList);
}
