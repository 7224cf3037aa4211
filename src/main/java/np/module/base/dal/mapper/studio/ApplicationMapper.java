/*
 * Serves application records in three ways. A paged list and a full list come from mapped
 * statements that return ApplicationListRespDTO rows. A single-record lookup is built in Java over
 * ApplicationDO and returns the most recently audited match.
 */
package np.module.base.dal.mapper.studio;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.resp.ApplicationListRespDTO;
import np.module.base.dal.dataobject.studio.ApplicationDO;
import np.module.system.controller.admin.studio.vo.ApplicationParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ApplicationMapper extends BaseMapper<ApplicationDO> {

    /**
     * The Page passed first is the form MyBatis-Plus uses to page a custom statement. The caller
     * supplies the page number and size in it.
     */
    Page<ApplicationListRespDTO> getPageByParam(Page<ApplicationListRespDTO> page,
                                                @Param("paramVO") ApplicationParamVO paramVO);

    /**
     * Has the same parameter name as the paged query but no Page argument, so every matching row
     * comes back.
     */
    List<ApplicationListRespDTO> listByParam(@Param("paramVO") ApplicationParamVO paramVO);

    /**
     * Filters can narrow by id, studio, applicant and status, and by inclusive ranges on applyTime
     * and auditTime. Matches are sorted by auditTime descending, and the raw "limit 1" keeps only
     * the first one. This means selectOne never receives more than one row. For example, two
     * matching applications audited on different days yield the later one.
     */
    default ApplicationDO getOneByParam(ApplicationParamVO paramVO) {
        return selectOne(new LambdaQueryWrapperX<ApplicationDO>()
                .eqIfPresent(ApplicationDO::getId, paramVO.getId())
                .eqIfPresent(ApplicationDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(ApplicationDO::getApplyUserId, paramVO.getApplyUserId())
                .eqIfPresent(ApplicationDO::getStatus, paramVO.getStatus())
                .geIfPresent(ApplicationDO::getApplyTime, paramVO.getApplyStartTime())
                .leIfPresent(ApplicationDO::getApplyTime,  paramVO.getApplyEndTime())
                .geIfPresent(ApplicationDO::getAuditTime, paramVO.getAuditStartTime())
                .leIfPresent(ApplicationDO::getAuditTime,  paramVO.getAuditEndTime())
                .orderByDesc(ApplicationDO::getAuditTime)
                .last("limit 1"));
    }
}
