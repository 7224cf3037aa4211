package np.module.base.service.studio;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.module.base.api.studio.dto.ActivityUserDetailDTO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.ActivityUserDO;
import np.module.system.controller.admin.studio.vo.ActivityUserParamVO;

/**
 * Activity user service. listByParamVO returns bare rows, while getDetailListByParamVO adds
 * related information; saveOrUpdateByActivity derives the activity's user rows from the given
 * ActivityDO.
 */
public interface ActivityUserService extends IService<ActivityUserDO> {
  /**
   * 根据活动id查询活动用户
   *
   * @param activityId 活动id
   * @return 活动用户列表
   */
  List<ActivityUserDO> listByActivityId(String activityId);

  /**
   * 根据活动信息添加或更新活动用户信息
   *
   * @param activityDO 活动信息
   */
  void saveOrUpdateByActivity(ActivityDO activityDO);

  /**
   * 根据条件查询活动用户，不带关联信息
   *
   * @param paramVO 查询条件
   * @return 活动用户列表
   */
  List<ActivityUserDO> listByParamVO(ActivityUserParamVO paramVO);

  /**
   * 根据条件查询活动用户详情，带关联信息
   *
   * @param paramVO 查询条件
   * @return 活动用户详情列表
   */
  List<ActivityUserDetailDTO> getDetailListByParamVO(ActivityUserParamVO paramVO);
}
