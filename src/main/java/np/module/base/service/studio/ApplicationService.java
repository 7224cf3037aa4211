package np.module.base.service.studio;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.ApplicationListReqDTO;
import np.module.base.api.studio.dto.resp.ApplicationDetailRespDTO;
import np.module.base.api.studio.dto.resp.ApplicationListRespDTO;
import np.module.base.dal.dataobject.studio.ApplicationDO;
import np.module.system.controller.admin.studio.vo.ApplicationParamVO;

/** 报名 Service 接口 */
public interface ApplicationService extends IService<ApplicationDO> {
  /**
   * 获得报名分页
   *
   * @param reqDTO 报名列表请求 DTO
   * @return 报名列表响应 DTO 列表
   */
  PageResult<ApplicationListRespDTO> getPageByParam(ApplicationListReqDTO reqDTO);

  /**
   * 根据条件查询报名对象列表集合
   *
   * @param paramVO 报名条件
   * @return 报名列表
   */
  List<ApplicationListRespDTO> listByParam(ApplicationParamVO paramVO);

  /**
   * 获得报名
   *
   * @param id 报名编号
   * @return 报名
   */
  ApplicationDetailRespDTO getApplicationById(String id);

  /**
   * 更新或者保存报名
   *
   * @param respDTO 报名
   * @return 是否成功
   */
  Boolean saveOrUpdateApplication(ApplicationDetailRespDTO respDTO);

  /**
   * 审核报名
   *
   * @param dto 待审核参数
   * @return 是否成功
   */
  Boolean auditApplication(ApplicationDetailRespDTO dto);

  /**
   * 根据条件获取对象
   *
   * @param paramVO 条件
   * @return 实体
   */
  ApplicationDO getOneByParam(ApplicationParamVO paramVO);
}
