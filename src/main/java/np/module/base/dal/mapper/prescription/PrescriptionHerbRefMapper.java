/*
 * Gives PrescriptionHerbRefDO rows the stock BaseMapper operations, plus one custom statement that
 * returns herb detail records filtered by a HerbParamVO.
 */
package np.module.base.dal.mapper.prescription;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.prescription.PrescriptionHerbRefDO;
import np.module.system.controller.admin.prescription.vo.HerbParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PrescriptionHerbRefMapper extends BaseMapper<PrescriptionHerbRefDO> {

    /**
     * There is no default body, so MyBatis binds this method to a mapped statement by name; that
     * statement reaches the filter fields through the "paramVO" parameter name.
     */
    List<HerbDetailRespDTO> getDetailListByParamVO(@Param("paramVO") HerbParamVO paramVO);
}
