/*
 * Service contract for exam library rows on top of MyBatis-Plus IService. A request DTO drives the
 * paged listing. The save-or-update takes the same detail DTO type that the lookup by exam id
 * returns, and it returns a String. A param VO filters the unpaged query, which returns raw data
 * objects.
 */
package np.module.base.service.exam;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.ExamListReqDTO;
import np.module.base.api.studio.dto.resp.ExamDetailRespDTO;
import np.module.base.api.studio.dto.resp.ExamListRespDTO;
import np.module.base.dal.dataobject.exam.ExamLibDO;
import np.module.system.controller.admin.studio.vo.ExamParamVO;

public interface ExamLibService extends IService<ExamLibDO> {


    /**
     * 根据条件分页查询考试列表信息
     *
     * @param reqDTO
     * @return
     */
    PageResult<ExamListRespDTO> queryPageList(ExamListReqDTO reqDTO);


    /**
     * 新增or更新考试
     *
     * @param detailDTO
     * @return
     */
    String saveOrUpdateExam(ExamDetailRespDTO detailDTO);


    /**
     * 根据考试ID获取考试详情
     *
     * @param examId
     * @return
     */
    ExamDetailRespDTO getExamDetailById(String examId);


    /**
     * 根据条件获取考试信息
     *
     * @param param
     * @return
     */
    List<ExamLibDO> listByParam(ExamParamVO param);
}
