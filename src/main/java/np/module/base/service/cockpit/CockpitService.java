package np.module.base.service.cockpit;

import java.util.List;

import np.module.base.api.cockpit.dto.req.CockpitReqDTO;
import np.module.base.api.cockpit.dto.resp.CockpitDetailRespDTO;
import np.module.base.api.cockpit.dto.resp.StudioStatisticDataRespDTO;

/**
 * 数据驾驶舱
 */
public interface CockpitService{

    /**
     * 获取工作室用户数量
     */
    List<CockpitDetailRespDTO> getStudioUserNumber(CockpitReqDTO reqDTO);

    /**
     * 获取工作室统计数据
     */
    StudioStatisticDataRespDTO getStudioStatisticData(CockpitReqDTO reqDTO);

    /**
     * 获取跟师数据趋势
     */
    List<CockpitDetailRespDTO> getFollowTeacherTrend(CockpitReqDTO reqDTO);

    /**
     * 获取论文发表数据
     */
    List<CockpitDetailRespDTO> getPaperPublishData(CockpitReqDTO reqDTO);

    /**
     * 获取医案数据趋势
     */
    List<CockpitDetailRespDTO> getMedicalCaseTrend(CockpitReqDTO reqDTO);

    /**
     * 获取模拟病例数据趋势
     */
    List<CockpitDetailRespDTO> getSimulateCaseTrend(CockpitReqDTO reqDTO);

    /**
     * 获取工作室汇总数据
     */
    List<CockpitDetailRespDTO> getStudioSummaryData(CockpitReqDTO reqDTO);

    /**
     * 获取传承数据
     */
    List<CockpitDetailRespDTO> getHeritageData(CockpitReqDTO reqDTO);

    /**
     * 获取活动数据
     */
    List<CockpitDetailRespDTO> getActivityData(CockpitReqDTO reqDTO);

    /**
     * 获取传承成果数据
     */
    List<CockpitDetailRespDTO> getHeritageResultData(CockpitReqDTO reqDTO);
}
