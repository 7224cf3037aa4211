package np.module.base.dal.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MedicalCaseMapper extends BaseMapper<MedicalCaseDO> {

    /**
     * The rows are read as MedicalCaseDetailVO, which extends MedicalCaseDO, so either page type
     * can be passed in.
     */
    <T extends MedicalCaseDO> Page<T> getPageByParam(Page<T> page, @Param("paramVO") MedicalCaseParamVO paramVO);

    long getCountByParam(@Param("paramVO") MedicalCaseParamVO paramVO);

    List<MedicalCaseDO> getListByParam(@Param("paramVO") MedicalCaseParamVO paramVO);
}
