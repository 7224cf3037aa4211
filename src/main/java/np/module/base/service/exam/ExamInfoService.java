/*
 * Service contract for exam info rows: adds to the MyBatis-Plus CRUD service a lookup by exam id
 * and a save-or-update keyed on exam id that takes a detail DTO.
 */
package np.module.base.service.exam;

import com.baomidou.mybatisplus.extension.service.IService;

import np.module.base.api.studio.dto.resp.ExamDetailRespDTO;
import np.module.base.dal.dataobject.exam.ExamInfoDO;

public interface ExamInfoService extends IService<ExamInfoDO> {


    /**
     * 获取
     *
     * @param examId
     * @return
     */
     ExamInfoDO getByExamId(String examId);


    /**
     * 新增or修改考试信息
     *
     * @param examId
     * @param detailDTO
     */
    void saveOrUpdateByExamId(String examId, ExamDetailRespDTO detailDTO);
}
