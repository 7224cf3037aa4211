package np.module.base.service.studio;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.studio.dto.req.ActivityListReqDTO;
import np.module.base.api.studio.dto.resp.ActivityRespDTO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.system.controller.admin.studio.vo.ActivityParamVO;

/** 活动 Service 接口 */
public interface ActivityService extends IService<ActivityDO> {
  /**
   * 分页查询-后台
   *
   * @param reqDTO 列表查询请求DTO
   * @return 活动分页列表
   */
  PageResult<ActivityRespDTO> queryPageByParam(ActivityListReqDTO reqDTO);

  /**
   * 根据条件查询活动列表
   *
   * @param paramVO 活动查询条件
   * @return 活动列表
   */
  List<ActivityDO> listByParam(ActivityParamVO paramVO);

  /**
   * 保存或更新活动
   *
   * @param reqDTO 活动信息
   * @return 是否成功
   */
  Boolean saveOrUpdateActivity(ActivityRespDTO reqDTO);

  /**
   * 根据id获取活动详情
   *
   * @param id 活动id
   * @return 活动详情
   */
  ActivityRespDTO getActivityById(String id);

  /**
   * 修改状态
   *
   * @param id 活动id
   * @param status 状态
   * @return 是否成功
   */
  Boolean changeStatus(String id, String status);

  /**
   * 根据id列表查询活动map
   *
   * @param idList 活动id列表
   * @return 活动map
   */
  Map<String, ActivityDO> mapByIds(List<String> idList);

  /**
   * 查询活动选项列表
   *
   * @param reqDTO 查询活动选项列表请求DTO
   * @return 活动选项列表
   */
  List<OptionRespDTO> getActivityOptionList(ActivityListReqDTO reqDTO);

  /**
   * 查询当前活动用户列表
   *
   * @param id 活动id
   * @return 活动与用户列表信息
   */
  ActivityRespDTO getActivityUserListById(String id);

  /**
   * 根据条件计数
   *
   * @param paramVO 活动参数
   * @return 数量
   */
  long getCountByParamVO(ActivityParamVO paramVO);
}
