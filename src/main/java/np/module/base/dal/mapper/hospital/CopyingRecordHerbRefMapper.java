package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.hospital.CopyingRecordHerbRefDO;
import np.module.system.controller.admin.prescription.vo.HerbParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 拟方记录药材关联mapper
 *
 */

@Mapper
public interface CopyingRecordHerbRefMapper extends BaseMapper<CopyingRecordHerbRefDO> {
    /** 拟方阶段 */
    List<HerbDetailRespDTO> getDetailListByParamVO(@Param("paramVO") HerbParamVO paramVO);
}
